/*
 * Starts the system image-capture activity with a pre-created output file. openCamera asks
 * createImageFile for an empty file named by the current time, stores its absolute path through
 * PreferencesUtil, pins the intent to a camera package found by findCameraPackage when that
 * package has a launch intent, attaches the file's URI as the capture output and starts the
 * activity for result. Nothing is returned, so the stored path is the only record here of where
 * the photo should land.
 */
package com.normeno.app.crm.channel.photo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lannetia.common.util.PreferencesUtil;
import com.lannetia.common.util.ToastUtils;
import com.lannetia.flutter.container.container.bridge.photo.CameraHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraLauncher {
    /**
     * Prefers a DCIM/camera folder on external storage when it is mounted, else a pics folder in
     * the app cache; if the folder cannot be made, createNewFile then fails with an IOException,
     * which shows a toast and returns null.
     */
    private static File createImageFile(String picName, Activity activity) {

        String cameraFilePath;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//有SD卡
            cameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "camera" + File.separator;
        } else {//无SD卡

            cameraFilePath = activity.getCacheDir().getAbsolutePath() + File.separator + "pics" + File.separator;
        }

        File dir = new File(cameraFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // An existing file with the same name is reused as is rather than replaced.
        File file = new File(cameraFilePath + picName);
        //如果不存在则创建一个文件
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
                ToastUtils.showShort("文件没有创建成功");
                return null;
            }
        }
        return file;

    }

    public static void openCamera(Activity activity) {

        // Prefixing System.currentTimeMillis() makes each call's file name differ unless two calls
        // land in the same millisecond.
        File out = createImageFile(System.currentTimeMillis() + "xyy.png", activity);
        if (out == null) {
            return;
        }
        // Saved before launching because nothing else this method returns records where the photo
        // goes.
        PreferencesUtil.setCameraImaFilePath(out.getAbsolutePath());
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            // Pinning is best-effort: with a package that has a launch intent the capture goes
            // straight to that app; otherwise, or if any lookup throws, the intent stays implicit
            // and the system resolves it.
            String cameraPackage = findCameraPackage(activity);
            if (cameraPackage == null) {
                // Only a null result falls back to this default; an empty string from a scan with
                // no match is passed on to the launch-intent check.
                cameraPackage = "com.android.camera";
            }
            if (activity.getPackageManager().getLaunchIntentForPackage(cameraPackage) != null) {
                intent.setPackage(cameraPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, "com.normeno.app.crm.channel.fileprovider", out);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(out);
            }

            if (out == null) {
                ToastUtils.showShort("可能该功能无法使用");
            }
            if (out != null && !out.exists()) {
                ToastUtils.showShort("文件无法创建");
            }

            if (uri == null) {
                ToastUtils.showShort("应用有异常发生");
            }


            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when setting the output failed, so the camera still opens; the result arrives
        // at the activity's onActivityResult with request code 101.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * 扫描设备相机
     *
     * @param activity Activity
     * @return 相机包名
     */
    private static String findCameraPackage(Activity activity) {
        // A package matches when its label contains one of the words in this list, such as "相机" or
        // "Camera".
        // The first matching system app ends the scan; otherwise the last match wins, and an empty
        // string means no match.
        try {
            String pkg = "";
            // Flags 0 fetch only basic package info; each entry's label is loaded and matched, and
            // an exception on one package skips just that package.
            List<PackageInfo> pinfos = activity.getPackageManager()
                    .getInstalledPackages(0);
            for (int i = 0; i < pinfos.size(); i++) {
                PackageInfo pInfo;
                try {
                    pInfo = pinfos.get(i);
                    if (CameraHelper.matchesCameraTag(pInfo.applicationInfo.loadLabel(
                            activity.getPackageManager()).toString(), "相机,照相机,照相,拍照,摄像,Camera,camera")) {
                        pkg = pInfo.packageName;
                        if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // null comes back only when the outer package lookup throws; a scan with no match
            // returns the empty string.
            if (pkg != null) {
                return pkg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
