/*
 * Reserves dividerWidth pixels to the left of every item except adapter position 0, and draws
 * dividerBitmap inside that gap, centered vertically on the RecyclerView's height.
 */
package com.normeno.app.crm.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ExecutorGroupItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;

    // 图片高度
    private int bitmapHeight;
    // 图片
    private Bitmap dividerBitmap;
    // 间隔宽度
    private int dividerWidth;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 第一个不绘制
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = dividerWidth;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // With no visible children there is no gap to fill.
        if (parent.getChildCount() == 0) {
            return;
        }

        View child;
        // 第一个不绘制
        for (int i = 0; i < parent.getChildCount() ; ++i) {
            child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            // Centers on the parent's height, not the child's; for example a parent of 100 and a
            // bitmap of 40 give 30.
            int top = (parent.getHeight() - bitmapHeight) / 2;

            // The bitmap's left edge is placed at the start of the reserved gap, just left of the
            // child.
            c.drawBitmap(dividerBitmap, child.getLeft() - dividerWidth,
                    child.getTop() + top, paint);
        }

    }
}
