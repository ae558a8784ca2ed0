/*
 * Reports whether an active network exists and is available; a missing connectivity service or no
 * active network yields false.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netinfo = null;
    if (cm != null) {
      netinfo = cm.getActiveNetworkInfo();
    }
    return netinfo != null && netinfo.isAvailable();
  }
}
