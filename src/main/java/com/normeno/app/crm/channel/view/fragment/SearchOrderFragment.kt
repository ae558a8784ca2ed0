/*
 * Shows order search results as a list and lets the user act on single orders. The presenter is
 * built from a keyword filter, and applyFilter can later swap the filters and reload. Tapping a
 * row opens its detail. The contact, follow-up and re-buy buttons use the tapped row's fields;
 * follow-up and re-buy first copy them into shared fields, which the network calls then read.
 * Follow-up and re-buy responses patch only the tapped row in the adapter and redraw it instead of
 * reloading the list.
 */
package com.normeno.app.crm.channel.view.fragment

import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.FetchReorderBean
import com.normeno.app.crm.channel.bean.FollowUpBean
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.presenter.OrderListSource
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity
import com.normeno.app.crm.channel.view.adapter.OrderListAdapter
import common.ui.dialog.callback.ConfirmCallback

class SearchOrderFragment : BaseListFragment<ItemOrderBean, OrderListSource, OrderListAdapter>() {
    // 搜索参数
    private var keyword: String? = null
    private var merchantId: String? = ""
    private var orderNo: String? = ""
    private var createTime: String? = ""
    private var orderResourceType: String? = ""
    private var status: String? = ""
    private var userId: String? = ""

    /**
     * Row index saved by the re-buy button so the later re-buy response knows which row to patch;
     * it stays -1 until a re-buy tap.
     */
    private var position: Int = -1

    override fun createPresenter(): OrderListSource {
        // A keyword adds two filters, keyword and orderType "1"; with a null keyword the map stays
        // empty and the presenter gets no filters.
        val filters = HashMap<String, String>()
        keyword?.let {
            filters["keyword"] = it
            filters["orderType"] = "1"
        }
        return OrderListSource(this, filters)
    }

    override fun createAdapter(): OrderListAdapter {
        return OrderListAdapter()
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // Falls back to "-1" when no user id is logged in, so the non-null assertions on this
        // field in the requests hold.
        userId = LoginManager.getInstance().userId ?: "-1"

        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                OrderDetailActivity.startDetail(baseActivity,
                    listAdapter?.data?.get(position)?.orderNo,
                    listAdapter?.data?.get(position)?.orderResourceType,
                    listAdapter?.data?.get(position)?.status)

            }
        })

        listAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when (view!!.id) {
                    R.id.btnContact -> {
                        PhoneCallHelper
                            .pickContactToCall(baseActivity, this@SearchOrderFragment, listAdapter?.data?.get(position)?.merchantId?.toString())

                    }
                    R.id.confirm -> {
                        // Elvis binds tighter than !=, so a null isFollow counts as 0; any row
                        // whose flag is not 1 sends the follow-up request, while followed rows
                        // ignore the tap.
                        if (listAdapter?.data?.get(position)?.isFollow?:0 != 1){
                            merchantId = listAdapter?.data?.get(position)?.merchantId?.toString()
                            orderNo = listAdapter?.data?.get(position)?.orderNo
                            merchantName = listAdapter?.data?.get(position)?.merchantName
                            // The string template turns a missing value into the text "null", so
                            // these three fields are never null when the requests assert them.
                            createTime =  "${listAdapter?.data?.get(position)?.createTime}"
                            orderResourceType =  "${listAdapter?.data?.get(position)?.orderResourceType}"
                            status =  "${listAdapter?.data?.get(position)?.status}"
                            followUpAt(position)
                        }

                    }
                    R.id.reBuy -> {
                        // Kept on the fragment because the tap position is no longer at hand when
                        // the dialog confirms and the request answers.
                        this@SearchOrderFragment.position = position
                        merchantId = listAdapter?.data?.get(position)?.merchantId?.toString()
                        orderNo = listAdapter?.data?.get(position)?.orderNo
                        merchantName = listAdapter?.data?.get(position)?.merchantName
                        createTime =  "${listAdapter?.data?.get(position)?.createTime}"
                        orderResourceType =  "${listAdapter?.data?.get(position)?.orderResourceType}"
                        status =  "${listAdapter?.data?.get(position)?.status}"
                        // Only onConfirm leads on to the request; the dialog text warns that goods
                        // or stock changes may make re-adding to the cart fail.
                        DialogUtils.showOptionsDialog(
                            baseActivity,
                            "商品及库存信息或发生变动，可能会导致重新加购失败，请知晓。",
                            "取消",
                            "确认",
                            object : ConfirmCallback() {
                                override fun onConfirm() {
                                    checkAndSearch()
                                }
                            }
                        )
                    }
                }
            }

        })
    }

    private fun checkAndSearch() {
        // A null or empty merchant id, as when the row had none, stops here without a request.
        if (!merchantId.isNullOrEmpty()){
           searchOrders()
        }
    }


    private fun searchOrders() {
        // reAddCartSku sends the parameters copied from the last tapped row; both merchant id and
        // order number must be non-empty.
        if (!merchantId.isNullOrEmpty() && !orderNo.isNullOrEmpty()) {
            val request = RetrofitClient.getInstance().apiService
                .reAddCartSku(merchantId!!, orderNo!!, createTime!!, orderResourceType!!, status!!, userId!!)
            request.compose(RequestTransformers.applyProgress(this)).subscribe(object :
                ResponseObserver<FetchReorderBean>() {

                override fun onData(data: FetchReorderBean?) {
                    // Passing true leaves isFollow as it is and only clears the red dot; then the
                    // goods chooser opens for this merchant and the returned shop code.
                    updateItem(position,true)
                    ChooseGoodsActivity.start(baseActivity,merchantId,data?.shopCode)
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }
            })
        }
    }

    fun applyFilter(map: java.util.HashMap<String, String>) {
        // Replaces the presenter's filters, including any keyword ones set at creation, and
        // refreshes the list.
        presenter?.setFilters(map)
        onRefresh()
    }


    private var merchantName: String? = null
    /**
     * 标记跟进
     */
    private fun followUpAt(position: Int) {
        // The position comes in as a parameter rather than from the position field, because the
        // follow-up button does not set that field.
        if (!merchantId.isNullOrEmpty()) {
            val request = RetrofitClient.getInstance().apiService
                .updateOrder(merchantId!!, orderNo!!, createTime!!, orderResourceType!!, status!!, userId!!)
            request.compose(RequestTransformers.applyProgress(this)).subscribe(object :
                ResponseObserver<FollowUpBean>() {

                override fun onData(data: FollowUpBean?) {
                    if (data != null) {
                        // The row is marked only when the server answers with result true; a null
                        // body or a false result changes nothing on screen.
                        if (data.result) {
                            updateItem(position,false)
                        }
                    }
                }

                override fun onError(e: ApiException?) {
                    val msg = e?.errorUserMsg
                    ToastUtils.showShort(msg)

                }
            })
        }
    }

    /**
     * 修改加购按钮点击状态与红点
     */
    private fun updateItem(position: Int,status:Boolean) {
        // false means a follow-up: the row is marked followed so later follow-up taps skip it;
        // both cases clear the red dot below.
        if (!status){
            listAdapter?.data?.get(position)?.isFollow = 1
        }
        listAdapter?.data?.get(position)?.isRedPoint = 0

        // Redraws just this row so the changed flags show without a full refresh.
        listAdapter?.notifyItemChanged(position)
    }
}
