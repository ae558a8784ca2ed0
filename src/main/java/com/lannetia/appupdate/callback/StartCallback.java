/*
 * No-argument callback that AppUpdate stores and exposes through getStartCallback.
 */
package com.lannetia.appupdate.callback;

public interface StartCallback {

       void onStart();

    }
