/*
 * Checks that WeChat is installed and shares a product or shop page to WeChat as a webpage
 * message. shareProduct and shareShop each fetch share data, then call showShareDialog.
 * showShareDialog starts a background thread that downloads the thumbnail and opens a bottom
 * sheet. Tapping a share button dismisses the sheet, rechecks WeChat, scales the icon to 64x64 and
 * hands it to sendWebpage, which sends the request through the API object from WXEntryActivity.
 * The icon is read only when the button is tapped, so the download and the tap race each other.
 */
package com.normeno.app.crm.channel.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import sdk.lib.image.util.BitmapUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseView
import com.normeno.app.crm.channel.bean.ShopShareBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.view.activity.ChooseGoodsActivity
import com.normeno.app.crm.channel.view.activity.GoodsManageActivity
import com.normeno.app.crm.channel.wxapi.WXEntryActivity
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WeChatShareHelper {
    /**
     * 检查微信 app 是否可用
     */
    fun isWeChatInstalled(): Boolean {
        // Stays false unless the package scan finds the WeChat package name. Every false result
        // also shows a toast, so callers only need to check the return value.
        var checkValue = false
        val pm = Abase.getContext().packageManager
        // A null package list is treated the same as WeChat not being installed.
        if (null == pm?.getInstalledPackages(0)) {
            ToastUtils.showShort("您的手机尚未安装微信，请先安装微信再分享")
        } else {
            //  获取手机里所有的app并存在对应的集合里
            val pInfo = pm.getInstalledPackages(0)
            //  遍历所有得到的包
            for (info in pInfo!!) {
                //  获取包名
                val packageName = info?.packageName
                //  判断这个包名在给定的包里是否存在
                if ("com.tencent.mm" == packageName) {
                    //  如果存在  就将返回值变成true
                    checkValue = true
                    break
                }
            }
            if (!checkValue)
                ToastUtils.showShort("您的手机尚未安装微信，请先安装微信再分享")

        }
        return checkValue
    }


    class ShareDialogBuilder {

        /**
         * Returns null when there is no activity, so callers must null-check before showing it.
         * Both share buttons use one ShareClickListener and are told apart later by view id;
         * cancel only dismisses.
         */
        private fun createSheet(activity: Activity?, listener: View.OnClickListener?): BottomSheetDialog? {
            activity ?: return null
            val dialog = BottomSheetDialog(activity)
            val view = activity.layoutInflater.inflate(R.layout.dialog_sheet_share_wx, null)
            val wechatTv = view.findViewById<View>(R.id.sheet_bottom_wechat)
            val friendTv = view.findViewById<View>(R.id.sheet_bottom_friend)
            val cancelTv = view.findViewById<View>(R.id.sheet_bottom_cancel)
            val cl = ShareClickListener(dialog, listener)
            friendTv.setOnClickListener(cl)
            wechatTv.setOnClickListener(cl)
            cancelTv.setOnClickListener(DismissListener(dialog))
            dialog.setContentView(view)
            return dialog

        }

        /**
         * Dismisses the sheet before the WeChat check, so the sheet closes even when WeChat is
         * missing; in that case the wrapped listener is skipped.
         */
        class ShareClickListener(private val dialog: BottomSheetDialog, private val listener: View.OnClickListener?) : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                if (isWeChatInstalled()) {
                    listener?.onClick(v)
                }
            }
        }

        class DismissListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        }

        /*药品分享*/
        fun shareProduct(activity: BaseActivity?, productId: String?) {
            activity?.let {
                // The coroutine is bound to the activity's lifecycle, so it is cancelled when the
                // activity is destroyed and no dialog is shown afterwards.
                activity.lifecycleScope.launch {
                    /**网络请求*/
                    val result = try {
                        // Runs the blocking request on the IO dispatcher, then resumes in the
                        // lifecycle scope to build the dialog.
                        withContext(Dispatchers.IO) {
                            ApiEngine.getNoCache().getApiService().getNewShareDrugWord(productId)
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine ends normally instead of
                        // showing the failure toast.
                        throw e
                    } catch (e: Exception) {
                        // Uses the server's user message for an ApiException and a generic failure
                        // text otherwise, then abandons the share.
                        ToastUtils.showShort((e as? ApiException)?.errorUserMsg ?: "分享失败")
                        return@launch
                    }

                    /*分享弹窗*/

                    /*网络图片处理*/
                    var imageUrl = result.data.imageUrl
                    // Relative paths get the upload host plus a min/ prefix, e.g. "p/1.png"
                    // becomes ApiEngine.uploadUrl + "min/p/1.png". Any value already containing
                    // http is used as is.
                    if (!imageUrl.contains("http")) {
                        imageUrl = ApiEngine.uploadUrl + "min/${imageUrl}"

                    }
                    showShareDialog(activity, imageUrl, result.data.shareUrl, result.data.showName, result.data.content)

                }
            }
        }

        /*店铺分享*/
        fun shareShop(activity: Activity?, view: BaseView?, shopId: String?) {
            // Tracking runs only for the two goods screens; other activities go straight to the
            // request.
            activity?.let {
                when (activity) {
                    is ChooseGoodsActivity -> {
                        val parameters = HashMap<String, String>()
                        parameters["XYYProductSelectVC"] = "share"
                        BehaviorTracker.trackEvent("productSelect_share", parameters)
                    }
                    is GoodsManageActivity -> {
                        val parameters = HashMap<String, String>()
                        parameters["XYYGoodsManagementVC"] = "share"
                        BehaviorTracker.trackEvent("GoodsManagement_share", parameters)
                    }
                }
            }
            // The request is made even when activity is null; onData then shows nothing.
            ApiEngine.getNoCache().getApiService().getShareShop(shopId)
                .compose(RxTransformers.applyProgress(view))
                .subscribe(object : ResponseObserver<ShopShareBean>() {
                    override fun onData(bean: ShopShareBean?) {
                        bean ?: return
                        /*分享弹窗*/
                        activity?.let { showShareDialog(activity, bean.shopLogo, bean.shareUrl, bean.shopName, bean.content) }

                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }

                })
        }


        /**
         * scene 0 sends to a chat session and 1 to the timeline; any other value leaves the
         * request's default scene.
         */
        private fun sendWebpage(webpageUrl: String?, title: String?, description: String?, bitmap: Bitmap?, scene: Int?) {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = webpageUrl
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = description
            // The bitmap is recycled after encoding, so the caller's thumb must not be used again
            // after this call.
            msg.thumbData = bitmap.toPngBytes(true)
            val req = SendMessageToWX.Req()
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            when (scene) {
                0 -> req.scene = SendMessageToWX.Req.WXSceneSession
                1 -> req.scene = SendMessageToWX.Req.WXSceneTimeline
            }

            val iwxapi = WXEntryActivity.getApi()
            iwxapi?.sendReq(req)
        }

        /**
         * A null bitmap yields an empty array. PNG is lossless, so the quality of 100 does not
         * change the output.
         */
        private fun Bitmap?.toPngBytes(needRecycle: Boolean): ByteArray {
            val output = ByteArrayOutputStream()
            if (this != null) {
                compress(Bitmap.CompressFormat.PNG, 100, output)
            }
            if (needRecycle && this != null) {
                recycle()
            }
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }


        private fun showShareDialog(activity: Activity?, imageUrl: String?, shareUrl: String?, title: String?, description: String?): Bitmap? {

            // The download starts before the sheet is shown, so it can finish while the user picks
            // a target.
            val iconDownloadTask = IconDownloadTask(imageUrl)
            Thread(iconDownloadTask).start()
            val bottomSheetDialog = createSheet(activity, View.OnClickListener { v ->
                var thumb: Bitmap? = iconDownloadTask.bitmap
                if (thumb == null) {
                    ToastUtils.showShort("图标下载失败")
                    return@OnClickListener
                }
                // If scaling throws, the unscaled download is sent instead.
                thumb = try {
                    BitmapUtils.scaleBitmap(thumb, 64, 64)
                } catch (e: Exception) {
                    iconDownloadTask.bitmap
                }
                if (thumb == null) {
                    ToastUtils.showShort("图标压缩失败")
                    return@OnClickListener
                }
                // The friend button posts to the timeline (scene 1) and the wechat button to a
                // chat (scene 0).
                when (v?.id) {
                    R.id.sheet_bottom_friend -> sendWebpage(shareUrl, title, description, thumb, 1)
                    R.id.sheet_bottom_wechat -> sendWebpage(shareUrl, title, description, thumb, 0)
                }
            })
            bottomSheetDialog?.show()
            // Returns the bitmap as stored at this moment, which is null unless the download
            // thread has already finished.
            return iconDownloadTask.bitmap
        }


        private class IconDownloadTask(private val url: String?) : Runnable {
            /**
             * Volatile so the value written on the download thread is visible to the click handler
             * on the UI thread.
             */
            @Volatile
            var bitmap: Bitmap? = null

            override fun run() {
                try {
                    // A null or malformed url throws MalformedURLException, which is an
                    // IOException. It lands in the catch and bitmap stays null.
                    val urlConn = URL(url).openConnection()
                    try {
                        urlConn.connect()
                        // decodeStream returns null for data it cannot decode. use closes the
                        // stream, and the finally disconnects in every case.
                        bitmap = urlConn.getInputStream().use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                    } finally {
                        (urlConn as? HttpURLConnection)?.disconnect()
                    }
                } catch (e: IOException) {
                    // Only IOException is caught; any other exception ends the thread without
                    // setting bitmap.
                    e.printStackTrace()
                }

            }
        }


    }
}
