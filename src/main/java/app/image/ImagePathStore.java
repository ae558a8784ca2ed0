/*
 * Singleton wrapper around a private SharedPreferences file that reads back a stored image path.
 * The only instance is created eagerly when the class loads, and its constructor pulls the
 * application context from AppInitializer. That context must therefore be available before any use
 * of this class.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.normeno.app.crm.platform.AppInitializer;

import java.util.HashSet;
import java.util.Set;

/**
 * 图片压缩路径存储类 SharePreference单例
 */
public class ImagePathStore {

    private SharedPreferences preferences;

    /**
     * Built during class initialisation, so getInstance normally returns this object directly.
     */
    private static ImagePathStore instance = new ImagePathStore();

    private Set<String> imagePathSet = new HashSet<>();

    public static final String SHARE_PREFERENCES_DEFAULT = "share_preference_default";
    private static final String SHARE_KEY_IMAGE_PATH = "imgPath";

    /**
     * 构造函数
     */
    private ImagePathStore() {
        preferences = AppInitializer.getApplication().getSharedPreferences(SHARE_PREFERENCES_DEFAULT, Context.MODE_PRIVATE);
        preferences.edit();
    }

    /**
     * 单例取得实例
     */
    public static ImagePathStore getInstance() {
        if (instance == null) {
            synchronized (SharedPreferences.class) {
                if (instance == null) {
                    instance = new ImagePathStore();
                }
            }
        }
        return instance;
    }

    /**
     * 取得图片路径
     */
    public String getImagePath() {
        // Returns an empty string when nothing has been stored under the key. Nothing in this
        // class writes that key.
        String imagePath = preferences.getString(SHARE_KEY_IMAGE_PATH, "");
        return imagePath;
    }
}
