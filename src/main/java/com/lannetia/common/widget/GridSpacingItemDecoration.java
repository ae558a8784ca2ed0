/*
 * Spaces grid items evenly by giving each item left and right offsets based on its column, plus
 * topSpacing between rows; the column math assumes every item spans one column.
 */
package com.lannetia.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 网格分割线距离
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    private int topSpacing;

    /**
     * @param spanCount   列数
     * @param spacing     左右间距
     * @param includeEdge 是否包含边
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpacing , boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);//下标
        int column = position % spanCount;//列数
        if (includeEdge) {
            // Spacing is split so that each gap, including the outer edges, totals spacing. With 3
            // columns and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
            // 10/30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {  //top edge
                outRect.top = topSpacing;
            }
            outRect.bottom = topSpacing; // item bottom
        } else {
            // Without edges, the outer sides get 0; the same example gives 0/20, 10/10 and 20/0.
            // Only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = topSpacing;
            }
        }
    }
}
