/*
 * Draws thin lines over a RecyclerView's children. A vertical list gets a line under each child
 * that spans the padded width; any other orientation gets a line to the right of each child that
 * spans the padded height. No item offsets are reserved, so the lines lie over the gap or the next
 * item, in the Paint's default color.
 */
package com.normeno.app.crm.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {
    private int thickness = 1;
    private Paint paint;
    private int orientation;

    public DividerLine() {
        // Without an argument the decoration assumes a vertical list.
        this(RecyclerView.VERTICAL);
    }

    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }


    protected void drawHorizontal(Canvas c, RecyclerView parent) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            //getChild(n)得到的并不一定是第n个child，它是由layout顺序决定的
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin and is thickness pixels tall;
            // for example a bottom of 120 and a margin of 4 give 124 to 125.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + thickness;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawVertical(Canvas c, RecyclerView parent) {

        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same idea across the other axis: the line starts just past the child's right margin.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + thickness;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Drawn in onDrawOver, so the lines appear above the children, not beneath them.
        super.onDrawOver(c, parent, state);
        if (orientation == RecyclerView.VERTICAL) {
            this.drawHorizontal(c, parent);
        } else {
            this.drawVertical(c, parent);
        }
    }

}
