/*
 * Mutable holder of four long values for one download, filled in through setters that do no
 * checks, so negative or inconsistent values are stored exactly as given.
 */
package app.transfer;

/**
 * {@code DownloadRequest} describes one download: where it starts and how much of it is done.
 */
public class DownloadRequest {
  private long offset;
  private long totalLength;
  private long downloadedLength;
  private long lastModified;

  /**
   * Copies all four fields, so the copy can be changed without touching the source; a null
   * argument throws NullPointerException.
   */
  public DownloadRequest(DownloadRequest request) {
    this.offset = request.offset;
    this.totalLength = request.totalLength;
    this.downloadedLength = request.downloadedLength;
    this.lastModified = request.lastModified;
  }

  public void setOffset(long offset) {
    this.offset = offset;
  }

  public void setTotalLength(long totalLength) {
    this.totalLength = totalLength;
  }

  public void setDownloadedLength(long downloadedLength) {
    this.downloadedLength = downloadedLength;
  }

  public void setLastModified(long lastModified) {
    this.lastModified = lastModified;
  }
}
