package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.LayoutRes;

import com.lannetia.common.ActivityStackManager;
import com.lannetia.common.animation.FadeEnter.FadeEnter;
import com.lannetia.common.animation.FadeExit.FadeExit;
import com.lannetia.common.util.Abase;
import com.normeno.app.crm.channel.event.MainThreadPoster;
import com.normeno.app.crm.platform.R;

import static androidx.core.content.ContextCompat.getColor;

/**
 * 弹框工具类
 */

public class DialogUtils {

    /**
     * Returns null when context is null, so callers must check the result. Has a single button,
     * and a null callback leaves it with no listener.
     */
    public static f.b.a.d.c showAlert(Context context, String message, String button,
                                      final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);

        // Styling is chained before show(). The click callback is attached only after show().
        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(message)
                .b(1)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new String[]{button})
                .a(new int[]{getColor(context, R.color.color_00B377)})
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        if (callback != null) {
            dialog.a(new f.b.a.b.b[]{callback});
        }

        return dialog;

    }


    /**
     * Uses the activity on top of ActivityStackManager. If that is null, showLoadingMessage
     * returns and nothing is shown.
     */
    public static void showDefaultLoading(){
        showLoadingMessage(ActivityStackManager.getInstance().currentActivity(),Abase.getResources().getString(R.string.platform_loading));

    }


    /**
     * Same dialog as showAlert. Outside-touch cancelling is set only after show().
     */
    public static f.b.a.d.c showAlertCancelable(Context context, String message, String button, boolean isCancelable,
                                                final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);

        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(message)
                .b(1)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new String[]{button})
                .a(new int[]{getColor(context, R.color.color_00B377)})
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();
        dialog.setCanceledOnTouchOutside(isCancelable);

        if (callback != null) {
            dialog.a(new f.b.a.b.b[]{callback});
        }

        return dialog;

    }

    /**
     * Unlike showAlert, this shows a title and uses one text size for its single button.
     */
    public static f.b.a.d.c showConfirmDialog(Context context, String title, String message,
                                              String button, final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);

        dialog.a(true)
                .g(1)
                .b(title)
                .e(18f)
                .e(getColor(context, R.color.color_292933))
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(message)
                .b(1)
                .d(getColor(context, R.color.color_333333))
                .c(14f)
                .a(new float[]{18})
                .a(new String[]{button})
                .a(new int[]{getColor(context, R.color.color_00B377)})
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        if (callback != null) {
            dialog.a(new f.b.a.b.b[]{callback});
        }

        return dialog;
    }

    /**
     * No button texts are set here, only two colours.
     */
    public static f.b.a.d.c showTitleDialog(Context context, String title,
                                            final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);
        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(2f)
                .c(Gravity.CENTER)
                .a(title)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new int[]{getColor(context, R.color.color_9494A6), getColor(context, R.color.color_00B377)})
                .f(getColor(context, R.color.color_F6F6F6))
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        // The empty first listener keeps callback at index 1, the same slot as the second colour.
        dialog.a(new f.b.a.b.b[]{new f.b.a.b.a() {
            @Override
            public void a() {

            }
        }, callback});
        return dialog;
    }


    /**
     * The first button is always "取消" with a no-op listener. Only the confirmName button reaches
     * callback.
     */
    public static f.b.a.d.c showTwoChoiceDialog(Context context, String title,
                                                String confirmName, final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);
        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(title)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new String[]{"取消", confirmName})
                .a(new int[]{getColor(context, R.color.color_333333), getColor(context, R.color.color_00B377)})
                .f(getColor(context, R.color.color_F6F6F6))
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        dialog.a(new f.b.a.b.b[]{new f.b.a.b.a() {
            @Override
            public void a() {

            }
        }, callback});
        return dialog;
    }


    /**
     * Only one loading dialog is referenced at a time. showLoadingDialog dismisses and replaces
     * any earlier one.
     */
    private static ProgressDialogBuilder loadingDialog;

    /**
     * The reference is cleared only when the dialog is showing. A dialog that is not showing stays
     * referenced until the next showLoadingDialog replaces it.
     */
    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

    }

    /**
     * message is the first button's label, not body text. Only the second button (button) gets
     * callback.
     */
    public static f.b.a.d.c showOptionsDialog(Context context, String title, String message,
                                              String button, final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);
        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(title)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new String[]{message, button})
                .a(new int[]{getColor(context, R.color.color_666666), getColor(context, R.color.color_00B377)})
                .f(getColor(context, R.color.color_F6F6F6))
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        dialog.a(new f.b.a.b.b[]{new f.b.a.b.a() {
            @Override
            public void a() {

            }
        }, callback});
        return dialog;
    }

    /**
     * The listener order is the reverse of the parameter order. callback is bound to the message
     * button and callback2 to the button button.
     */
    public static f.b.a.d.c showOptionsDialogDual(Context context, String title, String message,
                                                  String button, final f.b.a.b.a callback2,
                                                  final f.b.a.b.a callback) {

        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);

        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(title)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new String[]{message, button})
                .a(new int[]{getColor(context, R.color.color_666666), getColor(context, R.color.color_00B377)})
                .f(getColor(context, R.color.color_F6F6F6))
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        dialog.a(new f.b.a.b.b[]{callback, callback2});

        return dialog;
    }


    /**
     * Same as showOptionsDialogDual, with outside-touch cancelling set after show().
     */
    public static f.b.a.d.c showOptionsDialogCancelable(Context context, String title, String message,
                                                        String button, boolean isCancelable, final f.b.a.b.a callback2,
                                                        final f.b.a.b.a callback) {

        if (context == null) {
            return null;
        }
        f.b.a.d.c dialog = new f.b.a.d.c(context);

        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(10f)
                .c(Gravity.CENTER)
                .a(title)
                .d(getColor(context, R.color.color_333333))
                .c(18f)
                .a(new float[]{18, 18})
                .a(new String[]{message, button})
                .a(new int[]{getColor(context, R.color.color_666666), getColor(context, R.color.color_00B377)})
                .f(getColor(context, R.color.color_F6F6F6))
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.a(new f.b.a.b.b[]{callback, callback2});

        return dialog;
    }


    /**
     * As in the Dual variants, callback pairs with dismissButton and callback2 with submitButton.
     */
    public static f.b.a.d.b showStyledDialog(Context context, String title, @LayoutRes int layoutRes,
                                             String dismissButton, String submitButton,
                                             final f.b.a.b.a callback2, final f.b.a.b.a callback) {
        if (context == null) {
            return null;
        }
        f.b.a.d.b dialog = new f.b.a.d.b(context);

        dialog.a(false)
                .a(getColor(context, R.color.app_background))
                .d(2f)
                .f(layoutRes)
                .b(title)
                .e(getColor(context, R.color.color_292933))
                .e(17f)
                .f(0f)
                .a(true)
                .a(new String[]{dismissButton, submitButton})
                .a(new float[]{18, 18})
                .a(new int[]{getColor(context, R.color.color_9494A6), getColor(context, R.color.color_00B377)})
                .g(getColor(context, R.color.color_DDDDDD))
                .b(0.75f)
                .b(new FadeEnter())
                .a(new FadeExit())
                .show();

        dialog.a(new f.b.a.b.b[]{callback,callback2});

        return dialog;
    }


    /**
     * A loading dialog shown this way can never be cancelled by the user.
     */
    public static void showLoadingMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        showLoadingDialog(context, message, false);
    }


    /**
     * Creating the dialog happens in the posted Runnable, not within this call.
     */
    public static void showLoadingDialog(final Context context, final String message, final boolean cancelable) {
        if (context == null) {
            return;
        }

        new MainThreadPoster().post(new Runnable() {
            @Override
            public void run() {
                // The old dialog is dismissed before it is replaced. Otherwise it would stay on
                // screen with no reference left to dismiss it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                if (context == null) {
                    return;
                }
                // Exceptions are only printed. If show() throws, loadingDialog still holds the
                // instance that never showed.
                try {
                    loadingDialog = new ProgressDialogBuilder(context);
                    loadingDialog.setMessage(message);
                    loadingDialog.setCancelable(cancelable);
                    // Touches outside never dismiss the dialog, whatever the value of cancelable.
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.b(new FadeEnter())
                            .a(new FadeExit())
                            .b(0.75f)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The current top activity is the host here too. A null activity means no dialog is shown.
     */
    public static void showDefaultLoadingCancelable(boolean cancelable) {
        showLoadingDialog(ActivityStackManager.getInstance().currentActivity(),Abase.getResources().getString(R.string.platform_loading),cancelable);

    }

}
