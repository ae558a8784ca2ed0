/*
 * Shows the signed-in user's profile. initListeners requests the personal data through ApiEngine
 * with a progress transformer. The ResponseObserver then either hands the bean to fillViews or
 * toasts the error's user message. fillViews writes each field into a TextView found through
 * getView, which memoizes findViewById results in viewCache by view id.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.PersonalDataBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils

/**
 * 描述: 个人资料
 */
class PersonalInfoActivity : BaseActivity() {


    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("个人资料")
            .setLeftIcon(R.mipmap.navigationbar_back)
            .builder()
    }

    override fun initListeners() {
        super.initListeners()
        // The fetch starts when initListeners is invoked, and applyProgress receives this activity
        // as the host for the request's progress display.
        ApiEngine.getNoCache().getApiService().getPersonalData()
            .compose(RequestTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<PersonalDataBean>() {

                override fun onData(bean: PersonalDataBean?) {
                    fillViews(bean)
                }

                // The exception is nullable; when it is null, the toast is given a null message.
                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                }

            })
    }

    override fun showLoading() {
        super.showLoading()
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
        DialogUtils.showDefaultLoading()
    }

    // 填充View
    private fun fillViews(bean: PersonalDataBean?) {
        // A null bean leaves every view at its layout default.
        if (bean != null) {
            (getView(R.id.tv_name) as TextView).text = bean.realName ?: ""
            (getView(R.id.tv_account_value) as TextView).text = bean.userName ?: ""
            (getView(R.id.tv_phone_value) as TextView).text = bean.mobile ?: ""
            (getView(R.id.tv_role_value) as TextView).text = bean.roleName ?: ""
            (getView(R.id.tv_account_area_value) as TextView).text = bean.areaScope ?: ""
            val shopList = bean.shopList
            // A null list counts as zero shops, the same as an empty one, so both take the else
            // branch and hide the label and the value.
            if ((shopList?.size ?: 0) > 0) {
                var shopNames = ""
                shopList?.size?.let {
                    for (i in 0 until it) {
                        // Names are joined with a newline, and none follows the last: shops A, B
                        // and C give "A\nB\nC", one name per line.
                        shopNames += if (i == (bean.shopList?.size ?: 0) - 1) {
                            bean.shopList?.get(i)?.shopName
                        } else {
                            bean.shopList?.get(i)?.shopName + "\n"
                        }
                    }
                    (getView(R.id.tv_account_associated_shop_value) as TextView).text = shopNames
                }
            } else {
                (getView(R.id.tv_account_associated_shop) as TextView).visibility = View.GONE
                (getView(R.id.tv_account_associated_shop_value) as TextView).visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_person_info

    /**
     * The cache is checked first, and findViewById runs only on a miss; the result is stored back
     * under the same id. Callers cast the result straight to TextView.
     */
    fun getView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()
        val view = viewCache!![id] ?: findViewById<View>(id)
        viewCache!!.put(id, view)
        return view
    }

    /**
     * Created on the first getView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

}
