package com.lannetia.common.util;

/**
 * dp/px conversion on the application's display density, rounded to the nearest pixel.
 */
public class ConvertUtils {

    public static int dp2px(float dpValue) {
        float scale = Abase.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(int dpValue) {
        return dp2px((float) dpValue);
    }

    public static int px2dp(float pxValue) {
        float scale = Abase.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
