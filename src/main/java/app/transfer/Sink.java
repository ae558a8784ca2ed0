package app.transfer;

import java.io.IOException;

/**
 * {@code Sink} receives the bytes of a download, between start and finish.
 */
public interface Sink {

  void start(DownloadRequest request) throws IOException;

  void write(byte[] buffer, int offset, int length) throws IOException;

  void finish() throws IOException;
}
