package app.transfer;

import java.io.IOException;
import java.io.InputStream;

/**
 * {@code StreamSource} opens the stream a download reads from.
 */
public interface StreamSource {

  InputStream open(DownloadRequest request) throws IOException;
}
