package com.normeno.app.crm.channel.util

import android.Manifest
import android.app.Activity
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

object PhoneCallHelper {
    fun callPhone(activity: Activity, phone: String?) {
        val request = f.i.a.b(activity).d(Manifest.permission.CALL_PHONE)
        val handler = object : io.reactivex.r.d_2<f.i.a.a> {
            override fun accept(t: f.i.a.a?) {
                if (t!!.b) {
                    PhoneUtils.call(phone)
                } else {
                    if (t!!.c) {
                        ToastUtils.showShort(activity.getString(R.string.platform_no_call_permission))
                    } else {
                        PermissionDialogUtils.showPermissionDialog(activity, activity.getString(R.string.platform_perm_call_rationale), false)
                    }
                }
            }
        }
        request.b(handler)
    }

    fun dialPhone(activity: Activity, phoneNo: String) {
        f.i.a.b(activity).d(Manifest.permission.CALL_PHONE).b(object : io.reactivex.r.d_2<f.i.a.a> {
            override fun accept(permission: f.i.a.a) {
                if (permission.b) {
                    PhoneUtils.dial(phoneNo)
                } else {
                    if (permission.c) {
                        ToastUtils.showShort(activity.getString(R.string.platform_no_call_permission))
                    } else {
                        PermissionDialogUtils.showPermissionDialog(activity, activity.getString(R.string.platform_perm_call_rationale), false)
                    }
                }
            }
        })
    }

    fun pickContactToCall(activity: Activity, view: BaseView, shopId: String?) {
        ApiEngine.getNoCache().apiService.getContactList(shopId, 10, 0)
                .a(RxTransformers.applyErrorHandler(view))
                .a(object : ResponseObserver<ConditionBean<ContactMobileBean>>() {
                    override fun onData(bean: ConditionBean<ContactMobileBean>?) {
                        val stringList = ArrayList<f.b.a.a.a>()
                        if (bean?.list?.isEmpty() != false) {
                            ToastUtils.showShort("该店铺没有联系人")
                            return
                        }

                        val contactList = bean?.list as ArrayList<ContactMobileBean>
                        for (i in contactList.indices) {
                            var contactName = contactList[i].contactName
                            if (contactName.isNullOrEmpty()) {
                                contactName = contactList[i].contactMobile
                            }
                            val item = "$contactName(${contactList[i].contactJob})"
                            stringList.add(f.b.a.a.a(item, i))
                        }

                        ListDialogs.showListDialog(activity, stringList, object : ListDialogs.ItemSelectCallback {
                            override fun onItemSelected(position: Int) {
                                val phone = contactList[position].contactMobile
                                PhoneCallHelper.callPhone(activity, phone!!)
                            }
                        })
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.getErrorMsg())
                    }
                })
    }

    fun allotClaim(view: BaseView, claimId: String?, remark: String? = null) {
        ApiEngine.getNoCache().apiService.allotClaim(claimId, remark)
                .a(RxTransformers.applyProgress(view))
                .a(object : SimpleObserver<BaseResponse<AllotClaimBean>>() {
                    override fun onData(t: BaseResponse<AllotClaimBean>?) {
                        if (t == null) {
                            return
                        }

                        if (t.isSuccess) {
                            onAllotResult?.invoke(t, true)
                            ToastUtils.showShort(t.data?.msg)
                        } else {
                            onAllotResult?.invoke(t, false)
                            ToastUtils.showShort(t.msg)
                        }
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.getErrorMsg())
                        onAllotResult?.invoke(null, false)
                    }
                })
    }

    var onAllotResult: ((BaseResponse<AllotClaimBean>?, Boolean) -> Unit)? = null
}
