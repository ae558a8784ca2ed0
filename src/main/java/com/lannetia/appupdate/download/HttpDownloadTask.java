/*
 * Runs one apk download for a DownloadListener. startDownload calls start on the caller's thread,
 * then a new thread fetches apkUrl synchronously with a fresh OkHttpClient. It hands the response
 * to a FileCallback that writes apkName under dir. Success and failure are posted through a
 * main-looper Handler, so listener code may touch views.
 */
package com.lannetia.appupdate.download;

import android.os.Handler;
import android.os.Looper;

import com.lannetia.appupdate.callback.DownloadListener;

import java.io.File;

import lib.net.http.callback.FileCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the apk with OkHttp on a worker thread into a directory; the listener hears on the main thread.
 */
public class HttpDownloadTask extends DownloadTask {
    private final String dir;
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpDownloadTask(String dir) {
        this.dir = dir;
    }

    @Override
    public void startDownload(final String apkUrl, final String apkName, final DownloadListener listener) {
        // Called before the worker thread exists, so the dialog disables its button before any
        // progress can arrive.
        listener.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // execute blocks until the response arrives, which is why it runs off the main
                // thread; try-with-resources closes the response after writing or on failure.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                    // the body is saved, with progress on the main thread, by the http helper's file callback
                    final File file = new FileCallback(dir, apkName) {
                        // Left empty because success is posted below once convertResponse has
                        // returned the file.
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                            // Byte counts become progress and max; the dialog clamps a max below 1
                            // up to 1.
                            listener.onProgress((int) currentSize, (int) totalSize);
                        }
                    }.convertResponse(response, main);
                    // Posted only after convertResponse returns, so the file is fully written when
                    // onSuccess sees it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, from the request or from writing the file, goes to onError; e
                    // is final so the Runnable can capture it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }).start();
    }
}
