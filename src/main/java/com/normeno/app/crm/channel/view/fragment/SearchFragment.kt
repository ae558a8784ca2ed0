/*
 * Runs one search screen whose behaviour is chosen by the integer searchType from the fragment
 * arguments. The types cover customer lists (1, 9), goods (2, 4, 5), drug names (3), customer
 * orders (7), goods flow (8) and BD staff lists (10, 11, 12). createPresenter reads the arguments
 * and builds the matching presenter with its first query map, and the other overrides branch on
 * the same value. initViews wires the search bar so each submitted keyword is written into the
 * current presenter's query before onRefresh reloads the list. Item and child clicks either open
 * detail screens or post a CodedEvent through EventDispatcher, and claim results arrive through
 * the shared PhoneCallHelper.onAllotResult handler.
 */
package com.normeno.app.crm.channel.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.StringUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.presenter.CustomerListSource
import com.normeno.app.crm.channel.presenter.BdListSource
import com.normeno.app.crm.channel.presenter.OrderListPresenter
import com.normeno.app.crm.channel.presenter.GoodsFlowListPresenter
import com.normeno.app.crm.channel.presenter.GoodsListPresenter
import com.normeno.app.crm.channel.presenter.CustomerListPresenter
import com.normeno.app.crm.channel.presenter.DrugListPresenter
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.bean.ItemGoodsFlowBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.util.ActivityStack
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.util.StoreDialogHelper
import com.normeno.app.crm.channel.view.activity.ChooseBDActivity
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.ControlPinGoodsActivity
import com.normeno.app.crm.channel.view.activity.CustomerDetailActivity
import com.normeno.app.crm.channel.view.activity.GoodsDetailActivity
import com.normeno.app.crm.channel.view.activity.GoodsFlowDetailActivity
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.activity.ValetOrderActivity
import com.normeno.app.crm.channel.view.adapter.ChooseBDListAdapter
import com.normeno.app.crm.channel.view.adapter.CustomerManageAdapter
import com.normeno.app.crm.channel.view.adapter.CustomerOrdersAdapter
import com.normeno.app.crm.channel.view.adapter.GoodsFlowAdapter
import com.normeno.app.crm.channel.view.adapter.GoodsManageAdapter
import com.normeno.app.crm.channel.view.adapter.NearCustomerAdapter
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.widget.searchview.OnSearchListener
import common.ui.dialog.callback.ConfirmCallback
import kotlinx.android.synthetic.main.fragment_search.*
import kotlinx.android.synthetic.main.view_search.view.*
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * searchType starts at 0 and only createPresenter assigns it from the arguments, so every override
 * that branches on it sees 0 until that method has run; T is only passed on to BaseListFragment.
 */
class SearchFragment<T> : BaseListFragment<T, ListPresenter<*>, BaseQuickAdapter<*, *>>() {
    /**
     * 搜索类型标识 区分商品，品，客户等
     */
    private var searchType = 0

    /**
     * 待分配BD的客户ID
     */
    private var assignMerchantId: String? = null

    /**
     * 时间过滤条件
     */
    private var timeFilter: String? = "3"

    /**
     * 商品所在门店编码
     */
    private var shopCode: String? = ""
    /**
     * Initial search text from the "search_key" argument; it seeds the first query and the search
     * box, and later searches use a local value, so this field keeps the argument value.
     */
    private var keyword: String? = ""
    /**
     * Read in initArgs and compared with "NewVisitActivity" when a type 3 item is clicked.
     */
    private var fromSource: String? = null
    /**
     * Types 1 and 9 share one page name, and types other than 1, 2, 3, 8 and 9 fall back to the
     * base name; e.g. searchType 8 gives "Page-Android-SearchFragment-GoodsFlow".
     */
    override fun getPageName(): String {
        return when (searchType) {
            1, 9 -> "Page-Android-" + SearchFragment::class.java.simpleName + "-CustomerManagement"
            2 -> "Page-Android-" + SearchFragment::class.java.simpleName + "-GoodsManagement"
            3 -> "Page-Android-" + SearchFragment::class.java.simpleName + "-OrderForCustomer"
            8 -> "Page-Android-" + SearchFragment::class.java.simpleName + "-GoodsFlow"
            else -> super.getPageName()
        }
    }

    /**
     * Types 1 and 9 share CustomerManageAdapter with 0 and 1 as its argument, and 2, 4 and 5 share
     * GoodsManageAdapter. Types 10 to 12 share one BD list adapter, while 0, 6 and any value
     * without a case get null.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *>? {
        var adapter: BaseQuickAdapter<*, *>? = null
        when (searchType) {
            1 -> {
                adapter = CustomerManageAdapter(0)
            }
            9 -> {
                adapter = CustomerManageAdapter(1)
            }
            2 -> {
                adapter = GoodsManageAdapter()
            }
            3 -> {
                adapter = NearCustomerAdapter()
            }
            4 -> {
                adapter = GoodsManageAdapter()
            }
            5 -> {
                adapter = GoodsManageAdapter()
            }
            7 -> {
                adapter = CustomerOrdersAdapter()
            }
            8 -> {
                adapter = GoodsFlowAdapter()
            }
            10, 11, 12 -> {
                adapter = ChooseBDListAdapter(null)
            }
        }
        return adapter
    }

    /**
     * Only goods search (type 2) gets a divider, sized by dimen_1 and coloured from color_f2f2f2;
     * every other type returns null.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        var defaultDivider: HorizontalDividerItemDecoration? = null
        if (searchType == 2) {
            defaultDivider = HorizontalDividerItemDecoration.Builder(baseActivity)
                .sizeResId(R.dimen.dimen_1)
                .color(Abase.getResources().getColor(R.color.color_f2f2f2))
                .build()
        }
        return defaultDivider
    }

    /**
     * The BD lists (10, 11, 12) come from BdListSource and have load-more switched off; all other
     * types keep the base setting.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return if (searchType == 10 || searchType == 11 || searchType == 12) {
            false
        } else super.isLoadMoreEnabled()
    }

    /**
     * Request code 2 is the one the type 9 bt_right child click passes to ChooseBDActivity. On an
     * OK result with data the list reloads and event code 15 is posted, the same code a successful
     * claim posts.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2 && data != null) {
            onRefresh()
            val codedEvent = CodedEvent<Any>()
            codedEvent.code = 15
            EventDispatcher.getInstance().post(codedEvent)
        }
    }

    /**
     * Arguments are read first, so searchType, keyword, timeFilter and shopCode are set before the
     * presenter is chosen. Without arguments searchType stays 0, no case matches, and null is
     * returned.
     */
    override fun createPresenter(): ListPresenter<*>? {
        val bundle = arguments
        if (null != bundle) {
            searchType = bundle.getInt("key_where_to_search", 0)
            keyword = bundle.getString("search_key")
            // A missing key yields the default "3", and the elvis keeps the field non-null.
            timeFilter = bundle.getString("KEY_GOODS_FLOW_TIME_FILTER", "3") ?: "3"
            shopCode = bundle.getString("KEY_GOODS_MANAGER_SHOP_CODE", "") ?: ""
        }
        var presenter: ListPresenter<*>? = null
        when (searchType) {
            1 -> {
                val params: HashMap<String, String> = HashMap()
                // Name and location are added only for a non-null keyword, so a null keyword gives
                // the presenter an empty map; a failed location fix only shows a toast and still
                // sends the stored coordinates.
                keyword?.let {
                    params["merchantName"] = it
                    val latitude = LoginManager.instance.latitude
                    val longitude = LoginManager.instance.longitude
                    params["latitude"] = latitude
                    params["longitude"] = longitude
                    if (!LoginManager.instance.isLocationSucceed) {
                        ToastUtils.showShort("定位失败")
                    }
                }
                presenter = CustomerListPresenter(this, params)
            }
            2 -> {
                val goodsManagerParams: MutableMap<String, String> = HashMap()
                keyword?.let {
                    goodsManagerParams["skuName"] = it
                }
                // shopCode is always sent, as an empty string when unset, even if the keyword is
                // null.
                goodsManagerParams["shopCode"] = shopCode ?: ""
                presenter = GoodsListPresenter(this, goodsManagerParams)
            }
            3 -> {
                val param: HashMap<String, String> = HashMap()
                keyword?.let {
                    param["name"] = it
                    val latitude: String = LoginManager.instance.latitude
                    val longitude: String = LoginManager.instance.longitude
                    param["lat"] = latitude
                    param["lon"] = longitude
                    if (!LoginManager.instance.isLocationSucceed) {
                        ToastUtils.showShort("定位失败")
                    }
                }
                // fromSource is whatever initArgs has stored by the time this runs.
                presenter = DrugListPresenter(this, fromSource, param)
            }
            // Types 4 and 5 start with no query parameters.
            4 -> {
                presenter = GoodsListPresenter(this)
            }
            5 -> {
                presenter = GoodsListPresenter(this)
            }
            9 -> {
                val showClaimParams: HashMap<String, String> = HashMap()
                keyword?.let {
                    showClaimParams["merchantName"] = it
                    val latitude = LoginManager.instance.latitude
                    val longitude = LoginManager.instance.longitude
                    showClaimParams["latitude"] = latitude
                    showClaimParams["longitude"] = longitude
                    if (!LoginManager.instance.isLocationSucceed) {
                        ToastUtils.showShort("定位失败")
                    }
                }
                // Same keys and location handling as type 1, but fed to CustomerListSource.
                presenter = CustomerListSource(this, showClaimParams)
            }
            7 -> {
                val orderListParams: MutableMap<String, String> = HashMap()
                keyword?.let {
                    orderListParams["keyword"] = it
                    // orderType "2" is only added together with a keyword.
                    orderListParams["orderType"] = 2.toString()
                }
                presenter = OrderListPresenter(this, orderListParams)
            }
            8 -> {
                // Here both keys are always present, with empty strings for nulls; e.g. keyword
                // null and timeFilter "3" give {skuName="", filter="3"}, in that insertion order.
                val param: MutableMap<String, String> = LinkedHashMap()
                param["skuName"] = keyword ?: ""
                param["filter"] = timeFilter ?: ""
                presenter = GoodsFlowListPresenter(param, this)
            }
            10, 11, 12 -> {
                // The keyword is passed as is, so it may be null.
                presenter = BdListSource(keyword, this)
            }
        }
        return presenter
    }

    /**
     * 接收被调传过来的值
     */
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val arguments = arguments
        if (arguments != null) {
            assignMerchantId = arguments.getString("KEY_ASSIGN_CUSTOMER_MERCHANT_ID_CHOOSE_BD") //指定BD
            // fromSource goes to DrugListPresenter and decides how a type 3 item click is
            // handled.
            fromSource = arguments.getString("fromSource")
        }
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    /**
     * The hint depends on searchType already being set by createPresenter; types without a case,
     * such as 4, 5 and 7, get the generic fallback hint.
     */
    override fun initViews(rootView: View) {
        super.initViews(rootView)
        when (searchType) {
            0 ->                 //头部 搜索客户
                search_view?.setTextHint("请输入客户名称进行搜索")
            1 -> search_view?.setTextHint(Abase.getResources().getString(R.string.input_merchant_name))
            2      //头部 商品搜索
            -> search_view?.setTextHint(Abase.getResources().getString(2131624181))
            3 -> {
                //头部 品名搜索
                search_view?.setTextHint(Abase.getResources().getString(R.string.search_drug_name))
            }
            6 -> search_view?.setTextHint(Abase.getResources().getString(R.string.search_goods_name))
            9 -> search_view?.setTextHint(Abase.getResources().getString(R.string.input_merchant_name))
            10, 11, 12 -> search_view?.setTextHint("请输入姓名或手机号检索")
            8 -> search_view?.setTextHint("请输入商品名称")
            else -> search_view?.setTextHint("搜索")
        }
        // Puts the argument keyword back in the box, so the user sees the text the first query
        // used.
        search_view.et_search.setText(keyword)
        search_view.setOnClickBack { baseActivity.finish() }
        // The search view receives the type as a string key.
        search_view.setSearchTypeKey(searchType.toString())
        search_view.setOnClickSearch(object : OnSearchListener {
            override fun onSearch(text: String?) {
                // This local value shadows the keyword field, which is never updated. The text is
                // trimmed, so input of only spaces counts as empty.
                val keyword = search_view.text.trim()
                if (StringUtils.isEmpty(keyword)) {
                    // Empty input never queries. Most types show a toast, types 10 to 12 set the
                    // hint again, and types 4 and 5 show nothing.
                    when (searchType) {
                        0 -> ToastUtils.showShort(Abase.getResources().getString(R.string.customer_hint))
                        7 -> ToastUtils.showShort(Abase.getResources().getString(R.string.customer_hint))
                        1 -> ToastUtils.showShort(Abase.getResources().getString(R.string.input_merchant_name))
                        9 -> ToastUtils.showShort(Abase.getResources().getString(R.string.input_merchant_name))
                        2 -> ToastUtils.showShort(Abase.getResources().getString(R.string.search_goods_name))
                        3 -> ToastUtils.showShort(Abase.getResources().getString(R.string.search_drug_name))
                        6 -> ToastUtils.showShort(Abase.getResources().getString(R.string.search_goods_name))
                        8 -> ToastUtils.showShort("请输入商品名称")
                        10, 11, 12 -> search_view?.setTextHint("请输入姓名或手机号检索")
                    }
                } else {
                    // Presenters are matched by runtime class, and each branch rebuilds the keys
                    // that createPresenter used for that type. onRefresh then reloads the list
                    // with the new query.
                    val listPresenter = presenter
                    if (listPresenter is GoodsListPresenter) {
                        val map: HashMap<String, String> = HashMap()
                        if (null != keyword) {
                            map["skuName"] = keyword
                        }
                        map["shopCode"] = shopCode ?: ""
                        listPresenter.updateQueryParams(map)
                    }
                    if (listPresenter is CustomerListSource) {
                        // CustomerListSource takes its map through setFilters, while
                        // CustomerListPresenter below uses setQueryParams with the same keys.
                        val map: HashMap<String, String> = HashMap()
                        if (null != keyword) {
                            map["merchantName"] = keyword
                            val latitude = LoginManager.instance.latitude
                            val longitude = LoginManager.instance.longitude
                            map["latitude"] = latitude
                            map["longitude"] = longitude
                            if (!LoginManager.instance.isLocationSucceed) {
                                ToastUtils.showShort("定位失败")
                            }
                        }
                        listPresenter.setFilters(map)
                    }
                    if (listPresenter is CustomerListPresenter) {
                        val map: HashMap<String, String> = HashMap()
                        if (null != keyword) {
                            map["merchantName"] = keyword
                            val latitude = LoginManager.instance.latitude
                            val longitude = LoginManager.instance.longitude
                            map["latitude"] = latitude
                            map["longitude"] = longitude
                            if (!LoginManager.instance.isLocationSucceed) {
                                ToastUtils.showShort("定位失败")
                            }
                        }
                        listPresenter.setQueryParams(map)
                    }
                    // Later drug searches send only name, while the first query from
                    // createPresenter also carried lat and lon.
                    if (listPresenter is DrugListPresenter) {
                        val map: HashMap<String, String> = HashMap()
                        if (null != keyword) {
                            map["name"] = keyword
                        }
                        listPresenter.setQueryParams(map)
                    }
                    if (listPresenter is OrderListPresenter) {
                        val orderListParams: MutableMap<String, String> = HashMap()
                        if (null != keyword) {
                            orderListParams["keyword"] = keyword
                            orderListParams["orderType"] = 2.toString()
                        }
                        listPresenter.updateQueryParams(orderListParams)
                    }
                    if (listPresenter is GoodsFlowListPresenter) {
                        val queryMap: MutableMap<String, String> = LinkedHashMap<String, String>()
                        queryMap["skuName"] = keyword
                        queryMap["filter"] = timeFilter ?: ""
                        // Replaces the whole query map and keeps the time filter taken from the
                        // arguments.
                        listPresenter.queryMap = queryMap
                    }
                    if (listPresenter is BdListSource) {
                        // The trimmed search text is passed as the BD code.
                        listPresenter.setBdCode(keyword)
                    }
                    onRefresh()
                }
            }
        })
        // Called after base setup because it attaches listeners to listAdapter; if listAdapter is
        // null, no listener is attached.
        initItemClick()
    }

    /**
     * Item clicks branch on searchType. Types 1, 2 and 9 open detail screens, 3 either posts event
     * 19 or shows the store picker, 10 to 12 post events 16 to 18 (11 after a confirm dialog), and
     * 7 and 8 open detail screens.
     */
    private fun initItemClick() {
        listAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            when (searchType) {
                1 -> {
                    // A null or non-customer item makes the id the string "null", since toString
                    // is called on a nullable value; the third argument "0" or "1" separates type
                    // 1 from type 9.
                    val merchantId = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantId.toString()
                    CustomerDetailActivity.start(baseActivity, merchantId, "0")
                }
                9 -> {
                    val merchantId = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantId.toString()
                    CustomerDetailActivity.start(baseActivity, merchantId, "1")
                }
                2 -> {
                    val adapter1: BaseQuickAdapter<*, *>? = listAdapter
                    val bean: ItemGoodsBean? = adapter1?.data?.get(position) as? ItemGoodsBean
                    // As with customers, a missing bean yields the id string "null".
                    GoodsDetailActivity.launch(baseActivity, bean?.id.toString())
                }
                // When opened from NewVisitActivity, the picked drug is posted as event 19 and
                // ActivityStack.finishTop(3) is called. Otherwise the drug id goes to fetchData to
                // pick a store.
                3 -> if (fromSource == "NewVisitActivity") {
                    val codedEvent = CodedEvent<Any>()
                    codedEvent.code = 19
                    codedEvent.data = listAdapter.data?.get(position) as? ItemDrugBean
                    EventDispatcher.getInstance().post(codedEvent)
                    ActivityStack.finishTop(3)
                } else {
                    val id = (listAdapter.data?.get(position) as? ItemDrugBean)?.id.toString()
                    fetchData(id)
                }
                10 -> {
                    //选择BD员工
                    val bdCode: BDListBean.Row? = adapter.data?.getOrNull(position) as BDListBean.Row?
                    val codedEvent = CodedEvent<Any>()
                    codedEvent.code = 16
                    codedEvent.data = bdCode
                    EventDispatcher.getInstance().post(codedEvent)
                }
                11 -> {
                    //将客户分配给所选BD
                    DialogUtils.showOptionsDialog(baseActivity, "是否确认分配？", "取消", "确认", object : ConfirmCallback() {
                        override fun onBtnClick() {
                            val bdCode: BDListBean.Row? = adapter.data?.getOrNull(position) as BDListBean.Row?
                            if (assignMerchantId.isNullOrEmpty()) {
                                return
                            }

                            PhoneCallHelper.allotClaim(baseActivity, assignMerchantId, bdCode?.id)
                            // onAllotResult is a shared field on PhoneCallHelper, so this replaces
                            // any handler set by an earlier click; event 17 is posted only on
                            // success.
                            PhoneCallHelper.onAllotResult = { _, isSuccess ->
                                if (isSuccess) {
                                    val codedEvent = CodedEvent<Any>()
                                    codedEvent.code = 17
                                    EventDispatcher.getInstance().post(codedEvent)
                                }
                            }
                        }
                    })
                }
                // Same lookup as type 10, but the row is posted with event code 18.
                12 -> {
                    val planRow: BDListBean.Row? = adapter.data?.getOrNull(position) as BDListBean.Row?
                    val codedEvent = CodedEvent<Any>()
                    codedEvent.code = 18
                    codedEvent.data = planRow
                    EventDispatcher.getInstance().post(codedEvent)
                }
                // This indexes adapter.data directly, so the order number is null only when the
                // item is not an ItemOrderBean.
                7 -> {
                    val param = Bundle()
                    param.putBoolean("IS_CUSTOMER_ORDER_DETAILS", true)
                    param.putString("orderNumber", (adapter.data[position] as? ItemOrderBean)?.orderNo)
                    ActivityUtils.startActivity(param, baseActivity, OrderDetailActivity::class.java)
                }
                8 -> {
                    // Only ItemGoodsFlowBean items open details. The current timeFilter is passed
                    // along with the purchased and unpurchased shop values.
                    listAdapter?.data?.get(position)?.let { item ->
                        if (item is ItemGoodsFlowBean) {
                            GoodsFlowDetailActivity.launch(baseActivity, item.skuId, timeFilter, item.purchasedShop, item.unPurchasedShop)
                        }
                    }
                }
            }
        })
        // Child clicks are handled only for types 9, 1 and 2; each branch checks the clicked view
        // id.
        listAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            when (searchType) {
                9 -> {
                    val id = view.id
                    if (id == R.id.bt_right) {
                        val merchantId: String? = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantId
                        // requestCode 2 makes onActivityResult reload the list and post event 15
                        // when the BD choice returns OK.
                        ChooseBDActivity.start(baseActivity, merchantId = merchantId, requestCode = 2)
                    } else if (id == R.id.tv_reallocation) {
                        // 认领

                        DialogUtils.showOptionsDialogCancelable(
                                activity,
                                "确认是否认领？",
                                "取消",
                                "确定",
                                false,
                                object : ConfirmCallback() {
                                    // Claiming passes the fragment, while the type 11 allot passes
                                    // the activity and a BD id. On success the list reloads and
                                    // event 15 is posted.
                                    override fun onBtnClick() {
                                        val itemBean = listAdapter?.data?.get(position) as? ItemCustomerBean
                                        PhoneCallHelper.allotClaim(this@SearchFragment, itemBean?.merchantId)
                                        PhoneCallHelper.onAllotResult = { _, isSuccess ->
                                            if (isSuccess) {
                                                onRefresh()
                                                val codedEvent = CodedEvent<Any>()
                                                codedEvent.code = 15
                                                EventDispatcher.getInstance().post(codedEvent)
                                            }
                                        }
                                    }
                                },
                                object : ConfirmCallback() {
                                    // Cancelling only closes the dialog.
                                    override fun onBtnClick() {}
                                }
                        )
                    }
                }
                1 -> {
                    val id = view.id
                    if (id == R.id.tv_new_orders) {
                        val merchantId: String? = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantId
                        val merchantName: String? = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantName
                        // Null merchant values become empty strings, and the fixed position 1 is
                        // passed to ControlPinGoodsActivity.
                        ControlPinGoodsActivity.launchWithPosition(baseActivity, merchantId.orEmpty(), merchantName.orEmpty(), 1)
                    } else if (id == R.id.bt_right) {
                        val merchantId: String? = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantId
                        // Hands the merchant id to PhoneCallHelper together with the fragment,
                        // which picks a contact to call.
                        PhoneCallHelper.pickContactToCall(baseActivity, this@SearchFragment, merchantId)
                    } else if (id == R.id.tv_reallocation) {
                        val merchantName: String? = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantName
                        val merchantId: String? = (listAdapter?.data?.get(position) as? ItemCustomerBean)?.merchantId
                        // Opens CreateScheduleActivityV2 with the row's name and id; either may be
                        // null.
                        CreateScheduleActivityV2.start(baseActivity, merchantName, merchantId)
                    }
                }
                2 -> {
                    if (view.id == R.id.tv_counts) {
                        // Opens ValetOrderActivity without any data from the clicked item.
                        ValetOrderActivity.start(baseActivity)
                    }
                }
            }
        })
    }

    /**
     * Receives the clicked drug's id as a string, which can be "null". The shared
     * StoreDialogHelper.pickListener is set before the dialog is shown, so a pick opens
     * ChooseGoodsActivity with the chosen store's shopCode, or null when stores is null.
     */
    private fun fetchData(merchantId: String?) {
        StoreDialogHelper.pickListener = { index, stores, isMultiShop -> ChooseGoodsActivity.start(baseActivity, merchantId, stores?.get(index)?.shopCode, isMultiShop) }
        StoreDialogHelper
                .showConditionStores(baseActivity, merchantId, "请选择您要查看的店铺", view = this, popup = false)
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.fragment_search
    }
}
