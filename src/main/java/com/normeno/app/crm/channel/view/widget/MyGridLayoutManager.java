/*
 * Grid layout manager that scrolls vertically only while scrollEnabled is true and the base
 * GridLayoutManager also allows it; the flag starts as true.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * <p>Description: 控制RecyclerView是否可以滚动</p>
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
