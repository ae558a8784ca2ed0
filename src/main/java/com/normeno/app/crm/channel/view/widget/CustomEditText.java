/*
 * Keeps the caret after the last character, whatever selection the user or the system makes.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 重写EditText重新获得焦点的行为（取消掉默认的全选行为）
 */
public class CustomEditText extends AppCompatEditText {
    /**
     * Any selection other than an empty one at the end is replaced. With text "abc" and selection
     * 0..3, setSelection(3, 3) runs and this call returns early. That call comes back here with
     * 3..3, which passes the check and reaches super. When the text is null, the check is skipped.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        CharSequence text = getText();
        if (text != null) {
            if (selStart != text.length() || selEnd != text.length()) {
                setSelection(text.length(),
                        text.length());
                return;
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected CustomEditText() {
        super(null);
    }
}
