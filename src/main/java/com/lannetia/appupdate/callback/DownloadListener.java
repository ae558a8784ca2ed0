/*
 * Receives a download's start, cancellation, progress out of a maximum, resulting file or failure.
 */
package com.lannetia.appupdate.callback;

import java.io.File;

/**
 * 下载监听器
 */
public interface DownloadListener {
    void start();

    void cancel();

    void onProgress(int progress, int maxProgress);

    void onSuccess(File file);

    void onError(Exception e);
}
