/*
 * Lets Flutter pick images from an album screen or take a photo, replying with a list of absolute
 * file paths. execute requests camera and storage permissions; when the storage result is granted,
 * it adds a headless EmptyFragment holding this handler and the call's parameters. The fragment
 * starts AlbumActivity or the camera from onCreate and receives the outcome in onActivityResult.
 * It then checks each file and replies through the handler's result or error. The success path and
 * each checked failure remove the fragment again.
 */
package com.lannetia.flutter.container.container.bridge.handler

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.bridge.ContainerErrorCode
import com.lannetia.flutter.container.container.bridge.photo.AlbumActivity
import com.lannetia.flutter.container.container.bridge.photo.CameraHelper
import com.lannetia.flutter.container.container.bridge.photo.ImageItem
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.io.File

class PhotoHandler : BaseHandler() {
    /**
     * Kept so that a camera denial can dispose the permission subscription from inside its own
     * callback.
     */
    private var disposable: Disposable? = null
    @SuppressLint("CheckResult")
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        // requestEach emits one Permission per requested name. A camera denial reports
        // NO_CAMERA_PERMISSION, and a granted camera does nothing further. The storage result
        // either starts the picker or reports NO_STORAGE_PERMISSION.
        disposable = RxPermissions(activity).requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { permission: Permission ->
                    if (Manifest.permission.CAMERA == permission.name) {
                        if (permission.granted) Unit else {
                            error(ContainerErrorCode.NO_CAMERA_PERMISSION.errorCode, ContainerErrorCode.NO_CAMERA_PERMISSION.errorMsg)
                            disposable?.dispose()
                        }
                    } else {
                        if (permission.granted) {
                            // Added without a view or container. The tag is only a label, so a
                            // repeated call adds another fragment beside the first.
                            val photoHandleFragment = EmptyFragment()
                            photoHandleFragment.setParams(this@PhotoHandler, params)
                            activity.supportFragmentManager
                                    .beginTransaction()
                                    .add(photoHandleFragment, "photo_handler_fragment")
                                    .commitAllowingStateLoss()

                        } else error(ContainerErrorCode.NO_STORAGE_PERMISSION.errorCode, ContainerErrorCode.NO_STORAGE_PERMISSION.errorMsg)
                    }
                }

    }


    /**
     * setParams must run before the fragment is created, because onCreate reads the lateinit
     * photoParams and the fragment removes itself otherwise.
     */
    class EmptyFragment : Fragment() {


        /**
         * Set only by setParams and not saved in the fragment's state, so a fragment recreated by
         * the framework finds them uninitialized.
         */
        private lateinit var photoParams: Map<String, Any?>
        private lateinit var handler: PhotoHandler

        // 是否需要清理临时文件夹(每次系统相机拍照之前都要清理)
        private var isNeedClearTemp = true

        /**
         * Handles request code 101 by reading the path stored under imgPath in the flutter_sp
         * preferences. A missing key becomes an empty path, which fails the exists check and gives
         * NO_EXIST. An empty file gives FILE_CORRUPTED; otherwise the path is delivered as a
         * one-item list.
         */
        private fun loadSavedImage() {
            val sp = context!!.getSharedPreferences("flutter_sp", Context.MODE_PRIVATE)
            val imgPath = sp.getString("imgPath", "")
            val imgFile = File(imgPath ?: "")
            if (!imgFile.exists()) {
                handler.error(ContainerErrorCode.NO_EXIST.errorCode, ContainerErrorCode.NO_EXIST.errorMsg)

                parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                        .commitNowAllowingStateLoss()
                return
            }

            if (imgFile.length() <= 0) {
                handler.error(ContainerErrorCode.FILE_CORRUPTED.errorCode, ContainerErrorCode.FILE_CORRUPTED.errorMsg)
                parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                        .commitNowAllowingStateLoss()
                return
            }

            deliverPaths(listOf(imgFile.absolutePath))
        }

        /**
         * 清理临时文件夹
         */
        fun clearTempFiles() {
            val dir = getTempDir()
            if (dir != null) {
                val files = dir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    // Only the folder's direct children are deleted; File.delete fails on a
                    // non-empty subfolder, and each delete result is ignored.
                    for (file in files) {
                        file.delete()
                    }
                }
            }
        }

        /**
         * 获取临时文件夹
         *
         * @return
         */
        fun getTempDir(): File? {
            // Builds a fixed path under the external storage root and creates it if missing. The
            // mkdirs result is not checked.
            val pathBuilder = StringBuilder()
            pathBuilder.append(Environment.getExternalStorageDirectory().path)
                    .append("/")
                    .append("xyy")
                    .append("/")
                    .append("flutter")
                    .append("/")
                    .append("compress_temp_img")

            val tempDir = File(pathBuilder.toString())
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            return tempDir
        }

        fun setParams(handler: PhotoHandler, arguments: Map<String, Any?>) {
            this.photoParams = arguments
            this.handler = handler
        }

        /**
         * Only RESULT_OK with code 101 or 102 produces a reply. Any other result code, such as a
         * cancel, reports NO_RESULT and removes the fragment, while RESULT_OK with another request
         * code does nothing.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                when (requestCode) {
                    101 -> {
                        loadSavedImage()
                    }
                    102 -> {
                        handleAlbumResult(data)
                    }
                }
            } else {
                handler.error(ContainerErrorCode.NO_RESULT.errorCode, ContainerErrorCode.NO_RESULT.errorMsg)
                parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                        .commitNowAllowingStateLoss()
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Removes a fragment lacking its fields instead of failing on the lateinit reads. The
            // commit here is asynchronous because onCreate runs inside the manager's own state
            // change.
            if (!::photoParams.isInitialized || !::handler.isInitialized) {
                parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                        .commitAllowingStateLoss()
                return
            }
            val type = photoParams["type"]?.toString() ?: ""
            val imageCount = photoParams["imageCount"]?.toString() ?: ""

            // imageCount sets the album limit: "3" gives 3, while a missing or non-numeric value
            // gives 1. Any type other than Album or Camera launches nothing.
            activity?.let {
                when (type) {
                    "Album" -> launchAlbum(imageCount.toIntOrNull() ?: 1, it)
                    "Camera" -> launchCamera(it)
                }
            }

        }

        /**
         * 跳转相册
         *
         * @param maxNum   选择数量
         * @param activity
         */
        private fun launchAlbum(maxNum: Int, activity: FragmentActivity) {
            // AlbumActivity gets the limit as max_piece. Its answer returns under code 102, with
            // ImageItems in the result extra.
            val intent = Intent(activity, AlbumActivity::class.java)
            intent.putExtra("max_piece", maxNum)
            startActivityForResult(intent, 102)
        }

        /**
         * 打开相机
         *
         * @param activity
         */
        private fun launchCamera(activity: FragmentActivity) {
            // isNeedClearTemp starts true in each fragment, and each fragment launches once from
            // onCreate, so the folder is cleared before every camera launch started through
            // execute.
            if (isNeedClearTemp) {
                getTempDir()
                clearTempFiles()
                isNeedClearTemp = false
            }
            CameraHelper.openCamera(this@EmptyFragment)
        }

        /**
         * 回调Flutter
         *
         * @param strings
         */
        private fun deliverPaths(strings: List<String>) {
            // Replies first, skipping the reply if the handler has no result, then removes the
            // fragment synchronously before returning.
            handler.result?.success(strings)
            parentFragmentManager.beginTransaction()
                    .remove(this@EmptyFragment)
                    .commitNowAllowingStateLoss()
        }

        /**
         * 处理相册返回的图片路径
         *
         * @param data
         */
        private fun handleAlbumResult(data: Intent?) {
            // A null Intent, a missing result extra or an empty list all report RESULT_IS_EMPTY.
            val imageItems = data?.getParcelableArrayListExtra<ImageItem>("result")
            if (imageItems == null || imageItems.isEmpty()) {
                handler.error(ContainerErrorCode.RESULT_IS_EMPTY.errorCode, ContainerErrorCode.RESULT_IS_EMPTY.errorMsg)
                parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                        .commitNowAllowingStateLoss()
                return
            }
            var fl: File?
            val paths = ArrayList<String>()
            // The first bad item ends the whole call with one error and no paths. For example,
            // with three items where the second file is missing, NO_EXIST is sent and nothing is
            // delivered.
            for (item in imageItems) {
                if (item == null) {
                    handler.error(ContainerErrorCode.NO_EXIST.errorCode, ContainerErrorCode.NO_EXIST.errorMsg)
                    parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                            .commitNowAllowingStateLoss()
                    return
                }
                // Each item's path goes through CameraHelper.getFileFromUri, and a null or missing
                // file falls through to NO_EXIST.
                fl = CameraHelper.getFileFromUri(Uri.fromFile(File(item.path)), activity)
                if (fl != null && fl.exists()) {
                    // A damaged image (length <= 0) is reported as corrupted
                    if (fl.length() <= 0) {
                        handler.error(ContainerErrorCode.FILE_CORRUPTED.errorCode, ContainerErrorCode.FILE_CORRUPTED.errorMsg)
                        parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                                .commitNowAllowingStateLoss()
                        return
                    }
                    paths.add(fl.absolutePath)
                    continue
                }

                handler.error(ContainerErrorCode.NO_EXIST.errorCode, ContainerErrorCode.NO_EXIST.errorMsg)
                parentFragmentManager.beginTransaction().remove(this@EmptyFragment)
                        .commitNowAllowingStateLoss()
                return
            }
            deliverPaths(paths)
        }
    }
}
