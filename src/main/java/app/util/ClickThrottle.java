package app.util;

/**
 * {@code ClickThrottle} is used for filter the click within 1000 millisecond.
 */
public class ClickThrottle {

  /**
   * Static and shared by all callers, so one accepted click blocks every other for 1000 ms.
   */
  private static long lastTime;

  public static boolean isIntervalPassed() {
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastTime >= 1000) {
      lastTime = currentTime;
      return true;
    }
    return false;
  }
}
