/*
 * Fetches a merchant's license application and audit records and fills a fixed set of TextViews
 * with them. A toggle shows or hides the Group of detail rows. An error panel is inflated from a
 * ViewStub on the first failure and after that is only shown or hidden; every load hides it first.
 * loadData starts the request, which is wrapped by RequestTransformers.applyProgress(this).
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.CustomerAptitudeBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils

class CustomerAptitudeFragment : BaseFragment() {

    override fun getLayoutId(bundle: Bundle?): Int = R.layout.fragment_customer_info

    /**
     * Starts true, so the details are shown when initViews first runs.
     */
    private var expanded = true

    /**
     * Null until the first showErrorView. A ViewStub can be inflated only once, so the inflated
     * panel is kept here and reused.
     */
    private var mErrorView: View? = null

    /**
     * A Group's visibility applies to every view it references. The toggle's label and icon are
     * refreshed to match.
     */
    private fun updateExpandState() {
        if (expanded) {
            view!!.findViewById<Group>(R.id.group).visibility = View.VISIBLE
        } else {
            view!!.findViewById<Group>(R.id.group).visibility = View.GONE
        }
        updateToggleText(expanded, view!!.findViewById<TextView>(R.id.bt_unfoldClose))
    }

    /**
     * Does nothing before the first failure, because no panel exists yet.
     */
    private fun hideErrorView() {
        mErrorView?.visibility = View.GONE
    }

    private fun showErrorView() {
        if (mErrorView == null) {
            // Sets up the panel once: the image's top margin becomes 60dp converted to pixels, the
            // message is fixed, and the reload text is hidden.
            mErrorView = view!!.findViewById<ViewStub>(R.id.stub_error_layout).inflate().apply {
                val errorImg = findViewById<ImageView>(R.id.error_img)
                val params = errorImg.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = ConvertUtils.dp2px(60f)
                errorImg.layoutParams = params
                findViewById<TextView>(R.id.error_text).text = "客户资质申请信息不存在"
                findViewById<View>(R.id.error_reload_text).visibility = View.GONE
            }
        }
        mErrorView?.visibility = View.VISIBLE
    }

    override fun initViews(view: View?) {
        // Applies the initial state before the listener is attached. Each click flips expanded and
        // applies it again.
        updateExpandState()
        view!!.findViewById<TextView>(R.id.bt_unfoldClose).setOnClickListener {
            expanded = !expanded
            updateExpandState()
        }
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so setBounds to its minimum size is
     * needed for the icon to show. The icon sits on the right.
     */
    private fun updateToggleText(isExpanded: Boolean, view: TextView) {
        if (isExpanded) {
            view.text = "点击收起更多"
            val drawable = ContextCompat.getDrawable(baseActivity, R.drawable.icon_up)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view.setCompoundDrawables(null, null, drawable, null)
        } else {
            view.text = "点击展开更多"
            val drawable = ContextCompat.getDrawable(baseActivity, R.drawable.icon_jiantou_down)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            view.setCompoundDrawables(null, null, drawable, null)
        }
    }

    override fun loadData() {
        super.loadData()
        loadAptitude()
    }

    fun loadAptitude() {
        hideErrorView()
        // Reads the "merchant_id" key; if the key is absent, null is sent to getLicenseAudits.
        val merchantId = arguments?.getString("merchant_id")
        ApiEngine.getNoCache().apiService.getLicenseAudits(merchantId)
            .compose(RequestTransformers.applyProgress(this))
            .subscribe(object : SimpleObserver<BaseResponse<CustomerAptitudeBean>>() {
                // There are three ways to reach the error panel: a null response, a response that
                // is not successful, or a successful one with null data.
                override fun onData(response: BaseResponse<CustomerAptitudeBean>?) {
                    if (response == null) {
                        showErrorView()
                    } else if (response.isSuccess) {
                        // The let block's last statement is a text assignment that yields Unit,
                        // which is not null. So the ?: branch runs only when data is null.
                        response.data?.let { data ->
                            view!!.findViewById<TextView>(R.id.tv_documentCode_value).text = data.licenseApplication?.code
                            view!!.findViewById<TextView>(R.id.tv_aptitudeType_value).text = data.licenseApplication?.statusName
                            view!!.findViewById<TextView>(R.id.tv_SubmitTime_value).text = data.licenseApplication?.createTime
                            view!!.findViewById<TextView>(R.id.tv_submitter_value).text = data.licenseApplication?.submitter
                            view!!.findViewById<TextView>(R.id.tv_remark_value).text = data.licenseApplication?.remark

                            // The first six values come from licenseAudit and the rest from
                            // moreLicenseAudit. A null section blanks its fields in the same way.
                            view!!.findViewById<TextView>(R.id.tv_businessLicense_value).text = data.licenseAudit?.yyzz
                            view!!.findViewById<TextView>(R.id.tv_drugBusinessLicense_value).text = data.licenseAudit?.ypjy
                            view!!.findViewById<TextView>(R.id.tv_drugCertificate_value).text = data.licenseAudit?.zggf
                            view!!.findViewById<TextView>(R.id.tv_legalPersonAuth_value).text = data.licenseAudit?.frsq
                            view!!.findViewById<TextView>(R.id.tv_manDatAryIdCard_value).text = data.licenseAudit?.wtrz
                            view!!.findViewById<TextView>(R.id.tv_qualityAgreement_value).text = data.licenseAudit?.zlbz
                            view!!.findViewById<TextView>(R.id.tv_powerOfAttorney_value).text = data.moreLicenseAudit?.xyywt
                            view!!.findViewById<TextView>(R.id.tv_organizationCode_value).text = data.moreLicenseAudit?.zsjg
                            view!!.findViewById<TextView>(R.id.tv_taxRegistrationCertificate_value).text = data.moreLicenseAudit?.swdj
                            view!!.findViewById<TextView>(R.id.tv_AccountOpeningPermit_value).text = data.moreLicenseAudit?.kpxx
                            view!!.findViewById<TextView>(R.id.tv_foodCirculationPermit_value).text = data.moreLicenseAudit?.splt
                            view!!.findViewById<TextView>(R.id.tv_foodTradeLicense_value).text = data.moreLicenseAudit?.spjy
                            view!!.findViewById<TextView>(R.id.tv_applianceLicense_value).text = data.moreLicenseAudit?.qxxk
                            view!!.findViewById<TextView>(R.id.tv_registrationCertificate_value).text = data.moreLicenseAudit?.qxba
                            view!!.findViewById<TextView>(R.id.tv_medicalOrganization_value).text = data.moreLicenseAudit?.zyxk
                            view!!.findViewById<TextView>(R.id.tv_preparationNotice_value).text = data.moreLicenseAudit?.cjtz
                            view!!.findViewById<TextView>(R.id.tv_other_value).text = data.moreLicenseAudit?.qt
                        } ?: showErrorView()
                    } else {
                        showErrorView()
                    }
                }

                // On a failed request, the panel is shown and the exception's user message appears
                // as a toast.
                override fun onError(e: ApiException?) {
                    showErrorView()
                    ToastUtils.showShort(e?.errorUserMsg)
                }
            })
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

}
