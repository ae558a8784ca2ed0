/*
 * Shows the detail rows of an authorization apply as a list and, below them, a contract web page
 * for the apply. The list presenter is built from previewType and merchantType, which are read
 * from the fragment arguments. When previewType is 1, a send button appears, and confirming its
 * dialog submits the apply through the API. On success, ApplyResultCallback closes
 * AuthPreviewActivity and posts a code 6 event. showContractPage adds one header to the list and
 * puts a WebFragment into R.id.contianer_content, picking the page from previewType and, for type
 * 0, from the grant status.
 */
package com.normeno.app.crm.channel.view.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import common.ui.dialog.callback.ConfirmCallback
import com.lannetia.common.ActivityStackManager
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.AuthApplyDetilaBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.presenter.AuthApplyListSource
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.activity.AuthPreviewActivity
import com.normeno.app.crm.channel.view.adapter.AuthPreviewDetailAdapter

class AuthPreviewFragment : BaseListFragment<AuthApplyDetilaBean.RowsBean, AuthApplyListSource, AuthPreviewDetailAdapter>() {

    private var previewType: Int? = null
    private var merchantType: String? = null

    override fun initArgs(bundle: Bundle?) {
        // getInt falls back to 0 when the key is missing. previewType stays null only when the
        // fragment has no arguments at all.
        previewType = arguments?.getInt("page_auth_preview_type", 0)
        merchantType = arguments?.getString("page_parameter_merchant_type")
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.channel_fragment_auth_preview
    }

    override fun createPresenter(): AuthApplyListSource {
        // The presenter gets whatever previewType and merchantType hold at the moment
        // createPresenter runs.
        return AuthApplyListSource(this, previewType, merchantType)
    }

    override fun createAdapter(): AuthPreviewDetailAdapter {
        return AuthPreviewDetailAdapter()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        // The button shows only for type 1; a null type or any other value hides it.
        if (previewType == 1) {
            view.findViewById<Button>(R.id.bt_send).visibility = View.VISIBLE
        } else {
            view.findViewById<Button>(R.id.bt_send).visibility = View.GONE
        }

        // The click listener is attached even when the button is hidden, so visibility alone
        // decides whether it can be used.
        view.findViewById<Button>(R.id.bt_send).setOnClickListener {
            DialogUtils.showTwoChoiceDialog(baseActivity,
                    "是否确认发送客户授权申请？", "确认",
                    object : ConfirmCallback() {
                        override fun onConfirm() {
                            submitAuthApply()
                        }
                    })
        }
    }

    fun submitAuthApply() {
        // applyProgress is bound to this fragment, and ApplyResultCallback handles the response or
        // the error.
        RetrofitClient.getInstance().apiService
                .applySubOrder()
                .compose(RequestTransformers.applyProgress(this))
                .subscribe(ApplyResultCallback())
    }

    fun showContractPage(otherBean: AuthApplyDetilaBean.OtherBean?) {
        // A nonzero header count means the contract header has already been added, so repeated
        // calls do not stack more headers or WebFragments. A null listAdapter also returns here,
        // because null != 0 is true.
        if (listAdapter?.headerLayoutCount != 0) {
            return
        }
        if (otherBean == null) {
            return
        }

        // All three page urls take the otherBean text fields URL-encoded, with both times formatted as
        // "yyyy-MM-dd HH:mm".
        val serviceContract = "https://portal.example/serviceContract.html?company=${Uri.encode(otherBean.company)}&area=${Uri.encode(otherBean
                .area)}&shenPerson=${Uri.encode(otherBean.shenPerson)}&contactTel=${Uri.encode(otherBean.contactTel)}&shenTime" +
                "=${TimeUtils.millis2String(otherBean.shenTime, "yyyy-MM-dd HH:mm")}&successTime" +
                "=${TimeUtils.millis2String(otherBean.successTime, "yyyy-MM-dd HH:mm")}"

        val successTime = "https://portal.example/contractNoSuccessTime.html?company=${Uri.encode(otherBean.company)}" +
                "&area=${Uri.encode(otherBean.area)}&shenPerson=${Uri.encode(otherBean.shenPerson)}&contactTel" +
                "=${Uri.encode(otherBean.contactTel)}&shenTime" +
                "=${TimeUtils.millis2String(otherBean.shenTime, "yyyy-MM-dd HH:mm")}&successTime=${TimeUtils
                        .millis2String(otherBean.successTime, "yyyy-MM-dd HH:mm")}"
        val NoItem = "https://portal.example/contractNoItem.html?shenPerson" +
                "=${Uri.encode(otherBean.shenPerson)}&company=${Uri.encode(otherBean.company)}&area=${Uri.encode(otherBean.area)}"

        val bundle = Bundle()
        // Type 1 uses the short page with only shenPerson, company and area. Type 0 picks between
        // the two full pages by grantInfo.isGrantStatus. Any other type, including null, leaves
        // the bundle with no "url" entry.
        when (previewType) {
            1 -> {
                bundle.putString("url", NoItem)
            }
            0 -> {
                if (otherBean.grantInfo.isGrantStatus) {
                    bundle.putString("url", serviceContract)
                } else {
                    bundle.putString("url", successTime)
                }
            }
            else -> {
            }
        }
        // The header is inflated with no parent, then added to the adapter before the fragment
        // transaction runs.
        val view = layoutInflater.inflate(R.layout.channel_view_bottom_contract, null)
        listAdapter?.addHeaderView(view)
        FragmentUtils.replaceFragment(
                childFragmentManager, BaseFragment.newFragment(WebFragment::class.java, bundle)
                , R.id.contianer_content, false)
    }

    /**
     * Being nested rather than inner, the callback holds no reference to the fragment and works
     * only through the shared singletons.
     */
    internal class ApplyResultCallback : SimpleObserver<BaseResponse<*>>() {

        override fun onData(response: BaseResponse<*>?) {
            if (response == null) {
                return
            }
            // A null response or an unsuccessful one is ignored here, with no toast.
            if (response.isSuccess) {
                ToastUtils.showShort(response.msg)
                ActivityStackManager.getInstance().finishActivity(AuthPreviewActivity::class.java)
                // The event is posted after the preview activity has been asked to finish.
                EventDispatcher.getInstance().post(CodedEvent<Any>().apply { code = 6 })
            }
        }

        override fun onError(e: ApiException?) {
            // The safe call passes the user message of e, or null when e itself is null.
            ToastUtils.showShort(e?.errorUserMsg)
        }

    }
}
