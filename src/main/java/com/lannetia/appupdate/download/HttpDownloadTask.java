package com.lannetia.appupdate.download;

import android.os.Handler;
import android.os.Looper;

import com.lannetia.appupdate.callback.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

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
        listener.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(dir, apkName);
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    final int max = (int) response.body().contentLength();
                    int done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int length;
                        while ((length = in.read(buffer)) != -1) {
                            out.write(buffer, 0, length);
                            done += length;
                            final int progress = done;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(progress, max);
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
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
