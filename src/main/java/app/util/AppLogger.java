/*
 * Configures the shared Logger once, when the class loads: pretty output without thread info, one
 * method line at offset one, tag "----", and a strategy that writes to Logcat with a digit
 * prefixed to each tag. The added adapter passes output only while debugMode is true; the static
 * helpers forward to Logger.
 */
package app.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normeno.app.crm.platform.AppInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * {@code AppLogger} is a tool to format log message and level.
 * Output is enabled only when {@code AppInitializer.isDebug()} returns true.
 */
public class AppLogger {

  /**
   * Read once at class load; later changes to the debug flag are not seen.
   */
  private static boolean debugMode = AppInitializer.INSTANCE.isDebug();

  static {
    PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
    builder.showThreadInfo(false);
    builder.methodCount(1);
    builder.methodOffset(1);
    builder.logStrategy(new LogStrategy() {

      private int lastIndex;

      @Override
      public void log(int priority, @Nullable String tag, @NonNull String message) {
        Log.println(priority, nextTag() + tag, message);
      }

      // Random digit prefix that differs from the previous one.
      private String nextTag() {
        // Digit 0-9; a repeat steps to the next digit, wrapping 9 to 0, so consecutive lines never
        // share a prefix. lastIndex starts at 0, so the first line never gets 0.
        int index = (int) (Math.random() * 10);
        if (index == lastIndex) {
          index += 1;
          index = index % 10;
        }
        lastIndex = index;
        return String.valueOf(index);
      }
    });
    builder.tag("----");
    PrettyFormatStrategy strategy = builder.build();
    Logger.addLogAdapter(new AndroidLogAdapter(strategy) {
      @Override
      public boolean isLoggable(int priority, @Nullable String tag) {
        return debugMode;
      }
    });
  }

  public static void logWithTag(String tag, String message) {
    Logger.t(tag).d(message);
  }

  public static void logMessage(String message) {
    Logger.d(message, new Object[0]);
  }

  public static void logObject(Object object) {
    Logger.d(object);
  }

}
