/*
 * Wraps Context.startActivity with optional extras and transition animations; every overload
 * funnels into startActivity(Bundle, Context, Class).
 */
package com.lannetia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. From a non-Activity context the intent gets FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> clz) {
        startActivity(null, context, clz);
    }

    public static void startActivity(Bundle extras, Context context, Class<?> clz) {
        // A null context falls back to the application, which is not an Activity, so the NEW_TASK
        // flag is added.
        Context ctx = context != null ? context : Abase.getContext();
        Intent intent = new Intent(ctx, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void startActivity(Bundle extras, Activity activity, Class<?> clz, int enterAnim, int exitAnim) {
        startActivity(extras, activity, clz);
        if (activity != null) {
            // Applied after the start call; a null activity gets neither this transition nor an
            // Activity context.
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /**
     * Starts clz with one String extra under key.
     */
    public static void startActivity(Activity activity, Class<?> clz, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        startActivity(extras, activity, clz);
    }
}
