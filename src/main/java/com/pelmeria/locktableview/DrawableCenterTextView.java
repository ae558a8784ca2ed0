/*
 * Centres a left compound drawable and the text as one block by shifting the canvas right before
 * the standard TextView drawing; with no left drawable nothing moves.
 */
package com.pelmeria.locktableview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @function 居中显示drawableLeft
 */
public class DrawableCenterTextView extends AppCompatTextView {

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                // Example: width 200, text 80, drawable 24 and padding 8 give a body of 112 and a
                // shift of (200 - 112) / 2 = 44.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);

            }
        }
        // Runs after the translate so the inherited drawing lands in the shifted canvas.
        super.onDraw(canvas);
    }

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected DrawableCenterTextView() {
        super(null);
    }
}
