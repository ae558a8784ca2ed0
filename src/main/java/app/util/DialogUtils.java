/*
 * Builds and immediately shows an AppCompat alert with a message and two buttons, returning the
 * showing dialog.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

  /**
   * Listeners come negative first, the reverse of the button labels' order; a null listener just
   * closes the dialog on tap.
   */
  public static Dialog showConfirmDialog(Context context, String msg, String positiveStr,
                                         String negativeStr,
                                         DialogInterface.OnClickListener negativeListener,
                                         DialogInterface.OnClickListener positiveListener) {
    return new AlertDialog.Builder(context)
        .setMessage(msg)
        .setPositiveButton(positiveStr, positiveListener)
        .setNegativeButton(negativeStr, negativeListener)
        .show();
  }
}
