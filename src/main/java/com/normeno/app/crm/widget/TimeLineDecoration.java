/*
 * Draws a vertical timeline at lineLeft beside RecyclerView items, driven entirely by a
 * TimeLineProvider. getItemRect supplies each item's offsets, hasLine decides whether the item
 * gets a bottom separator, and getItemType picks the segment shape and icon. onDraw paints the
 * separators beneath the children, and onDrawOver then paints segments and icons on top of them.
 * With no provider set, items get no offsets and nothing is drawn.
 */
package com.normeno.app.crm.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的时间线
 */
public class TimeLineDecoration extends RecyclerView.ItemDecoration {
    /**
     * 时间线宽度
     * */
    private int lineWidth;
    /**
     * 时间线距离左边的位置
     * */
    private int lineLeft;

    /**
     *
     * 圆点半径
     * */
    private int circleRadius;
    /**
     * 圆/图标距离顶部的距离
     * */
    private int topOffset;
    /**
     * 第一个图标的半宽，线条从图标下方开始
     * */
    private int firstDrawableSpacing;
    /**
     * 起始图标的半宽
     * */
    private int startDrawableSpacing;
    /**
     * 中间图标的半宽
     * */
    private int middleDrawableSpacing;
    /**
     * 结束图标的半宽
     * */
    private int endDrawableSpacing;

    /**
     * Paints the vertical timeline segments.
     */
    @NonNull
    private Paint segmentPaint;

    /**
     * Paints the fallback dot used when an icon drawable is null.
     */
    @NonNull
    private Paint circlePaint;

    /**
     * Paints the bottom separator drawn by drawBottomLine.
     */
    @NonNull
    private  Paint linePaint;

    /**
     * Each of these drawables may be null; drawIcon then draws a dot instead.
     */
    @Nullable
    private Drawable firstDrawable;
    @Nullable
    private Drawable startDrawable;
    @Nullable
    private Drawable middleDrawable;
    @Nullable
    private Drawable endDrawable;

    /**
     * Height of the bottom separator, measured up from the child's bottom edge.
     */
    private float bottomInset;
    /**
     * Horizontal insets trimmed from the separator's left and right ends.
     */
    private float leftInset;
    private float rightInset;


    @Nullable
    private  TimeLineProvider provider;


    /**
     * Positions passed in are adapter positions and may be -1 for a view that no longer has one.
     */
    public interface TimeLineProvider {
        /** 处理时间间隔*/
        @Nullable
        Rect getItemRect(int position);

        /**处理线条*/
        boolean hasLine(int position);

        /**
         * Types 0 to 6 each have a case in onDrawOver; any other value draws nothing for that
         * item.
         */
        int getItemType(int position);
    }

    private void drawBottomLine(Canvas canvas, View child, int right) {
        // For example a child bottom of 200 and an inset of 1 fill 199 to 200, inside the child's
        // own bottom edge.
        canvas.drawRect(leftInset, child.getBottom() - bottomInset, right - rightInset, child.getBottom(), linePaint);
    }

    private void drawIcon(Canvas c, View child, Drawable drawable, int spacing) {
        if (drawable != null) {
            drawDrawable(c, child, drawable, spacing);
        } else {
            drawDot(c, child);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (provider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int itemPosition = parent.getChildAdapterPosition(view);
        Rect rect = provider.getItemRect(itemPosition);
        // A null rect gives zero offsets; the provider's Rect is copied into outRect.
        outRect.set(rect == null ? new Rect() : rect);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (provider == null) {
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (!provider.hasLine(childPosition)) continue;
            // Separators are drawn in onDraw, so the items' own content paints over them.
            drawBottomLine(c, child, parent.getRight());
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (provider == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i= 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            Rect rect = provider.getItemRect(childPosition);
            // Margin plus provider offset below the child lets segments bridge the gap to the next
            // item; for example a margin of 8 and an offset of 12 extend 20 px past the bottom.
            int bottomExtraHeight = ((ViewGroup.MarginLayoutParams)child.getLayoutParams()).bottomMargin + (rect == null ? 0 : rect.bottom);
            int topExtraHeight = ((ViewGroup.MarginLayoutParams)child.getLayoutParams()).topMargin + (rect == null ? 0 : rect.top);
            switch (provider.getItemType(childPosition)) {
                // Start item: the segment covers the child and both gaps, with the start icon on
                // top.
                case 0:
                    drawSegment(c, child.getTop() - topExtraHeight, child.getBottom() + bottomExtraHeight);
                    drawIcon(c, child, startDrawable, startDrawableSpacing);
                    break;
                // End item: the same full segment with the end icon.
                case 6:
                    drawSegment(c, child.getTop() - topExtraHeight, child.getBottom() + bottomExtraHeight);
                    drawIcon(c, child, endDrawable, endDrawableSpacing);
                    break;
                // First item: the segment starts at the first icon's vertical center, so no line
                // shows above it.
                case 1:
                    drawSegment(c, child.getTop() + topOffset + firstDrawableSpacing, child.getBottom() + bottomExtraHeight);
                    drawIcon(c, child, firstDrawable, firstDrawableSpacing);
                    break;
                case 2:
                    // Ends a little below the child's top; for example top 100, bottomExtraHeight
                    // 0, topOffset 10 and spacing 12 end at 122.
                    drawSegment(c, child.getTop() - topExtraHeight, child.getTop() + bottomExtraHeight + topOffset + (middleDrawable == null ? circleRadius : middleDrawableSpacing));
                    drawIcon(c, child, middleDrawable, middleDrawableSpacing);
                    break;
                // The segment runs from above the child to the RecyclerView's bottom edge, with
                // the middle icon.
                case 3:
                    drawSegment(c, child.getTop() - topExtraHeight, parent.getBottom());
                    drawIcon(c, child, middleDrawable, middleDrawableSpacing);
                    break;
                // Same segment to the bottom but without an icon.
                case 5:
                    drawSegment(c, child.getTop() - topExtraHeight, parent.getBottom());
                    break;
                // A plain segment through the child and its gaps, with no icon.
                case 4:
                    drawSegment(c, child.getTop() - topExtraHeight, child.getBottom() + bottomExtraHeight);
                    break;
            }
        }
    }

    private void drawSegment(Canvas c, float top, float bottom) {
        c.drawRect(lineLeft, top, lineLeft + lineWidth, bottom, segmentPaint);
    }

    private void drawDot(Canvas c, View child) {
        // For example lineLeft 40, lineWidth 2, top 100, topOffset 10 and radius 5 place the
        // center at 41, 120; the division is integer.
        c.drawCircle(lineLeft + lineWidth / 2 , child.getTop() + topOffset + circleRadius * 2, circleRadius, circlePaint);
    }

    private void drawDrawable(Canvas c, View child, Drawable drawable, int spacing) {
        // A square of side 2 times spacing, centered on the line; for example lineLeft 40,
        // lineWidth 2 and spacing 12 span x 29 to 53 and run from top plus topOffset down 24 px.
        drawable.setBounds(lineLeft + lineWidth / 2 - spacing, child.getTop() + topOffset, lineLeft + lineWidth / 2 + spacing, child.getTop() + topOffset + spacing * 2);
        drawable.draw(c);
    }
}
