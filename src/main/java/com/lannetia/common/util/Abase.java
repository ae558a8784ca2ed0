package com.lannetia.common.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application so that the other utils can reach a Context. Set once at start.
 */
public class Abase {

    private static Application application;

    public static void initialize(Application app) {
        application = app;
    }

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("Abase.initialize(Application) was not called");
        }
        return application;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
