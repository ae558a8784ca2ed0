package com.normeno.app.crm.channel.photo;

import android.os.Environment;

import com.normeno.app.crm.platform.AppInitializer;

import java.io.File;

/**
 * Creates the folders the camera writes to before the first capture: the photo folder
 * (DCIM/camera when external storage is mounted) and the app's picture cache folder.
 */
public class PictureCacheHelper {

    public static void initImageDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mkdirs(new File(Environment.getExternalStorageDirectory(), "DCIM" + File.separator + "camera"));
        }
    }

    public static void initCacheDir() {
        mkdirs(new File(AppInitializer.getApplication().getCacheDir(), "pics"));
    }

    private static void mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
