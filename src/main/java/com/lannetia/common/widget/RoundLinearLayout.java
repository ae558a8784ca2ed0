/*
 * Builds a RoundViewDelegate from the rv_* attributes and lets it set the background right away.
 * If the radius is tied to half the height, that value is only known after layout, which is why
 * onLayout asks the delegate to rebuild the background.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * LinearLayout with a rounded, stroked background (attrs rv_*), changed at run time through getDelegate().
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RoundViewDelegate(this, context, attrs);
        delegate.setBgSelector();
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // After super.onLayout the height is final for this pass; a 36 px tall row gets 18 px
        // corners.
        if (delegate.isRadiusHalfHeight()) {
            delegate.setBgSelector();
        }
    }
}
