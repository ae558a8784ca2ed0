/*
 * Reads the rv_* attributes once, then builds a StateListDrawable of GradientDrawables and sets it
 * as the owning view's background. Each setter stores its value and rebuilds the whole background.
 * A radius tied to half the height needs setBgSelector to run again after layout, which the Round*
 * views do in onLayout.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.normeno.app.crm.platform.R;

/**
 * Background of the Round* views: a rounded rectangle with an optional stroke and a pressed colour.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int backgroundPressColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;
    private boolean isRadiusHalfHeight;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        // Default 0 is a fully transparent fill.
        backgroundColor = ta.getColor(R.styleable.RoundView_rv_backgroundColor, 0);
        // Integer.MAX_VALUE marks "no pressed colour" and is tested in setBgSelector; a pressed
        // colour equal to that int value is treated as unset.
        backgroundPressColor = ta.getColor(R.styleable.RoundView_rv_backgroundPressColor, Integer.MAX_VALUE);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundView_rv_cornerRadius, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundView_rv_strokeColor, 0);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        ta.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        // view.getHeight() is 0 before the first layout, giving square corners until setBgSelector
        // runs again; a 40 px tall view gets radius 20.
        int radius = isRadiusHalfHeight ? view.getHeight() / 2 : cornerRadius;
        gd.setCornerRadius(radius);
        // With the default strokeColor 0, which is transparent, no stroke shows even when a width
        // is set.
        gd.setStroke(strokeWidth, strokeColor);
        return gd;
    }

    public void setBgSelector() {
        StateListDrawable bg = new StateListDrawable();
        // The pressed state goes in first because a StateListDrawable uses the first state set
        // that matches, and the empty set added below matches every state.
        if (backgroundPressColor != Integer.MAX_VALUE) {
            bg.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressColor));
        }
        bg.addState(new int[]{}, shape(backgroundColor));
        view.setBackground(bg);
    }
}
