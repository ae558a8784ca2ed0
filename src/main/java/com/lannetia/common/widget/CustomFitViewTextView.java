/*
 * Keeps a single line of text within the view's width by stepping its pixel text size down from
 * the size read at construction. Fitting runs on each text change, against the current width, and
 * before each measure pass whose width spec is bounded, against the offered width. Both paths go
 * through refitText, which applies the chosen size in pixels.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that shrinks its text size until the text fits its width
 * (never below a third of the size it was given).
 */
public class CustomFitViewTextView extends AppCompatTextView {
    /**
     * Upper bound for every fit, read once in the constructor, so the sizes refitText sets later
     * never raise it.
     */
    private float maxTextSize;
    /**
     * Scratch copy of the view's paint, so trial sizes are measured without touching the paint
     * that draws the text.
     */
    private final Paint testPaint = new Paint();

    public CustomFitViewTextView(Context context) {
        this(context, null);
    }

    public CustomFitViewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(CharSequence text, int viewWidth) {
        // Before the first layout getWidth() is 0, so a text change then leaves the size alone
        // until onMeasure supplies a width.
        if (viewWidth <= 0 || text == null) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        float size = maxTextSize;
        float min = maxTextSize / 3;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Steps down 1 px at a time: with maxTextSize 30 the floor is 10, and text that first fits
        // at 27 px stops at 27; text that never fits stops at the first size not above the floor,
        // e.g. 10.
        while (size > min && testPaint.measureText(text.toString()) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        refitText(text, getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no bound to fit to, so the size is kept; the refit runs before
        // super so this pass measures with the new size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            refitText(getText(), MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
