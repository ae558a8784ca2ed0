/*
 * Hides the soft keyboard when a touch lands outside the given EditText; any other view, or a
 * touch inside, does nothing, and any exception is printed and swallowed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils2 {

  public static void hideKeyboardIfOutside(MotionEvent ev, View v, Activity activity) {
    try {
      if (v instanceof EditText) {
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0],
            top = l[1],
            bottom = top + v.getHeight(),
            right = left + v.getWidth();
        // Edges count as inside: for left 100 and width 200, right is 300, so rawX 300 keeps the
        // keyboard and 301 hides it.
        if (ev.getRawX() < left || ev.getRawX() > right
            || ev.getRawY() < top || ev.getRawY() > bottom) {
          // 隐藏键盘
          IBinder token = v.getWindowToken();
          InputMethodManager inputMethodManager =
              (InputMethodManager) activity.getSystemService(
                  Context.INPUT_METHOD_SERVICE);
          if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(token, 0);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
