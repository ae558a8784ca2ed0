/*
 * Text view whose setTextContent adds a leading "¥" when the text lacks one, while setText passes
 * text through unchanged.
 */
package com.normeno.app.crm.widget;

import androidx.appcompat.widget.AppCompatTextView;

public class PriceTextView extends AppCompatTextView {

    public void setText(String text) {
        super.setText(text);
    }

    public void setTextContent(String text) {
        // text must not be null; "12.5" becomes "¥12.5", and "¥12.5" is left as it is.
        if (!text.startsWith("¥")) {
            text = "¥" + text;
        }
        super.setText(text);
    }

    protected PriceTextView() {
        super(null);
    }

}
