/*
 * Builds and shows the app's stock dialogs: one- and two-button NormalDialog prompts, a
 * StyledDialog with a custom layout, and one shared loading dialog. Each builder returns null, or
 * does nothing, when the context is null. Otherwise it applies the same background, text colors,
 * 0.75 width scale and fade animations, calls show(), and then attaches the button listeners. The
 * loading path keeps the current ProgressDialogBuilder in a static field and creates it inside a
 * Runnable posted through MainThreadPoster. dismissLoading closes that dialog and bumps a token,
 * so a show still queued at that moment is dropped.
 */
package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.LayoutRes;

import com.lannetia.common.ActivityStackManager;
import com.lannetia.common.animation.FadeEnter.FadeEnter;
import com.lannetia.common.animation.FadeExit.FadeExit;
import com.lannetia.common.dialog.listener.OnBtnClickL;
import com.lannetia.common.dialog.widget.NormalDialog;
import com.lannetia.common.dialog.widget.StyledDialog;
import com.lannetia.common.util.Abase;
import com.normeno.app.crm.channel.event.MainThreadPoster;
import com.normeno.app.crm.platform.R;

import common.ui.dialog.callback.ConfirmCallback;

import static androidx.core.content.ContextCompat.getColor;

/**
 * 弹框工具类
 */

public class DialogUtils {

    /**
     * Single-button alert with no title, where button is the label and callback, when non-null, is
     * the only listener. It returns the dialog already showing so a caller can dismiss it later,
     * or null, with nothing shown, when context is null.
     */
    public static NormalDialog showAlert(Context context, String message, String button,
                                      final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);

        // The chain ends in show(), so every style setting must come before it; the listener below
        // is attached only after the dialog is on screen.
        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(message)
                .btnNum(1)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnText(new String[]{button})
                .btnTextColor(new int[]{getColor(context, R.color.color_00B377)})
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        // With a null callback no listener is set on the button here.
        if (callback != null) {
            dialog.setOnBtnClickL(new OnBtnClickL[]{callback});
        }

        return dialog;

    }


    /**
     * Shows the non-cancelable loading dialog with the platform_loading text on the activity that
     * ActivityStackManager reports as current; if that activity is null, showLoadingMessage
     * returns and nothing appears.
     */
    public static void showDefaultLoading(){
        showLoadingMessage(ActivityStackManager.getInstance().currentActivity(),Abase.getResources().getString(R.string.platform_loading));

    }


    /**
     * Same alert as showAlert, plus isCancelable, which is passed to setCanceledOnTouchOutside
     * after show() and decides whether a tap outside the dialog closes it.
     */
    public static NormalDialog showAlertCancelable(Context context, String message, String button, boolean isCancelable,
                                                final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);

        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(message)
                .btnNum(1)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnText(new String[]{button})
                .btnTextColor(new int[]{getColor(context, R.color.color_00B377)})
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();
        dialog.setCanceledOnTouchOutside(isCancelable);

        if (callback != null) {
            dialog.setOnBtnClickL(new OnBtnClickL[]{callback});
        }

        return dialog;

    }

    /**
     * Titled single-button dialog: the title is drawn at size 18 in its own color, and the message
     * at 14, smaller than the 18 used by the untitled alerts.
     */
    public static NormalDialog showConfirmDialog(Context context, String title, String message,
                                              String button, final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);

        dialog.isTitleShow(true)
                .style(1)
                .title(title)
                .titleTextSize(18f)
                .titleTextColor(getColor(context, R.color.color_292933))
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(message)
                .btnNum(1)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(14f)
                .btnTextSize(new float[]{18})
                .btnText(new String[]{button})
                .btnTextColor(new int[]{getColor(context, R.color.color_00B377)})
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        if (callback != null) {
            dialog.setOnBtnClickL(new OnBtnClickL[]{callback});
        }

        return dialog;
    }

    /**
     * Two-button dialog that uses title as the body text; no button labels are set here, only two
     * button colors.
     */
    public static NormalDialog showTitleDialog(Context context, String title,
                                            final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(2f)
                .contentGravity(Gravity.CENTER)
                .content(title)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnTextColor(new int[]{getColor(context, R.color.color_9494A6), getColor(context, R.color.color_00B377)})
                .dividerColor(getColor(context, R.color.color_F6F6F6))
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        // The position in the array picks the button: index 0 gets an empty handler, and index 1
        // gets the caller's callback, which is passed on even when null.
        dialog.setOnBtnClickL(new OnBtnClickL[]{new ConfirmCallback() {
            @Override
            public void onBtnClick() {

            }
        }, callback});
        return dialog;
    }


    /**
     * Two-button choice whose left label is fixed to 取消 (cancel) and whose right label is
     * confirmName. Only the right button runs callback; the left one gets an empty handler.
     */
    public static NormalDialog showTwoChoiceDialog(Context context, String title,
                                                String confirmName, final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(title)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnText(new String[]{"取消", confirmName})
                .btnTextColor(new int[]{getColor(context, R.color.color_333333), getColor(context, R.color.color_00B377)})
                .dividerColor(getColor(context, R.color.color_F6F6F6))
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL[]{new ConfirmCallback() {
            @Override
            public void onBtnClick() {

            }
        }, callback});
        return dialog;
    }


    /**
     * The loading dialog currently shown, or null; it is written only by the posted Runnable in
     * showLoadingDialog and cleared by dismissLoading or by a failed show.
     */
    private static ProgressDialogBuilder loadingDialog;

    /**
     * Bumped by dismissLoading so that a loading dialog posted before it is not shown afterwards.
     */
    private static volatile int loadingToken;

    /**
     * The reference is cleared whether or not the dialog is showing. A loading dialog that is still
     * pending in a posted Runnable is not shown afterwards.
     */
    public static void dismissLoading() {
        // Example: showLoadingDialog captures token 5 and posts its Runnable; this call raises the
        // token to 6 before the Runnable runs, so the Runnable sees 5 != 6 and returns without
        // showing anything.
        loadingToken++;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }

    }

    /**
     * Two-button dialog in which title is the body text and message is the left button's label,
     * not body text. callback runs for the right button labelled button; the left button gets an
     * empty handler.
     */
    public static NormalDialog showOptionsDialog(Context context, String title, String message,
                                              String button, final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);
        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(title)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnText(new String[]{message, button})
                .btnTextColor(new int[]{getColor(context, R.color.color_666666), getColor(context, R.color.color_00B377)})
                .dividerColor(getColor(context, R.color.color_F6F6F6))
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL[]{new ConfirmCallback() {
            @Override
            public void onBtnClick() {

            }
        }, callback});
        return dialog;
    }

    /**
     * Like showOptionsDialog, but both buttons get handlers. callback is placed first in the
     * listener array, beside the message label, and callback2 second, beside button, which is the
     * reverse of their parameter order. Neither callback is checked for null.
     */
    public static NormalDialog showOptionsDialogDual(Context context, String title, String message,
                                                  String button, final ConfirmCallback callback2,
                                                  final ConfirmCallback callback) {

        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);

        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(title)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnText(new String[]{message, button})
                .btnTextColor(new int[]{getColor(context, R.color.color_666666), getColor(context, R.color.color_00B377)})
                .dividerColor(getColor(context, R.color.color_F6F6F6))
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL[]{callback, callback2});

        return dialog;
    }


    /**
     * showOptionsDialogDual plus isCancelable, which is applied to outside touches after the
     * dialog is already showing; the listener order is the same, callback first and callback2
     * second.
     */
    public static NormalDialog showOptionsDialogCancelable(Context context, String title, String message,
                                                        String button, boolean isCancelable, final ConfirmCallback callback2,
                                                        final ConfirmCallback callback) {

        if (context == null) {
            return null;
        }
        NormalDialog dialog = new NormalDialog(context);

        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(10f)
                .contentGravity(Gravity.CENTER)
                .content(title)
                .contentTextColor(getColor(context, R.color.color_333333))
                .contentTextSize(18f)
                .btnTextSize(new float[]{18, 18})
                .btnText(new String[]{message, button})
                .btnTextColor(new int[]{getColor(context, R.color.color_666666), getColor(context, R.color.color_00B377)})
                .dividerColor(getColor(context, R.color.color_F6F6F6))
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setOnBtnClickL(new OnBtnClickL[]{callback, callback2});

        return dialog;
    }


    /**
     * Dialog whose body is inflated from layoutRes, with a title and two labelled buttons. As in
     * the dual options dialog, callback is listed first, beside dismissButton, and callback2
     * second, beside submitButton.
     */
    public static StyledDialog showStyledDialog(Context context, String title, @LayoutRes int layoutRes,
                                             String dismissButton, String submitButton,
                                             final ConfirmCallback callback2, final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        StyledDialog dialog = new StyledDialog(context);

        dialog.isTitleShow(false)
                .bgColor(getColor(context, R.color.app_background))
                .cornerRadius(2f)
                .contentLayout(layoutRes)
                .title(title)
                .titleTextColor(getColor(context, R.color.color_292933))
                .titleTextSize(17f)
                .titleLineHeight(0f)
                .isTitleShow(true)
                .btnText(new String[]{dismissButton, submitButton})
                .btnTextSize(new float[]{18, 18})
                .btnTextColor(new int[]{getColor(context, R.color.color_9494A6), getColor(context, R.color.color_00B377)})
                .dividerColor(getColor(context, R.color.color_DDDDDD))
                .widthScale(0.75f)
                .showAnim(new FadeEnter())
                .dismissAnim(new FadeExit())
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL[]{callback,callback2});

        return dialog;
    }


    /**
     * Always non-cancelable; the null check here only stops early before showLoadingDialog repeats
     * the same check.
     */
    public static void showLoadingMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        showLoadingDialog(context, message, false);
    }


    /**
     * Creation runs in a Runnable handed to MainThreadPoster, so the dialog does not exist yet
     * when this method returns, and a dismissLoading before the Runnable runs cancels it.
     */
    public static void showLoadingDialog(final Context context, final String message, final boolean cancelable) {
        if (context == null) {
            return;
        }

        // The token is captured now and compared when the Runnable runs; any dismissLoading in
        // between changes loadingToken and turns this show into a no-op.
        final int token = loadingToken;
        new MainThreadPoster().post(new Runnable() {
            @Override
            public void run() {
                if (token != loadingToken) {
                    return;
                }
                // Any earlier loading dialog is replaced, so two shows in a row leave only the
                // newer dialog on screen and in the field.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                if (context == null) {
                    return;
                }
                // Exceptions are only printed. If show() throws, the reference is cleared.
                try {
                    loadingDialog = new ProgressDialogBuilder(context);
                    loadingDialog.setMessage(message);
                    loadingDialog.setCancelable(cancelable);
                    // Outside taps never close the loading dialog; only the cancelable flag
                    // governs other cancellation, such as the back key.
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.showAnim(new FadeEnter())
                            .dismissAnim(new FadeExit())
                            .widthScale(0.75f)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * Like showDefaultLoading, but the caller chooses whether the dialog can be cancelled; a null
     * current activity makes showLoadingDialog return without posting.
     */
    public static void showDefaultLoadingCancelable(boolean cancelable) {
        showLoadingDialog(ActivityStackManager.getInstance().currentActivity(),Abase.getResources().getString(R.string.platform_loading),cancelable);

    }

}
