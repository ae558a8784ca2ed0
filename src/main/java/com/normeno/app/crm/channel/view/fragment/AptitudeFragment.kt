/*
 * Loads one merchant's license details and shows them in two lists: reviewed licenses and license
 * applications. initArgs reads merchantId from the fragment arguments. initViews attaches both
 * RecyclerViews to their adapters before starting the request. When the response arrives, onData
 * fills the adapters and switches an outer status view and two inner status views between content
 * and empty states.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.statusview.StatusViewLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.AptitudeDetailBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.adapter.AptitudeApplyForAdapter
import com.normeno.app.crm.channel.view.adapter.AptitudeLicenseAdapter

/**
 * 资质信息
 *
 * 说明：本页面主要用于显示药店的执照信息。
 */
class AptitudeFragment : BaseFragment() {
    /**
     * Taken from the "merchantId" argument; if no arguments are set it stays null and is passed to
     * getLicenseDetail unchanged.
     */
    private var merchantId: String? = null
    /**
     * Both lists hold the most recent response and are assigned only in onData.
     */
    private var licenseList: List<AptitudeDetailBean.LicenseList>? = null
    private var changeList: List<AptitudeDetailBean.ChangeList>? = null
    /**
     * 资质列表适配器
     */
    private var licenseAdapter: AptitudeLicenseAdapter? = null
    /**
     * 资质申请适配器
     */
    private var applyForAdapter: AptitudeApplyForAdapter? = null

    companion object {}

    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        val arguments = this.arguments
        if (null != arguments) {
            merchantId = arguments.getString("merchantId")
            arguments.getString("userId")
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_aptitude
    }

    override fun initViews(view: View?) {
        // The adapters must exist before loading starts, because onData pushes the lists into
        // them.
        initRecyclerViews()
        loadAptitudeDetail()
    }

    private fun initRecyclerViews() {
        // 已审核资质
        licenseAdapter = AptitudeLicenseAdapter()
        // 资质申请
        applyForAdapter = AptitudeApplyForAdapter()

        val rvLicense = requireView().findViewById<RecyclerView>(R.id.rv_drugstore_aptitude_name_list)
        // The null-safe let skips setup if the layout lacks this RecyclerView.
        rvLicense?.let {
            it.layoutManager = LinearLayoutManager(baseActivity)
            it.adapter = licenseAdapter
            // Only the reviewed-license list gets dividers; the application list has none.
            it.addItemDecoration(createDividerDecoration())
        }
        val rvApplyFor = requireView().findViewById<RecyclerView>(R.id.rv_drugstore_aptitude_apply_for_list)
        rvApplyFor?.let {
            it.layoutManager = LinearLayoutManager(baseActivity)
            it.adapter = applyForAdapter
        }
    }

    fun createDividerDecoration(): RecyclerView.ItemDecoration {
        // The divider is 0.5dp converted to pixels and uses color_efeff4.
        val itemDivider = HorizontalDividerItemDecoration.Builder(baseActivity)
                .size(ConvertUtils.dp2px(0.5f))
                .color(ContextCompat.getColor(baseActivity, R.color.color_efeff4))
        return itemDivider.build()
    }

    public override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    public override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    /**
     * 加载资质详情信息
     */
    private fun loadAptitudeDetail() {
        val apiEngine: ApiEngine = ApiEngine.getNoCache()
        apiEngine.apiService
                .getLicenseDetail(merchantId)
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<AptitudeDetailBean>() {
                    // Example: two licenses and no changes give an outer content view, a
                    // status_view1 showing two rows and a status_view2 showing "暂无资质申请". Two empty
                    // or null lists show only the outer empty message.
                    public override fun onData(apitudeDetailBean: AptitudeDetailBean?) {
                        licenseList = apitudeDetailBean?.licenseList
                        changeList = apitudeDetailBean?.changeList
                        // 显示最外一层控件
                        if (licenseList.isNullOrEmpty() && changeList.isNullOrEmpty()) {
                            requireView().findViewById<StatusViewLayout>(R.id.status_view)
                                    ?.showEmpty("暂无资质信息")
                            // Returning here leaves both inner status views and both adapters as
                            // they were.
                            return
                        } else {
                            // Once at least one list has items, the outer layout shows its
                            // content, and each inner status view then decides separately between
                            // empty and content.
                            requireView().findViewById<StatusViewLayout>(R.id.status_view)
                                    ?.showContent()
                        }
                        // 已审核资质列表
                        if (licenseList.isNullOrEmpty()) {
                            // 显示“资质名称内层控件”
                            requireView().findViewById<StatusViewLayout>(R.id.status_view1)
                                    ?.showEmpty("暂无已审核资质")
                        } else {
                            // 隐藏“资质名称内层控件”
                            requireView().findViewById<StatusViewLayout>(R.id.status_view1)
                                    ?.showContent()
                            // 将当前获得的列表数据设置给资质名称列表适配器
                            licenseList?.let { licenseAdapter?.setNewData(it) }
                        }
                        // 资质申请列表
                        if (changeList.isNullOrEmpty()) {
                            // 显示"资质申请内层控件."
                            requireView().findViewById<StatusViewLayout>(R.id.status_view2)
                                    ?.showEmpty("暂无资质申请")
                        } else {
                            // 隐藏"资质申请内层控件."
                            requireView().findViewById<StatusViewLayout>(R.id.status_view2)
                                    ?.showContent()
                            // 将当前得到的列表设置给资质申请列表适配器
                            changeList?.let { applyForAdapter?.setNewData(it) }
                        }
                    }

                    // On failure only the user-facing error message is toasted; the status views
                    // and lists keep their current state.
                    public override fun onError(e: ApiException?) {
                        // errorUserMsg is read through a safe call, so a null exception passes
                        // null to the toast.
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                })
    }
}
