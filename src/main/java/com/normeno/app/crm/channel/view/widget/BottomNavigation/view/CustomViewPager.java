package com.normeno.app.crm.channel.view.widget.BottomNavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 禁止滑动的CostomViewpager
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts enabled, so it swipes like a plain ViewPager until setCanScroll(false).
     */
    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When disabled, the pager neither intercepts nor handles touches, so children still get their
     * events but swipes do nothing. Code can still switch pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swiping between pages only works while scrolling is enabled
        return scrollEnabled && super.onTouchEvent(ev);
    }

    /**
     * Whether it can scroll
     *
     * @param enabled true is yes, false is no
     */
    public void setCanScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
}
