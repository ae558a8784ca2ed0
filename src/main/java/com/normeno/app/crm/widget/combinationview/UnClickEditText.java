/*
 * An EditText whose touch handling is off until setOnTouch(true) is called, because touchEnabled
 * starts out false.
 */
package com.normeno.app.crm.widget.combinationview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class UnClickEditText extends EditText {
    boolean touchEnabled = false;

    public UnClickEditText(Context context) {
        this(context, null);
    }

    public UnClickEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnClickEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touchEnabled is false, the && short-circuits, so the superclass handler never runs
        // and false is returned, leaving the event to the parent.
        return touchEnabled && super.onTouchEvent(event);
    }

    public void setOnTouch(boolean enabled) {
        touchEnabled = enabled;
    }
}
