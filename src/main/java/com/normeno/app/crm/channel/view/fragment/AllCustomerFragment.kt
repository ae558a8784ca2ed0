/*
 * Lists customers through a CustomerListSource presenter, with all filters held in one shared
 * queryParams map. The presenter is first built from buildQueryParams, which fills the map with
 * the current location and -1 defaults. The radio group later changes claimStatus in that same
 * map, and fetchList hands the map to the presenter before refreshing. Tapping a row opens the
 * customer's details. The child buttons either open BD selection or, after confirmation, start a
 * claim. A successful claim posts an event with code 15, and onEvent turns that into a refresh, as
 * it does for code 13.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.search.core.PoiInfo
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemCustomerBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.presenter.CustomerListSource
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.ChooseBDActivity
import com.normeno.app.crm.channel.view.activity.CustomerDetailActivity
import com.normeno.app.crm.channel.view.activity.CustomerManageActivity
import com.normeno.app.crm.channel.view.adapter.CustomerManageAdapter
import common.ui.dialog.callback.ConfirmCallback
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 所有客户页面
 */
class AllCustomerFragment : BaseListFragment<ItemCustomerBean, CustomerListSource, CustomerManageAdapter>() {
    /**
     * This single map is filled by buildQueryParams, edited by the filter listener and returned by
     * getQueryParams. Every holder therefore sees the same current filters.
     */
    private val queryParams = HashMap<String, String>()

    override fun useEventDispatcher(): Boolean {
        return true
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_all_customer
    }

    override fun createPresenter(): CustomerListSource? {
        // The presenter receives the map just rebuilt by buildQueryParams, so its first load uses
        // the default filters.
        return CustomerListSource(this, buildQueryParams())
    }

    override fun createAdapter(): CustomerManageAdapter? {
        return CustomerManageAdapter(1)
    }

    /**
     * 创建列表不同item直接的分割线
     *
     * @return RecyclerView.ItemDecoration
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * 构建参数
     *
     * @return HashMap<String, String>
     */
    private fun buildQueryParams(): HashMap<String, String> {
        // Clearing first drops any claimStatus chosen earlier, so each call starts again from the
        // defaults set below.
        queryParams!!.clear()
        val isLocationSucceed = LoginManager.getInstance().isLocationSucceed
        // A failed location only shows a toast; the stored latitude and longitude are still put
        // into the map and sent.
        if (!isLocationSucceed) {
            ToastUtils.showShort("定位失败")
        }
        val latitude = LoginManager.getInstance().latitude
        val longitude = LoginManager.getInstance().longitude
        queryParams["latitude"] = latitude
        queryParams["longitude"] = longitude
        //默认所有
        queryParams["claimStatus"] = (-1).toString()
        // region and regionType also start at -1, and nothing in this fragment changes them
        // afterwards.
        queryParams["region"] = (-1).toString()
        queryParams["regionType"] = (-1).toString()
        return queryParams
    }

    override fun initViews(view: View) {
        super.initViews(view)
        val tv_filter = requireView().findViewById<TextView>(R.id.tv_filter)
        val topLine = requireView().findViewById<RadioGroup>(R.id.rg_filter)
        tv_filter.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                val activity = baseActivity
                // The filter text switches tabs only when the host is a CustomerManageActivity; in
                // any other host the click does nothing.
                if (activity is CustomerManageActivity) {
                    activity.selectTab()
                }
            }
        })
        topLine.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Each radio choice changes only claimStatus and keeps the other keys. For
                // example, checking rbtn_claimed sets it to "1", rbtn_wait_claimed to "0" and
                // rbtn_all back to "-1", and each then reloads.
                when (checkedId) {
                    R.id.rbtn_all -> {
                        queryParams!!["claimStatus"] = (-1).toString()
                        fetchList(queryParams)
                    }
                    R.id.rbtn_claimed -> {
                        queryParams!!["claimStatus"] = 1.toString()
                        fetchList(queryParams)
                    }
                    R.id.rbtn_wait_claimed -> {
                        queryParams!!["claimStatus"] = 0.toString()
                        fetchList(queryParams)
                    }
                    else -> {
                    }
                }
            }
        })
        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, itemview: View?, position: Int) {
                // Calling toString on a nullable merchantId gives the text "null" when the item or
                // its id is missing, and that text is passed on as the customer id.
                var customerId = (listAdapter?.data?.get(position) as? ItemCustomerBean?)?.merchantId.toString()
                CustomerDetailActivity.start(baseActivity, customerId, "1")
            }
        })
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            public override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, itemview: View?, position: Int) {
                when (itemview?.id) {
                    R.id.bt_right -> {
                        //跳转到选择BD页面
                        val merchantId = (listAdapter?.data?.get(position) as ItemCustomerBean?)?.merchantId
                        // requestCode 2 is the code under which ChooseBDActivity's result returns
                        // to this fragment.
                        ChooseBDActivity.start(baseActivity, merchantId = merchantId, requestCode = 2)
                    }
                    R.id.tv_reallocation -> {
                        // The claim runs only when the user confirms; the cancel callback is
                        // empty, so cancelling leaves everything unchanged.
                        DialogUtils.showOptionsDialogCancelable(activity, "确认是否认领？", "取消", "确定", false, object : ConfirmCallback() {
                            public override fun onBtnClick() {
                                val item = listAdapter?.data?.get(position) as ItemCustomerBean?
                                val merchantId = item?.merchantId
                                PhoneCallHelper.allotClaim(this@AllCustomerFragment, merchantId)

                                // The result handler is assigned right after allotClaim is called
                                // and replaces any earlier handler. Only a successful claim posts
                                // code 15, which the onEvent method below turns into a list
                                // refresh.
                                PhoneCallHelper.onAllotResult = { _, success ->
                                    if (success) {
                                        val event = CodedEvent<Any?>()
                                        event.code = 15
                                        EventDispatcher.getInstance().post(event)
                                    }
                                }
                            }
                        }, object : ConfirmCallback() {
                            public override fun onBtnClick() {}
                        })
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun fetchList(queryParams: HashMap<String, String>) {
        // The filters must reach the presenter before refreshData, so the reload requests the
        // newly chosen claimStatus.
        presenter?.setFilters(queryParams)
        refreshData()
        // The location warning is checked again on every filter change, not only on the first
        // load.
        val isLocationSucceed = LoginManager.getInstance().isLocationSucceed
        if (!isLocationSucceed) {
            ToastUtils.showShort("定位失败")
        }
    }

    fun reload() {
        onRefresh()
    }

    /**
     * EventBus calls this handler on the posting thread and before subscribers with a lower
     * priority for the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    @Keep
    fun onEvent(event: CodedEvent<PoiInfo?>?) {
        if (event == null) {
            return
        }
        when (event.code) {
            // Codes 13 and 15 both reload the list; this fragment itself posts 15 when a claim
            // succeeds. Every other code is ignored.
            13 -> onRefresh()
            15 -> onRefresh()
            else -> {
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so a caller's edits change what the next fetch
     * sends.
     */
    fun getQueryParams(): HashMap<String, String> {
        return queryParams
    }

}
