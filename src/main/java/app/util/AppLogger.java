package app.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normeno.app.crm.platform.AppInitializer;

/**
 * {@code AppLogger} is a tool to format log message and level.
 * Output is enabled only when {@code AppInitializer.isDebug()} returns true.
 */
public class AppLogger {

  /**
   * Read once at class load, so later changes to AppInitializer.isDebug() are not seen.
   */
  private static boolean debugMode = AppInitializer.isDebug();

  static {
    f.g.a.h_2.b builder = f.g.a.h_2.a();
    builder.a(false);
    builder.a(1);
    builder.b(1);
    builder.a(new f.g.a.d_2() {

      private int lastIndex;

      @Override
      public void a(int priority, @Nullable String tag, @NonNull String message) {
        // The digit is prefixed to the tag so consecutive lines never share a tag.
        Log.println(priority, nextTag() + tag, message);
      }

      // Random digit prefix that differs from the previous one.
      private String nextTag() {
        // Example: previous 9, drawn 9, gives (9 + 1) % 10 = 0. lastIndex starts at 0, so a first
        // draw of 0 becomes 1.
        int index = (int) (Math.random() * 10);
        if (index == lastIndex) {
          index += 1;
          index = index % 10;
        }
        lastIndex = index;
        return String.valueOf(index);
      }
    });
    builder.a("----");
    f.g.a.h_2 strategy = builder.a();
    f.g.a.f_2.a(new f.g.a.a(strategy) {
      @Override
      public boolean a(int priority, @Nullable String tag) {
        // Same answer for every priority and tag, so debugMode gates all output.
        return debugMode;
      }
    });
  }

  public static void logWithTag(String tag, String message) {
    f.g.a.f_2.a(tag).b(message);
  }

  public static void logMessage(String message) {
    f.g.a.f_2.a(message, new Object[0]);
  }

  public static void logObject(Object object) {
    f.g.a.f_2.a(object);
  }

}
