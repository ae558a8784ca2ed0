/*
 * Order search result screen. It reads the keyword from the launch extras and builds a
 * SearchOrderFragment from the same extras and keyword, then places it in fl_container. Later
 * searches from the search bar do not relaunch the screen. They push a filter map into the
 * existing fragment.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle

import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.SearchOrderFragment
import com.normeno.app.crm.channel.view.widget.searchview.OnSearchListener
import com.normeno.app.crm.channel.view.widget.searchview.SearchView

class SearchOrderActivity : BaseActivity() {
    companion object {
        /**
         * Does nothing for a null activity. The "search_key" extra is read back in initListeners.
         */
        fun start(activity: Activity?, searchKey: String?) {
            if (activity != null) {
                val bundle = Bundle().apply {
                    putString("search_key", searchKey)
                }
                ActivityUtils.startActivity(bundle, activity, SearchOrderActivity::class.java)
            }
        }
    }

    private var searchKey: String? = null
    private var orderFragment: SearchOrderFragment? = null

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_order
    }

    override fun initListeners() {
        // searchKey stays null when the activity was launched without extras.
        val bundle = intent?.extras
        if (null != bundle) {
            searchKey = bundle.getString("search_key")
        }
        // The fragment receives all launch extras, and setKeyword is called before the fragment is
        // attached through replaceFragment.
        orderFragment = BaseFragment.newFragment(SearchOrderFragment::class.java, intent?.extras)
        orderFragment?.setKeyword(searchKey)
        FragmentUtils.replaceFragment(supportFragmentManager, orderFragment!!, R.id.fl_container, false)

        findViewById<SearchView>(R.id.search_view).text = searchKey
        findViewById<SearchView>(R.id.search_view).setOnClickBack(object : SearchView.OnClickBackListener {
            override fun onClickBack() {
                finish()
            }
        })
        findViewById<SearchView>(R.id.search_view).setOnClickSearch(object : OnSearchListener {
            override fun onSearch(keyword: String?) {
                // The input is trimmed, so whitespace-only input is rejected with a toast.
                val keywordStr = findViewById<SearchView>(R.id.search_view).text.trim()
                if (StringUtils.isEmpty(keywordStr)) {
                    ToastUtils.showShort("请输入搜索关键字")
                } else {
                    // Each search sends the trimmed keyword plus an orderType of "1" to the
                    // fragment through applyFilter.
                    val filterMap = HashMap<String, String>()
                    val orderStatus = 1.toString()
                    filterMap["keyword"] = keywordStr
                    filterMap["orderType"] = orderStatus
                    orderFragment?.applyFilter(filterMap)
                }
            }
        })
    }
}
