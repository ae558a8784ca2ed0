package com.lannetia.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    private static InputMethodManager imm() {
        return (InputMethodManager) Abase.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null || imm() == null) {
            return;
        }
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(EditText editText) {
        if (editText == null || imm() == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
