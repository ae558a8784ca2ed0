package com.normeno.app.crm.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the photo preview: a pinch on a zoomable page can hand the pager a pointer index
 * it no longer tracks, which ViewPager answers with IllegalArgumentException; that touch is dropped.
 */
public class CustomerViewpager extends ViewPager {

    public CustomerViewpager(Context context) {
        super(context);
    }

    public CustomerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
