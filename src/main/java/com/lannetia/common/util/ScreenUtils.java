package com.lannetia.common.util;

/**
 * Screen size in pixels, from the application's display metrics.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Abase.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Abase.getResources().getDisplayMetrics().heightPixels;
    }
}
