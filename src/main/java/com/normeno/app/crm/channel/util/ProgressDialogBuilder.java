/*
 * Builds a progress dialog's content from a layout with one message text view, filled with the
 * text given to setMessage.
 */
package com.normeno.app.crm.channel.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lannetia.common.dialog.widget.base.BaseDialog;

import com.normeno.app.crm.platform.R;

/**
 * Supplies the content view for the BaseDialog dialog base.
 */
public class ProgressDialogBuilder extends BaseDialog<ProgressDialogBuilder> {
    private TextView messageView;
    private String message;

    public ProgressDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // message is copied into the text view only here, so setMessage must be called before the
        // view is created; later calls do not change the text already shown.
        View contentView = View.inflate(getContext(), R.layout.platform_dialog_progress, null);
        messageView = contentView.findViewById(R.id.dialog_progress_text);
        messageView.setText(message);
        return contentView;
    }

    @Override
    public void setUiBeforShow() {
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
