package app.transfer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * {@code DownloadWriter} makes sink writing easily
 */
public class DownloadWriter {

  /**
   * Call {@link Sink#start(DownloadRequest)}, then write bytes from an input stream to the sink.
   * Finally, call {@link Sink#finish()}.
   */
  public static void writeStream(StreamSource source, DownloadRequest request, Sink sink)
      throws IOException {
    // Null until the source opens, so the finally block closes only a stream that was actually
    // opened.
    InputStream inputStream = null;
    try {
      inputStream = source.open(request);
      // The sink receives a new DownloadRequest built from the caller's request, not the caller's
      // own instance.
      sink.start(new DownloadRequest(request));
      byte[] buffer = new byte[1 << 14]; // 16384
      int length;
      // read returns -1 only at end of stream, and each write passes exactly length bytes, never
      // the whole 16384-byte buffer.
      while ((length = inputStream.read(buffer)) != -1) {
        sink.write(buffer, 0, length);
      }
      // Reached only after a full read. If open, start or write throws, the stream is still closed
      // but finish is never called.
      sink.finish();
    } finally {
      if (inputStream != null) {
        inputStream.close();
      }
    }
  }

  /**
   * Call {@link Sink#start(DownloadRequest)}, then write bytes from a file to the sink. Finally,
   * call {@link Sink#finish()}.
   */
  public static void writeFile(DownloadRequest request, File file, long lastModified, Sink sink)
      throws IOException {
    // The sink sees the file as fully downloaded: offset 0, with total and downloaded length both
    // equal to file.length(), e.g. 5000 and 5000.
    DownloadRequest copiedRequest = new DownloadRequest(request);
    copiedRequest.setOffset(0);
    copiedRequest.setTotalLength(file.length());
    copiedRequest.setDownloadedLength(file.length());
    copiedRequest.setLastModified(lastModified);

    BufferedInputStream input = null;
    try {
      input = new BufferedInputStream(new FileInputStream(file));
      sink.start(new DownloadRequest(copiedRequest));
      byte[] bytes = new byte[1 << 14]; // 16384
      int length;
      while ((length = input.read(bytes)) != -1) {
        sink.write(bytes, 0, length);
      }
      sink.finish();
    } finally {
      if (input != null) {
        input.close();
      }
    }
  }
}
