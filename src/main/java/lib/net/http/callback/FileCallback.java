package lib.net.http.callback;

import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Saves a response body as dir/fileName, reporting progress on the main thread, then hands over the file.
 */
public abstract class FileCallback {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    /** A failed download: the network, a non-success status, or writing the file. */
    public void onError(Call call, Exception e) {
    }

    /** progress is 0..1, networkSpeed in bytes per second. */
    public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public File convertResponse(Response response, Handler main) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        File dir = new File(destDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        File file = new File(dir, fileName);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                current += length;
                final long size = current;
                final long speed = size * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(size, total, total > 0 ? (float) size / total : 0f, speed);
                    }
                });
            }
        } catch (IOException e) {
            // A part-written file would pass for a finished download next time.
            file.delete();
            throw e;
        }
        return file;
    }
}
