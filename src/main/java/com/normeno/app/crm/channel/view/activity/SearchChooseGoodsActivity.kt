/*
 * Hosts a ChooseGoodsFragment under a search bar and turns each search submission into a filter
 * map for that fragment. The launcher passes the search key, merchantId and shopCode as extras.
 * initListeners reads these, hands the extras to the fragment and prefills the search text.
 * Leaving the screen posts a coded event before the normal back handling runs.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.view.fragment.ChooseGoodsFragment
import com.normeno.app.crm.channel.view.widget.searchview.OnSearchListener
import com.normeno.app.crm.channel.view.widget.searchview.SearchView
import kotlinx.android.synthetic.main.activity_search_chooses_goods.*

class SearchChooseGoodsActivity : BaseActivity() {

    private var searchKey: String? = null
    // Created in initListeners and kept so that later searches call updateFilter on the same
    // instance.
    private var chooseGoodsFragment: ChooseGoodsFragment? = null
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_chooses_goods
    }

    companion object Launcher {
        /**
         * Returns without starting anything when activity is null; null arguments are stored as
         * null extras.
         */
        fun start(activity: Activity?, searchKey: String?, merchantId:String?, shopCode:String?) {
            activity?:return
            val bundle = Bundle()
            bundle.putString("search_key", searchKey)
            bundle.putString("merchantId", merchantId)
            bundle.putString("shopCode", shopCode)
            ActivityUtils.startActivity(bundle, activity, SearchChooseGoodsActivity::class.java)

        }

    }

    override fun initListeners() {
        val extras: Bundle? = intent?.extras
        val shopCode: String? = extras?.getString("shopCode")
        searchKey = extras?.getString("search_key")
        // Intent.getExtras returns a copy, so this channel value reaches the fragment's arguments
        // but not the intent itself. If the intent carries no extras, extras is null and the
        // fragment receives null arguments.
        extras?.putInt("channel", 2)

        chooseGoodsFragment = BaseFragment.newFragment(ChooseGoodsFragment::class.java, extras)
        FragmentUtils.replaceFragment(supportFragmentManager, chooseGoodsFragment!!, R.id.content, false)

        search_view.searchTypeKey = 6.toString()
        search_view.text = searchKey
        search_view.setOnClickBack(object : SearchView.OnClickBackListener {
            override fun onClickBack() {
                onBackPressed()
            }
        })
        search_view.setOnClickSearch(object : OnSearchListener {
            override fun onSearch(text: String?) {
                // Reads the view's current text rather than the callback's argument and trims it,
                // so input made only of whitespace is treated as empty.
                val searchGoodName = search_view.text.trim()
                if (StringUtils.isEmpty(searchGoodName)) {
                    ToastUtils.showShort(Abase.getResources().getString(R.string.please_enter_the_search_keywords))
                } else {
                    val hashMap: HashMap<String, String> = HashMap()
                    val merchantId: String? = intent?.getStringExtra("merchantId")
                    // If either merchantId or shopCode is missing, the map stays empty, yet
                    // updateFilter is still called with it.
                    if (merchantId != null && shopCode != null){
                        hashMap.put("searchName", searchGoodName)
                        hashMap.put("merchantId", merchantId)
                        hashMap.put("shopCode", shopCode)
                        hashMap.put("sortType", "0")

                    }

                    //处理开始搜索的方法
                    chooseGoodsFragment?.updateFilter(hashMap)
                }
            }
        })
    }

    // Both the system back key and the search bar's back action arrive here, so the coded event is
    // posted on either path before super closes the screen.
    override fun onBackPressed() {
        //抛出一个事件
        val event = CodedEvent<Any>()
        event.code = 7
        EventDispatcher.getInstance().post(event)
        super.onBackPressed()
    }

    // Lifecycle overrides report to ActivityEvent before calling super, except onResume, which
    // reports after super returns.
    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, SearchChooseGoodsActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, SearchChooseGoodsActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, SearchChooseGoodsActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, SearchChooseGoodsActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, SearchChooseGoodsActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, SearchChooseGoodsActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, SearchChooseGoodsActivity::class.java.canonicalName)
        super.onStop()
    }
}
