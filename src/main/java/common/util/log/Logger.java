package common.util.log;

import app.util.AppLogger;

/**
 * Tagged debug log through AppLogger.
 */
public class Logger {

  public static void log(String tag, String message) {
    AppLogger.logWithTag(tag, message);
  }
}
