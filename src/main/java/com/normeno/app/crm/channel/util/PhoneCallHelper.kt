/*
 * Phone actions for customer screens: placing calls behind the CALL_PHONE runtime permission,
 * opening the dialer, picking a shop contact to call, and claiming a customer. callPhone requests
 * the permission through RxPermissions and calls only when it is granted; otherwise it tells the
 * user why. pickContactToCall fetches the shop's contacts, lists them in a dialog and passes the
 * chosen number back into callPhone. allotClaim posts a claim and reports the outcome through the
 * shared onAllotResult callback, which lives on a singleton and so holds whatever was last
 * assigned.
 */
package com.normeno.app.crm.channel.util

import android.Manifest
import android.app.Activity
import com.lannetia.common.dialog.entity.DialogMenuItem
import com.lannetia.common.util.PhoneUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseView
import com.normeno.app.crm.channel.bean.AllotClaimBean
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ContactMobileBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

object PhoneCallHelper {
    fun callPhone(activity: Activity, phone: String?) {
        val request = RxPermissions(activity).requestEach(Manifest.permission.CALL_PHONE)
        val handler = object : Consumer<Permission> {
            override fun accept(t: Permission?) {
                // If the rationale may still be shown, the user can be asked again, so a toast is
                // enough; otherwise the request was permanently refused and a dialog explains the
                // permission instead.
                if (t!!.granted) {
                    PhoneUtils.call(phone)
                } else {
                    if (t!!.shouldShowRequestPermissionRationale) {
                        ToastUtils.showShort(activity.getString(R.string.platform_no_call_permission))
                    } else {
                        PermissionDialogUtils.showPermissionDialog(activity, activity.getString(R.string.platform_perm_call_rationale), false)
                    }
                }
            }
        }
        request.subscribe(handler)
    }

    fun dialPhone(activity: Activity, phoneNo: String) {
        PhoneUtils.dial(phoneNo)
    }

    fun pickContactToCall(activity: Activity, view: BaseView, shopId: String?) {
        ApiEngine.getNoCache().apiService.getContactList(shopId, 10, 0)
                .compose(RxTransformers.applyErrorHandler(view))
                .subscribe(object : ResponseObserver<ConditionBean<ContactMobileBean>>() {
                    override fun onData(bean: ConditionBean<ContactMobileBean>?) {
                        val stringList = ArrayList<DialogMenuItem>()
                        // True for a null bean, a null list or an empty list, because the safe
                        // call yields null and null != false.
                        if (bean?.list?.isEmpty() != false) {
                            ToastUtils.showShort("该店铺没有联系人")
                            return
                        }

                        val contactList = bean?.list as ArrayList<ContactMobileBean>
                        for (i in contactList.indices) {
                            // Falls back to the mobile number when the name is null or empty, so
                            // an empty name with mobile "555" and job "Sales" gives "555(Sales)".
                            var contactName = contactList[i].contactName
                            if (contactName.isNullOrEmpty()) {
                                contactName = contactList[i].contactMobile
                            }
                            val item = "$contactName(${contactList[i].contactJob})"
                            stringList.add(DialogMenuItem(item, i))
                        }

                        ListDialogs.showListDialog(activity, stringList, object : ListDialogs.ItemSelectCallback {
                            override fun onItemSelected(position: Int) {
                                // position indexes contactList directly, which matches the order
                                // the items were added.
                                val phone = contactList[position].contactMobile
                                if (phone == null) {
                                    ToastUtils.showShort("该联系人没有手机号")
                                    return
                                }
                                PhoneCallHelper.callPhone(activity, phone)
                            }
                        })
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.getErrorMsg())
                    }
                })
    }

    fun allotClaim(view: BaseView, claimId: String?, remark: String? = null) {
        ApiEngine.getNoCache().apiService.claimCustomer(claimId, remark)
                .compose(RxTransformers.applyProgress(view))
                .subscribe(object : SimpleObserver<BaseResponse<AllotClaimBean>>() {
                    override fun onData(t: BaseResponse<AllotClaimBean>?) {
                        if (t == null) {
                            return
                        }

                        // On success the toast shows the message inside data, and on failure the
                        // response's top-level msg; the listener gets the response plus the flag
                        // either way.
                        if (t.isSuccess) {
                            onAllotResult?.invoke(t, true)
                            ToastUtils.showShort(t.data?.msg)
                        } else {
                            onAllotResult?.invoke(t, false)
                            ToastUtils.showShort(t.msg)
                        }
                    }

                    // Errors pass a null response, so listeners must handle null.
                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.getErrorMsg())
                        onAllotResult?.invoke(null, false)
                    }
                })
    }

    /**
     * A single shared listener for allotClaim results; assigning replaces any previous one, and it
     * stays set until cleared.
     */
    var onAllotResult: ((BaseResponse<AllotClaimBean>?, Boolean) -> Unit)? = null
}
