package com.normeno.app.crm.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that lays out all its rows at full height, for a RecyclerView placed inside a scrolling
 * parent: the list measures to its content (GridLayoutManager's auto-measure) and does not scroll
 * by itself, so the parent scrolls it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
