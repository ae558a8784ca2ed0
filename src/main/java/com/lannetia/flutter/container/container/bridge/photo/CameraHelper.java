package com.lannetia.flutter.container.container.bridge.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Builds camera capture intents and resolves picked image URIs to files. Failures are logged or
 * shown as toasts rather than thrown.
 */
public class CameraHelper {

    /**
     * 启动相机
     */
    public static void openCamera(Fragment fragment) {
        Activity activity = fragment.getActivity();
        // The timestamp prefix makes each capture name unique, e.g. "1700000000000xyy.png". The
        // path is stored under "imgPath" in "flutter_sp"; when the file was not created an empty
        // path is stored, so an earlier capture is not read back.
        final File file = createImageFile("" + System.currentTimeMillis() + "xyy.png", activity);
        SharedPreferences sp = activity.getSharedPreferences("flutter_sp", Context.MODE_PRIVATE);
        sp.edit().putString("imgPath", file != null ? file.getAbsolutePath() : "").apply();

        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            // Pins the intent to one camera package only if that package can be launched.
            // Otherwise any app handling ACTION_IMAGE_CAPTURE may answer, and a lookup exception
            // leaves the intent unpinned.
            String cameraPackageName = findCameraPackage(activity);
            if (cameraPackageName == null) {
                cameraPackageName = "com.android.camera";
            }
            //查找手机是正常的安装有此相机
            if (activity.getPackageManager().getLaunchIntentForPackage(cameraPackageName) != null) {
                intent.setPackage(cameraPackageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Uri uri;
            // From API 24 the output goes through a content URI whose authority must be the app
            // package plus ".fileprovider". The read grant lets the camera app use that URI; older
            // versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            // These checks only show a message; the intent is still started below.
            if (file == null) {
                Toast.makeText(activity, "可能该功能无法使用", Toast.LENGTH_SHORT).show();
            }
            if (file != null && !file.exists()) {
                Toast.makeText(activity, "文件无法创建", Toast.LENGTH_SHORT).show();
            }
            if (uri == null) {
                Toast.makeText(activity, "应用有异常发生", Toast.LENGTH_SHORT).show();
            }

            //指定照片的保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result comes back to this fragment with request code 101.
        fragment.startActivityForResult(intent, 101);
    }

    /**
     * 在外部存储的相机目录或缓存目录中创建文件
     */
    private static File createImageFile(String fileName, Activity context) {
        // Uses DCIM/camera on mounted external storage, else cache/pics. An existing file of the
        // same name is reused; null is returned only when createNewFile throws.
        boolean isScdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        String path = "";
        if (isScdcardExist) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "camera" + File.separator;
        } else {
            path = context.getCacheDir().getAbsolutePath() + File.separator + "pics" + File.separator;
        }
        File pathFolder = new File(path);
        if (!pathFolder.exists()) {
            pathFolder.mkdirs();
        }
        File tmpFile = new File(path + fileName);
        if (!tmpFile.exists()) {
            try {
                tmpFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "文件没有创建成功", Toast.LENGTH_SHORT).show();
                return null;
            }
        }
        return tmpFile;
    }


    /**
     * 查找相机包名
     */
    private static String findCameraPackage(Activity activity) {
        // A label matches when it contains one of the listed words: "相机" and "Camera Pro" both
        // match. The first system app match stops the search; otherwise the last matching app
        // wins. With no match this returns "", not null.
        try {
            String tagCamera = "相机,照相机,照相,拍照,摄像,Camera,camera";

            List<PackageInfo> packageInfoList = activity.getPackageManager().getInstalledPackages(0);
            String cameraPkgName = "";//相机apk包名
            for (int i = 0; i < packageInfoList.size(); i++) {
                try {
                    PackageInfo pak = packageInfoList.get(i);
                    if (matchesCameraTag(pak.applicationInfo.loadLabel(activity.getPackageManager()).toString(), tagCamera)) {//判断是否为相机应用
                        cameraPkgName = pak.packageName;

                        if ((pak.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {//true 表示为系统应用, false表示普通应用
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (cameraPkgName != null) {
                return cameraPkgName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean matchesCameraTag(String label, String tagCamera) {
        for (String tag : tagCamera.split(",")) {
            if (label.contains(tag)) {
                return true;
            }
        }
        return false;
    }


    /**
     * A media document ID such as "image:42" yields _ID=42 for a MediaStore query. Other document
     * authorities and other schemes leave filePath null, and null is returned.
     */
    public static File getFileFromUri(Uri uri, Activity activity) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (uri.getAuthority().equals("com.android.providers.media.documents")) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                filePath = queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, activity);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是content类型的URI
            filePath = queryDataPath(uri, null, activity);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file类型的Uri,直接获取图片路径即可
            filePath = uri.getPath();
        }

        return filePath == null ? null : new File(filePath);
    }

    /**
     * Returns the DATA column of the first row, or null when there is no cursor, no rows or no
     * DATA column. A cursor that was opened is always closed.
     */
    private static String queryDataPath(Uri uri, String selection, Activity activity) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index != -1 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }
}
