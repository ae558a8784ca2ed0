package app.util.date.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  /**
   * The current time in the given pattern, e.g. "yyyy/MM/dd HH:mm:ss".
   */
  public static String format(String pattern) {
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
  }
}
