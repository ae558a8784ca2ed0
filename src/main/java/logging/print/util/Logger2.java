package logging.print.util;

import app.util.AppLogger;

/**
 * Debug log through AppLogger.
 */
public class Logger2 {

  /**
   * Logs message, formatted with args when there are any.
   */
  public static void debug(String message, Object... args) {
    AppLogger.logMessage(args == null || args.length == 0 ? message : String.format(message, args));
  }

  public static void print(String tag, String message) {
    AppLogger.logWithTag(tag, message);
  }
}
