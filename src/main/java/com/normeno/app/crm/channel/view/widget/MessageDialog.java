/*
 * Wraps a themed Dialog showing a title, a message and two buttons whose clicks go to one
 * MessageDialogCallback. The dialog can't be closed by back press or by touching outside. This
 * class never dismisses it, so closing is left to the callback, which receives the Dialog for that
 * purpose. Title and message may be set before or after show().
 */
package com.normeno.app.crm.channel.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.normeno.app.crm.channel.R;

public class MessageDialog {

    private final View contentView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;
    private final TextView negativeButton;
    private MessageDialogCallback callback;
    private Dialog dialog;

    public MessageDialog(Context context, MessageDialogCallback callback) {
        dialog = new Dialog(context, R.style.DialogTheme);
        contentView = View.inflate(context, R.layout.platform_dialog_message, null);

        this.callback = callback;

        titleView = contentView.findViewById(R.id.title);
        messageView = contentView.findViewById(R.id.message);
        positiveButton = contentView.findViewById(R.id.positive);
        negativeButton = contentView.findViewById(R.id.negative);

        // LinkMovementMethod lets clickable spans in a CharSequence message, such as links,
        // respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The callback is used without a null check, so a null callback throws
        // NullPointerException on the first button click.
        negativeButton.setOnClickListener(view -> {
            this.callback.onNegativeClick(dialog);
        });
        positiveButton.setOnClickListener(view -> {
            this.callback.onPositiveClick(dialog);
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void show() {
        dialog.show();
    }

    public interface MessageDialogCallback {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }
}
