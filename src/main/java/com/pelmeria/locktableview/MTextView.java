/*
 * Draws the text itself, line by line from the layout, from baselines worked out against a height
 * given to the constructor so the block sits vertically centred in that height.
 */
package com.pelmeria.locktableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * textView自动完全居中
 */
public class MTextView extends AppCompatTextView {

    private float baseY;

    private int viewHeight;
    public MTextView(Context context, AttributeSet attrs, int viewHeight) {
        super(context, attrs);
        this.viewHeight = viewHeight;
    }

    /**
     * super.onDraw is not called, so TextView's own text and compound drawables are not drawn;
     * every line starts at x 0 whatever the gravity.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // drawText uses the paint directly, so the current text colour and drawable state are
        // copied onto it first.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        String t = getText().toString();
        baseY = 0;
        int left = 0;
        Layout layout = getLayout();
        // Before the first layout there are no lines, so nothing is drawn.
        if (layout == null) return;

        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        // Single line: viewHeight 100 and textSize 40 give a baseline at 40 + 30 = 70.
        baseY = getTextSize() + (viewHeight - getTextSize()) / 2;
        if (layout.getLineCount()>1){


            // Example: viewHeight 100, textSize 30, two lines and textHeight 35 give (100 - 60 +
            // 35) / 2 = 37.5.
            baseY = (viewHeight -getTextSize()*layout.getLineCount() +textHeight)/2;
        }

        for (int i = 0; i < layout.getLineCount(); i++) {
            String str = t.substring(layout.getLineStart(i), layout.getLineEnd(i));

            if (i < layout.getLineCount() - 1) {
                canvas.drawText(str, left, baseY, paint);
            } else {
                canvas.drawText(str, left, baseY, paint);
            }
            baseY = baseY + textHeight;
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }


}
