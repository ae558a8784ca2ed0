package com.lannetia.appupdate.download;

import com.lannetia.appupdate.callback.DownloadListener;

/**
 * desc    : 任务下载基类
 */
public abstract class DownloadTask {

    /**
     * 开始下载
     *
     * @param apkUrl    下载链接
     * @param apkName   apk名
     * @param listener 下载监听
     */
    public abstract void startDownload(String apkUrl, String apkName, DownloadListener listener);
}
