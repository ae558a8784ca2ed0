/*
 * Draws separator lines between RecyclerView items in a LinearLayoutManager list, in either
 * orientation. getItemOffsets reserves separatorWidth pixels before each item, and after the last
 * item when header/footer lines are on, and it remembers the last measured view. onDraw paints
 * lines into those gaps, insetting them by that remembered view's padding.
 */
package com.lannetia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.crm.platform.R;

/**
 * 默认分割线
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    /**
     * Line thickness in pixels, used both for the reserved gap and the drawn rectangle.
     */
    private int separatorWidth = 1;
    @ColorRes
    private int lineColorRes = (R.color.line_color);
    /**
     * The last view passed to getItemOffsets. onDraw borrows its padding as the inset for every
     * line, so all lines use the padding of whichever item was measured last.
     */
    private View childView;
    private boolean hasHeaderAndFooter = false;

    public DefaultItemDecoration(Context context) {
        this.mContext = context;
    }

    public DefaultItemDecoration(Context context, int width) {
        this.mContext = context;
        this.separatorWidth = width;
    }

    /**
     * 是否需要给头部和尾部设置分割线
     *
     * @param hasHeaderAndFooter
     */
    public void setHasHeaderAndFooter(boolean hasHeaderAndFooter) {
        this.hasHeaderAndFooter = hasHeaderAndFooter;
    }

    /**
     * LineColor res id
     *
     * @param colorResId
     */
    public void setLineColorResId(@ColorRes int colorResId) {
        this.lineColorRes = colorResId;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The cast requires a LinearLayoutManager or subclass, and the adapter must be non-null;
        // any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // With header/footer lines on, every item gets a gap before it and the last item also
            // gets one after. With them off, position 0 gets none, so gaps sit only between items.
            if (hasHeaderAndFooter) {
                outRect.top = separatorWidth;
                if (position == itemCount - 1) {
                    outRect.bottom = separatorWidth;
                }
            } else {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = separatorWidth;
                }
            }
        } else {
            if (hasHeaderAndFooter) {
                outRect.left = separatorWidth;
                if (position == itemCount - 1) {
                    outRect.right = separatorWidth;
                }
            } else {
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = separatorWidth;
                }
            }
        }
        childView = view;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(mContext, lineColorRes));
        int orientation;
        // Unlike getItemOffsets, this tolerates a non-linear manager and treats it as vertical
        // (1); 0 means horizontal.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            orientation = linearLayoutManager.getOrientation();
            orientation = orientation == LinearLayoutManager.VERTICAL ? 1 : 0;
        } else {
            orientation = 1;
        }
        int count = parent.getChildCount();
        Rect rect = new Rect();
        // Nothing is drawn when one or no child is attached. Index i counts attached children, not
        // adapter positions, so the i == 0 skip applies to whichever child is first on screen.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                //如果不显示头部和尾部，则跳过第一条绘制
                if (i == 0 && !hasHeaderAndFooter) {
                    continue;
                }
                View childView = parent.getChildAt(i);
                if (orientation == 1) {
                    if (this.childView != null) {
                        rect.left = this.childView.getPaddingLeft();
                        rect.right = parent.getWidth() - this.childView.getPaddingRight();
                    }
                    // The line fills the gap just above the child; for example, with width 1 and
                    // child top 100, the rect spans y 99 to 100.
                    rect.top = childView.getTop() - separatorWidth;
                    rect.bottom = childView.getTop();
                    //头部和底部的话
                    if (hasHeaderAndFooter && i == count - 1) {
                        // An extra line goes below the last attached child when header/footer
                        // lines are on.
                        canvas.drawRect(rect.left, childView.getBottom(), rect.right, childView.getBottom() + separatorWidth, paint);
                    }
                } else {
                    if (this.childView != null) {
                        rect.top = this.childView.getPaddingTop();
                        rect.bottom = parent.getHeight() - this.childView.getPaddingBottom();
                    }
                    rect.left = childView.getLeft() - separatorWidth;
                    rect.right = childView.getLeft();
                    if (hasHeaderAndFooter && i == count - 1) {
                        canvas.drawRect(childView.getRight(), rect.top, childView.getRight() + separatorWidth, rect.bottom, paint);
                    }
                }
                canvas.drawRect(rect, paint);
            }
        }
    }
}
