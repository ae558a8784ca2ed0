package com.normeno.app.crm.channel.bridge

import android.app.Activity
import android.content.Context
import com.baidu.location.BDLocation
import com.lannetia.flutter.container.container.bridge.BridgeImpl
import com.lannetia.flutter.container.container.bridge.callback.NetRequestParam
import com.lannetia.flutter.container.container.bridge.callback.ResultCallback
import com.lannetia.flutter.container.container.bridge.callback.ResultCallback2
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import com.normeno.app.crm.channel.CustomFlutterActivity
import com.normeno.app.crm.channel.bridge.net.ApiService
import com.normeno.app.crm.channel.bridge.net.GsonConverterFactory
import com.normeno.app.crm.channel.bridge.net.NetworkRequester
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.location.LocationHelper
import com.normeno.app.crm.channel.photo.ImageCompressor
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.GsonUtils
import com.normeno.app.crm.channel.util.PermissionDialogUtils
import com.normeno.app.crm.channel.view.activity.WebActivity
import app.rx.RxSchedulers
import common.ui.dialog.callback.ConfirmCallback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The app's side of the Flutter bridge (ContainerManager.bridge). Each method does what its handler hands it:
 * openPage opens a page (report_error's detail) in WebActivity, openPageWithTitle shows the toast handler's msg,
 * openWebView sends the network handler's request, requestLocation answers the location handler with a fix and
 * pickPhotos uploads the upload handler's photos.
 */
class ChannelBridgeImpl : BridgeImpl {

    override fun openPage(context: Context, url: String) {
        WebActivity.start(context as? Activity, url, null)
    }

    /** ToastHandler hands the toast text and its duration type. */
    override fun openPageWithTitle(context: Context, url: String?, title: String?) {
        ToastPresenter().showToast(context, url, title)
    }

    /** Answers true when confirmed, false when cancelled. */
    override fun showDialog(context: Context, callback: ResultCallback) {
        DialogUtils.showOptionsDialogDual(context, "提示", "取消", "确定", object : ConfirmCallback() {
            override fun onConfirm() = callback.success(true)
        }, object : ConfirmCallback() {
            override fun onConfirm() = callback.success(false)
        })
    }

    /** Answers the next fix as latitude, longitude and address. */
    override fun requestLocation(context: Context, callback: ResultCallback) {
        val helper = LocationHelper.getInstance()
        val listener = object : LocationHelper.LocationListener {
            override fun onReceiveLocation(location: BDLocation) {
                helper.unregisterListener(this)
                // A failed fix carries Double.MIN_VALUE coordinates.
                if (location.latitude == Double.MIN_VALUE || location.longitude == Double.MIN_VALUE) {
                    callback.error(ErrorCode.COMMON_ERROR.errorCode, "定位失败")
                } else {
                    callback.success(mapOf("latitude" to location.latitude, "longitude" to location.longitude, "address" to location.addrStr))
                }
            }
        }
        helper.registerListener(listener)
        helper.requestLocation(context as Activity, false, object : PermissionDialogUtils.CancelListener {
            override fun cancel() {
                helper.unregisterListener(listener)
                callback.error(ErrorCode.COMMON_ERROR.errorCode, "没有定位权限")
            }
        })
    }

    /** HttpHandler hands the method, path, content type, parameters and headers of a request to the app's server. */
    override fun openWebView(context: Context, url: String, title: String, body: String, cookies: Any?, headers: Map<String, String?>?, requestParam: NetRequestParam?) {
        NetworkRequester().sendRequest(context, url, title, body, cookies, headers.orEmpty().mapValues { it.value ?: "" }, requestParam ?: return)
    }

    /**
     * ImageUploadHandler hands the upload URL (absolute or under the server's base URL), the local photos and the
     * width and height limit; each photo is compressed in a copy and all go up in one multipart request, whose
     * answer comes back as a map.
     */
    override fun pickPhotos(activity: FlutterRunnerActivity, mediaType: String, encodeImages: List<String>, maxCount: Int, type: Int, callback: ResultCallback2<Map<String, Any?>, String>) {
        if (mediaType.isEmpty() || RetrofitClient.baseUrl.toHttpUrl().resolve(mediaType) == null) {
            return callback.error(ErrorCode.INVALID_URL.errorCode, ErrorCode.INVALID_URL.errorMsg)
        }
        if (encodeImages.isEmpty()) return callback.error(ErrorCode.PHOTO_LIST_EMPTY.errorCode, ErrorCode.PHOTO_LIST_EMPTY.errorMsg)
        val photos = encodeImages.map { File(it) }
        if (photos.any { !it.isFile }) return callback.error(ErrorCode.INVALID_LOCAL_PATH.errorCode, ErrorCode.INVALID_LOCAL_PATH.errorMsg)
        val parts = photos.mapIndexed { i, photo ->
            // ImageCompressor overwrites the file it is given, so it gets a copy and the caller's photo stays as it is.
            val copy = photo.copyTo(File(activity.cacheDir, "bridge_upload/$i-${photo.name}"), true)
            if (ImageCompressor.compressImage(copy, maxCount * type, false, null, null).isEmpty()) {
                return callback.error(ErrorCode.PHOTO_COMPRESS_FAIL.errorCode, ErrorCode.PHOTO_COMPRESS_FAIL.errorMsg)
            }
            MultipartBody.Part.createFormData("files", copy.name, copy.asRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        val disposable = RetrofitClient.getInstance().create(ApiService::class.java, GsonConverterFactory.create())
            .upload(mediaType, parts).compose(RxSchedulers.ioToMain())
            .subscribe({ answer -> callback.success(GsonUtils.fromJsonToMap<Any?>(answer)) },
                { e -> callback.error(ErrorCode.REQUEST_ERROR.errorCode, e.message ?: ErrorCode.REQUEST_ERROR.errorMsg) })
        (activity as? CustomFlutterActivity)?.compositeDisposable?.add(disposable)
    }
}
