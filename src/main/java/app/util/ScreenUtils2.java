package app.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils2 {

  /**
   * The height in pixels of the display the activity is on.
   */
  public static int a(Activity activity) {
    DisplayMetrics metrics = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }
}
