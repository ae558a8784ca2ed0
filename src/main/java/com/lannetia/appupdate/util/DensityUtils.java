package com.lannetia.appupdate.util;

import android.content.Context;

/**
 * dp to pixels for the device's screen density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
