/*
 * Each tag(...) call builds a new instance holding only that tag, and log hands the tag and
 * message to AppLogger.logWithTag.
 */
package base.log.core;

import app.util.AppLogger;

/**
 * Tagged debug log through AppLogger: {@code Logger2.tag(t).log(msg)}.
 */
public class Logger2 {

  private final String tag;

  private Logger2(String tag) {
    this.tag = tag;
  }

  public static Logger2 tag(String tag) {
    return new Logger2(tag);
  }

  public void log(String message) {
    AppLogger.logWithTag(tag, message);
  }
}
