/*
 * Shows a full-width action sheet pinned to the bottom of the screen, with up to three option rows
 * and a cancel row, inside a themed Dialog. The three booleans reveal option rows. Each option
 * click passes the tapped view to the caller's listener and then closes the sheet. Cancel only
 * closes it. Callers tell the options apart by the clicked TextView's id.
 */
package com.normeno.app.crm.channel.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.normeno.app.crm.channel.R;

public class ActionSheetDialog {

    public static void showActionSheet(Activity activity, boolean show2, boolean show3,
            boolean show1, final OnActionClickListener listener) {

        final Dialog dialog =
                new Dialog(activity, R.style.SCustomDialogTheme);

        View root = LayoutInflater.from(activity).inflate(R.layout.platform_dialog_action_sheet,
                null);
        TextView txt_1 = root.findViewById(R.id.txt_1);
        TextView txt_2 = root.findViewById(R.id.txt_2);
        TextView txt_3 = root.findViewById(R.id.txt_3);
        TextView txt_cancel = root.findViewById(R.id.txt_cancel);

        // A true flag only makes its row visible. A false one leaves the row as the layout
        // inflated it, so nothing here hides a row. Note the order: show2, show3, show1.
        if (show2) {
            txt_2.setVisibility(View.VISIBLE);
        }
        if (show3) {
            txt_3.setVisibility(View.VISIBLE);
        }
        if (show1) {
            txt_1.setVisibility(View.VISIBLE);
        }

        //将布局设置给Dialog
        dialog.setContentView(root);

        // Tapping outside closes the sheet without reaching the listener, just like the cancel
        // row.
        dialog.setCanceledOnTouchOutside(true);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Width and gravity are changed on the live window's attributes after show().
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

        txt_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, tapping an option does nothing, not even dismiss.
                // Otherwise the listener runs before the sheet closes.
                if (listener != null) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            }
        });

        txt_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            }
        });

        txt_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            }
        });

    }


    public interface OnActionClickListener {
        void onClick(View v);
    }

}
