/*
 * Callback receiving an integer status together with a silent flag.
 */
package com.lannetia.appupdate.callback;

public interface StatusCallback {

    void onStatus(int status, boolean silent);
}
