/*
 * Looks up the shops available for a shop code and reports which one to use through
 * onItemSelected. selectShop sends the request with the view's error handler and passes the result
 * to ShopSelectCallback. That callback either answers at once or opens a shop list dialog, whose
 * ShopRowSelectListener answers later. The Boolean is true only for a code that came from a tap in
 * that dialog.
 */
package com.normeno.app.crm.channel.util

import android.app.Activity
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.base.BaseView
import com.normeno.app.crm.channel.bean.ItemStore
import com.normeno.app.crm.channel.bean.StoreInfoBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers

/**
 *<pre>
 *    desc:  多店铺切换
 */
fun selectShop(
    activity: Activity,
    view: BaseView,
    shopCode: String,
    onItemSelected: (rs: String, isSwitch: Boolean) -> Unit
) {
    ApiEngine.getNoCache().apiService.getUserShopCode(shopCode)
        .compose(RequestTransformers.applyErrorHandler(view))
        .subscribe(ShopSelectCallback(activity, shopCode, onItemSelected))
}

private class ShopSelectCallback(
    private val activity: Activity,
    private val shopCode: String,
    private val onItemSelected: (String, Boolean) -> Unit
) : ResponseObserver<StoreInfoBean>() {
    override fun onData(bean: StoreInfoBean?) {
        handleStoreInfo(bean)
    }

    private fun handleStoreInfo(bean: StoreInfoBean?) {
        bean ?: return
        val rows = bean.rows
        if (rows?.size ?: 0 > 0) {
            if ((rows?.size ?: 0) > 1) {
                ListDialogs.showShopListDialog(
                    activity, "切换店铺", shopCode,
                    rows, ShopRowSelectListener(bean, this)
                )
            } else {
                onItemSelected(rows?.get(0)?.shopCode ?: "", false)
            }
        } else {
            // An absent or empty list is reported as "-1", which callers can tell apart from a
            // single row with no shopCode, since that row is sent as "".
            onItemSelected("-1", false)
        }
    }

    override fun onError(e: ApiException?) {
        ToastUtils.showShort(e?.errorUserMsg)
    }

    /**
     * This class is nested rather than inner, so it holds an explicit reference to the outer
     * callback in order to reach its onItemSelected lambda.
     */
    private class ShopRowSelectListener(
        private val bean: StoreInfoBean,
        private val callback: ShopSelectCallback
    ) :
        ListDialogs.ItemSelectCallback {
        override fun onItemSelected(i: Int) {
            val rows: List<ItemStore>? = bean.rows
            val shopStatus = rows?.get(i)?.shopStatus
            // A row whose shopStatus is exactly 1 is ignored, and tapping it sends nothing; any
            // other status, including null, is forwarded.
            if (shopStatus == null || shopStatus != 1) {
                callback.onItemSelected(bean.rows?.get(i)?.shopCode ?: "", true)
            }
        }
    }
}
