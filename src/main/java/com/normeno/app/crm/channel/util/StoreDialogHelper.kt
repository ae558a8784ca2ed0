/*
 * Requests a shop list from the API and lets the user pick a shop, reporting the outcome through
 * three mutable listener properties rather than through parameters. showConditionStores feeds
 * StoreListCallback and showStoreInfo feeds StoreInfoCallback. Each callback either reports
 * directly or opens a shop list dialog or a titled plain list, depending on popup, and that
 * dialog's item listener reports the tapped index later. The object is one shared instance, so the
 * listeners must be set before the response or tap arrives, and the caller that set them last
 * receives every result.
 */
package com.normeno.app.crm.channel.util

import android.app.Activity
import androidx.core.content.ContextCompat
import com.lannetia.common.dialog.entity.DialogMenuItem
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemStore
import com.normeno.app.crm.channel.bean.StoreInfoBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.BaseResponse
import com.normeno.app.crm.channel.http.SimpleObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers

/**
 * 店铺列表请求与店铺选择弹窗
 */
object StoreDialogHelper {

    /**
     * Receives the chosen index and the full row list. The Boolean is true when the index came
     * from a dialog tap, and false when the only row was taken without asking.
     */
    var pickListener: ((Int, List<ItemStore?>, Boolean) -> Unit)? = null

    /**
     * Receives the index, the rows, and the response's displayButton and isPopup flags, each
     * judged by FlagConverter.isTrueValue.
     */
    var storeInfoListener: ((Int, List<ItemStore>, Boolean, Boolean) -> Unit)? = null

    /**
     * Gets the code and message of an unsuccessful StoreListCallback response; when it is null, an
     * alert is shown instead. StoreInfoCallback never calls it.
     */
    var errorListener: ((Int, String) -> Unit)? = null

    /**
     * When popup is true, ListDialogs.showShopListDialog is used with subTitle as its third
     * argument; otherwise a plain titled list of shop names is shown.
     */
    fun showConditionStores(
        activity: Activity,
        shopCode: String?,
        title: String,
        view: BaseView,
        // true 时使用店铺列表弹窗，否则使用普通列表弹窗
        popup: Boolean,
        subTitle: String? = null
    ) {
        ApiEngine.getNoCache().apiService.getSelectShop(shopCode)
            .compose(RequestTransformers.applyErrorHandler(view))
            .subscribe(StoreListCallback(popup, activity, title, subTitle))
    }

    fun showStoreInfo(
        activity: Activity,
        title: String,
        view: BaseView,
        // true 时使用店铺列表弹窗，否则使用普通列表弹窗
        popup: Boolean,
        shopCode: String? = null
    ) {
        ApiEngine.getNoCache().apiService.getUserShopCode(shopCode)
            .compose(RequestTransformers.applyErrorHandler(view))
            .subscribe(StoreInfoCallback(popup, activity, title, shopCode))
    }

    private class StoreListCallback(
        private val popup: Boolean,
        private val activity: Activity,
        private val title: String,
        private val subTitle: String?
    ) : SimpleObserver<BaseResponse<ConditionBean<ItemStore>>>() {
        override fun onData(response: BaseResponse<ConditionBean<ItemStore>>?) {
            response ?: return
            if (response.isSuccess) {
                val rows = response.data?.list
                // A single row is picked at once, and only two or more rows open a dialog, unlike
                // StoreInfoCallback.
                if (!rows.isNullOrEmpty()) {
                    if (rows.size > 1) {
                        if (popup) {
                            ListDialogs.showShopListDialog(
                                activity,
                                title,
                                subTitle,
                                rows,
                                StoreListPopupListener(rows)
                            )
                        } else {
                            val items = ArrayList<DialogMenuItem>()
                            for (i in rows.indices) {
                                // Labels come from shopName, and a null row gives a null label
                                // through the safe call.
                                val item = DialogMenuItem(rows[i]?.shopName, i)
                                items.add(item)
                            }
                            ListDialogs.showTitledListDialog(
                                activity,
                                title,
                                items,
                                StoreListSelectListener(rows)
                            )
                        }
                    } else {
                        pickListener?.invoke(0, rows, false)
                    }
                } else {
                    ToastUtils.showShort("无可用店铺，暂无法进行操作")
                }
            } else {
                if (errorListener != null) {
                    errorListener?.invoke(response.code, response.msg)
                } else {
                    // This alert is styled inline and cannot be dismissed by a tap outside it.
                    DialogUtils.showAlert(activity, response.msg, "确认", null)
                            .bgColor(ContextCompat.getColor(activity, R.color.color_ec1b33))
                            .cornerRadius(2.0f)
                            .dividerColor(ContextCompat.getColor(activity, R.color.color_2d2d2d))
                            .heightScale(17f)
                            .contentTextSize(17f)
                            .contentTextColor(ContextCompat.getColor(activity, R.color.material_primary))
                            .setCanceledOnTouchOutside(false)
                }
            }
        }

        /**
         * Request failures only show a toast, and no listener is told.
         */
        override fun onError(e: ApiException?) {
            ToastUtils.showShort(e?.displayMessage)
        }

        /**
         * Both item listeners read pickListener when the tap happens, so a listener replaced while
         * the dialog is open receives the result.
         */
        private class StoreListPopupListener(
            private val rows: List<ItemStore?>
        ) : ListDialogs.ItemSelectCallback {
            override fun onItemSelected(i: Int) {
                pickListener?.invoke(i, rows, true)
            }
        }

        private class StoreListSelectListener(
            private val rows: List<ItemStore?>
        ) : ListDialogs.ItemSelectCallback {
            override fun onItemSelected(i: Int) {
                pickListener?.invoke(i, rows, true)
            }
        }
    }

    private class StoreInfoCallback(
        private val popup: Boolean,
        private val activity: Activity,
        private val title: String,
        private val shopCode: String?
    ) : SimpleObserver<BaseResponse<StoreInfoBean>>() {
        override fun onData(response: BaseResponse<StoreInfoBean>?) {
            response ?: return
            if (response.isSuccess) {
                // When the server's isPopup flag holds, a list is shown even for a single row; the
                // popup argument decides only which dialog style is used.
                if (FlagConverter.isTrueValue(response.data?.isPopup)) {
                    val rows = response.data?.rows
                    if (!rows.isNullOrEmpty()) {
                        if (popup) {
                            ListDialogs.showShopListDialog(
                                activity,
                                title,
                                shopCode,
                                rows,
                                StoreInfoPopupListener(rows, response.data)
                            )
                        } else {
                            val items = ArrayList<DialogMenuItem>()
                            for (i in rows.indices) {
                                val item = DialogMenuItem(rows[i]?.shopName, i)
                                items.add(item)
                            }
                            ListDialogs.showTitledListDialog(
                                activity,
                                title,
                                items,
                                StoreInfoSelectListener(rows, response.data)
                            )
                        }
                    } else {
                        ToastUtils.showShort("无可用店铺，暂无法进行操作")
                    }
                } else {
                    // Without that flag no list is shown. A single ItemStore is built around
                    // historyShopCode and reported as index 0, and the isPopup value passed on
                    // here is false, since this branch runs only when the flag does not hold.
                    val itemStore = ItemStore(null, response.data?.historyShopCode, null)
                    val rows = arrayListOf(itemStore)
                    storeInfoListener?.invoke(
                        0,
                        rows,
                        FlagConverter.isTrueValue(response.data?.displayButton),
                        FlagConverter.isTrueValue(response.data?.isPopup)
                    )
                }
            } else {
                // errorListener is not consulted here, so a failed response always shows this
                // alert.
                DialogUtils.showAlert(activity, response.msg, "确认", null)
                    .bgColor(ContextCompat.getColor(activity, R.color.color_ec1b33))
                    .cornerRadius(2.0f)
                    .dividerColor(ContextCompat.getColor(activity, R.color.color_2d2d2d))
                    .heightScale(17f)
                    .contentTextSize(17f)
                    .contentTextColor(ContextCompat.getColor(activity, R.color.material_primary))
            }
        }

        override fun onError(e: ApiException?) {
            ToastUtils.showShort(e?.displayMessage)
        }

        /**
         * The flags are read from the response captured when the dialog opened, so every tap
         * reports the same displayButton and isPopup values.
         */
        private class StoreInfoPopupListener(
            private val rows: List<ItemStore>,
            private val bean: StoreInfoBean?
        ) : ListDialogs.ItemSelectCallback {
            override fun onItemSelected(i: Int) {
                storeInfoListener?.invoke(
                    i,
                    rows,
                    FlagConverter.isTrueValue(bean?.displayButton),
                    FlagConverter.isTrueValue(bean?.isPopup)
                )
            }
        }

        private class StoreInfoSelectListener(
            private val rows: List<ItemStore>,
            private val bean: StoreInfoBean?
        ) : ListDialogs.ItemSelectCallback {
            override fun onItemSelected(i: Int) {
                storeInfoListener?.invoke(
                    i,
                    rows,
                    FlagConverter.isTrueValue(bean?.displayButton),
                    FlagConverter.isTrueValue(bean?.isPopup)
                )
            }
        }
    }
}
