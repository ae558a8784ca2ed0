/*
 * Single no-argument callback; AppUpdate only stores it and returns it from getActionCallback.
 */
package com.lannetia.appupdate.callback;

public interface ActionCallback {

    void onAction();

}
