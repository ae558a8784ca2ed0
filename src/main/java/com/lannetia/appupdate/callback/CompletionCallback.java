/*
 * No-argument callback that AppUpdate stores and exposes through getCompletionCallback.
 */
package com.lannetia.appupdate.callback;

public interface CompletionCallback {

    void  onComplete();

}
