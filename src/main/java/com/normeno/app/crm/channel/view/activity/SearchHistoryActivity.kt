/*
 * Search entry screen driven by an integer search type. The companion launchers pack the type and
 * optional filters into extras, readArguments copies them into fields, and initListeners wires the
 * tag chips and the search bar. onResume rebuilds the history chips. A typed or tapped keyword
 * goes to dispatchSearch, which picks the result screen from whereToSearch and forwards the stored
 * filter for that type. The type's string form is the key under which history is read, saved and
 * cleared.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.Group

import com.lannetia.common.util.Abase
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.flowtag.FlowTagLayout
import com.lannetia.common.widget.flowtag.OptionCheck
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.TagBean
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.adapter.SearchTagAdapter
import com.normeno.app.crm.channel.view.widget.searchview.OnSearchListener
import com.normeno.app.crm.channel.view.widget.searchview.SearchView
import common.ui.dialog.callback.ConfirmCallback

class SearchHistoryActivity : BaseActivity() {
    companion object {
        /**
         * Does nothing when activity or whereToSearch is null. Only the type and fromSource are
         * sent, and dispatchSearch uses fromSource only for type 3.
         */
        fun startFromSource(activity: Activity?, whereToSearch: Int?, fromSource: String? = null) {
            if (activity != null && whereToSearch != null) {
                val bundle = Bundle().apply {
                    putInt("key_where_to_search", whereToSearch)
                    putString("fromSource", fromSource)
                }
                ActivityUtils.startActivity(bundle, activity, SearchHistoryActivity::class.java)
            }
        }
        /**
         * Same null guard as startFromSource. Every bundle key here must match a key read in
         * readArguments. A caller that omits goodsFlowTimeFilter sends "3".
         */
        fun start(activity: Activity?,
            whereToSearch: Int?,
            merchantId: String?=null,
            shopCode: String?=null,
            goodsFlowTimeFilter: String? = "3",
            assignCustomerMerchantId: String? = null) {
            if (activity != null && whereToSearch != null) {
                val bundle = Bundle().apply {
                    putInt("key_where_to_search", whereToSearch)
                    putString("merchantId", merchantId)
                    putString("KEY_GOODS_FLOW_TIME_FILTER", goodsFlowTimeFilter)
                    putString("shopCode", shopCode)
                    putString("KEY_ASSIGN_CUSTOMER_MERCHANT_ID_CHOOSE_BD", assignCustomerMerchantId)
                }
                ActivityUtils.startActivity(bundle, activity, SearchHistoryActivity::class.java)
            }
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_history
    }

    // Search type code passed in "key_where_to_search"
    private var whereToSearch = 0
    private var tagAdapter: SearchTagAdapter? = null
    private var merchantId: String? = null
    /**
     * readArguments overwrites this with getStringExtra, so it becomes null when the extra is
     * absent, for example after a launch through startFromSource.
     */
    private var goodsFlowTimeFilter: String? = "3"
    private var shopCode: String? = null
    private var assignCustomerMerchantId: String? = null
    private var fromSource: String? = null

    // Shows up to ten saved search terms for the current search type
    private fun resetShake() {
        // History is read by the type key, so each search type keeps its own list.
        val searchHistory = findViewById<SearchView>(R.id.search_view).getSearchHistory(whereToSearch.toString())
        if (searchHistory.isNullOrEmpty()) {
            findViewById<Group>(R.id.group_history).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.group_history).visibility = View.VISIBLE
            // With 14 stored terms, subList(0, 10) shows the first ten. With 6 terms, the list is
            // used as is.
            val showList = if ((searchHistory?.size ?: 0) > 10) {
                searchHistory.subList(0, 10)
            } else {
                searchHistory
            }
            val list = ArrayList<TagBean>()
            showList?.forEach {
                TagBean().apply { value = it }.apply { list.add(this) }
            }
            // A new adapter is built on every call, so chips reflect terms saved while a result
            // screen was open.
            tagAdapter = SearchTagAdapter(list)
            findViewById<FlowTagLayout<OptionCheck>>(R.id.ftl_tag_layout).adapter = tagAdapter
        }
    }

    /**
     * Sets the hint for the search type. Types 0 and 7 share the order hint, 1 and 9 share the
     * product hint, and 10 to 12 share one literal hint. Unknown types get a generic hint. The
     * method then wires back, search and delete-history handling.
     */
    private fun resetFontScale() {
        when (whereToSearch) {
            0, 7 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = Abase.getResources().getString(R.string.hint_searchview_order)
            }
            1, 9 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = Abase.getResources().getString(R.string.hint_searchview_product)
            }
            2 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = Abase.getResources().getString(R.string.hint_searchview_shop)
            }
            3 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = Abase.getResources().getString(R.string.hint_searchview_dd)
            }
            6 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = Abase.getResources().getString(R.string.hint_searchview_sr)
            }
            8 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = "请输入商品名称"
            }
            10, 11, 12 -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = "请输入姓名或手机号检索"
            }
            else -> {
                findViewById<SearchView>(R.id.search_view)?.textHint = "搜索"
            }
        }
        findViewById<SearchView>(R.id.search_view).setOnClickBack(object : SearchView.OnClickBackListener {
            override fun onClickBack() {
                finish()
            }
        })
        // Gives the view the same string key this activity uses in getSearchHistory and
        // removeSearchHistory.
        findViewById<SearchView>(R.id.search_view).searchTypeKey = whereToSearch.toString()
        findViewById<SearchView>(R.id.search_view).setOnClickSearch(object : OnSearchListener {
            override fun onSearch(keyword: String?) {
                // Reads the view's current text instead of the keyword argument. Trimming means
                // whitespace-only input counts as empty.
                val keywordStr = findViewById<SearchView>(R.id.search_view).text.trim()
                if (StringUtils.isEmpty(keywordStr)) {
                    // On empty input, types 0 to 9 (except 4 and 5) show their hint as a toast.
                    // Types 10 to 12 only reset the hint. Other types do nothing.
                    when (whereToSearch) {
                        0 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_order))
                        }
                        1 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_product))
                        }
                        2 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_shop))
                        }
                        3 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_dd))
                        }
                        6 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_sr))
                        }
                        9 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_product))
                        }
                        7 -> {
                            ToastUtils.showShort(Abase.getResources().getString(R.string.hint_searchview_order))
                        }
                        8 -> {
                            ToastUtils.showShort("请输入商品名称")
                        }
                        10 -> {
                            findViewById<SearchView>(R.id.search_view)?.textHint = "请输入姓名或手机号检索"
                        }
                        11 -> {
                            findViewById<SearchView>(R.id.search_view)?.textHint = "请输入姓名或手机号检索"
                        }
                        12 -> {
                            findViewById<SearchView>(R.id.search_view)?.textHint = "请输入姓名或手机号检索"
                        }
                    }
                } else {
                    dispatchSearch(keywordStr)
                }
            }
        })
        // Clears history only for the current type, and only after the dialog is confirmed.
        findViewById<ImageButton>(R.id.ib_search_delete).setOnClickListener {
            DialogUtils.showTitleDialog(this, resources.getString(R.string.txt_delete_search_history), object : ConfirmCallback() {
                override fun onConfirm() {
                    findViewById<SearchView>(R.id.search_view).removeSearchHistory(whereToSearch.toString())
                    // Hiding the group and dropping the adapter leaves no stale chips. The list is
                    // rebuilt on the next onResume.
                    findViewById<Group>(R.id.group_history).visibility = View.GONE
                    tagAdapter = null
                }
            })
        }
    }

    /**
     * Tapping a chip does three things: it copies the chip's value into the search bar, saves it
     * again under the type key, and runs the search for that type.
     */
    private fun setupTagLayout() {
        findViewById<FlowTagLayout<OptionCheck>>(R.id.ftl_tag_layout).setTagShowMode(1)
        findViewById<FlowTagLayout<OptionCheck>>(R.id.ftl_tag_layout).setTagCheckedMode(1)
        findViewById<FlowTagLayout<OptionCheck>>(R.id.ftl_tag_layout).setOnTagClickListener(object : FlowTagLayout.OnTagClickListener {
            override fun onItemClick(parent: FlowTagLayout<OptionCheck>?, view: View?, position: Int) {
                // The safe cast yields a null keyword when the item is not a TagBean. That null is
                // still passed on to the text, the history save and dispatchSearch.
                var keyword = (parent!!.adapter.getItem(position) as? TagBean)?.value
                findViewById<SearchView>(R.id.search_view).text = keyword
                findViewById<SearchView>(R.id.search_view).saveSearchHistory(whereToSearch.toString(), keyword)
                dispatchSearch(keyword)
            }

        })
    }

    // Opens the result screen that belongs to the current search type
    private fun dispatchSearch(keyword: String?) {
        // Type 0 opens the order search screen. Type 6 opens the goods chooser with merchantId and
        // shopCode. Type 8 passes the time filter, 11 passes assignCustomerMerchantId as
        // merchantId, 2 passes shopCode and 3 passes fromSource. Any other type, such as 9, falls
        // to the plain else branch.
        when (whereToSearch) {
            0 -> {
                SearchOrderActivity.start(this, keyword)
            }
            6 -> {
                SearchChooseGoodsActivity.start(this, keyword, merchantId, shopCode)
            }
            8 -> {
                SearchResultActivity.startWithFilters(this, whereToSearch, keyword, goodsFlowTimeFilter)
            }
            11 -> {
                SearchResultActivity.startWithFilters(this, whereToSearch, keyword, merchantId = assignCustomerMerchantId)
            }
            2 -> {
                SearchResultActivity.startWithFilters(this, whereToSearch, keyword, selectedShopCode = shopCode)
            }
            3 -> {
                SearchResultActivity.startWithSource(this, whereToSearch, keyword, fromSource)
            }
            else -> {
                SearchResultActivity.startWithSource(this, whereToSearch, keyword)
            }
        }
    }

    /**
     * Both setup steps branch on whereToSearch, so readArguments must fill the fields before this
     * runs.
     */
    override fun initListeners() {
        setupTagLayout()
        resetFontScale()
    }

    override fun readArguments(arguments: Bundle?) {
        // Reads the launch intent extras. The arguments bundle passed in is not used.
        intent?.let {
            // A missing type defaults to 0, so that screen behaves as an order search.
            whereToSearch = it.getIntExtra("key_where_to_search", 0)
            merchantId = it.getStringExtra("merchantId")
            goodsFlowTimeFilter = it.getStringExtra("KEY_GOODS_FLOW_TIME_FILTER")
            shopCode = intent?.getStringExtra("shopCode")
            assignCustomerMerchantId = it.getStringExtra("KEY_ASSIGN_CUSTOMER_MERCHANT_ID_CHOOSE_BD")
            fromSource=it.getStringExtra("fromSource")
        }
    }

    /**
     * Rebuilding here refreshes the history each time the screen returns to the foreground,
     * including after a result screen closes.
     */
    override fun onResume() {
        super.onResume()
        resetShake()
    }
}
