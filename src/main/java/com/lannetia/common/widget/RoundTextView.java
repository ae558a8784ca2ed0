/*
 * Sets its background through a RoundViewDelegate read from the rv_* attributes in the
 * constructor. The two colour setters forward to the delegate, which rebuilds the rounded
 * background instead of replacing it with a plain colour. With the half-height radius flag,
 * onLayout rebuilds the background once the height is known.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView with a rounded, stroked background (attrs rv_*), changed at run time through getDelegate().
 */
public class RoundTextView extends AppCompatTextView {
    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.setBgSelector();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor, so callers keep the rounded shape, stroke and pressed
        // colour while changing only the normal-state fill.
        delegate.setBackgroundColor(color);
    }

    public void setStrokeColor(int color) {
        delegate.setStrokeColor(color);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so the radius uses the current height, e.g. 40 px tall gives
        // radius 20.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setBgSelector();
        }
    }
}
