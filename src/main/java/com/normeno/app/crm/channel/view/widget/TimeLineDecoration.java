/*
 * Draws a vertical timeline beside RecyclerView items: dividers beneath the item content, and a
 * line segment plus a marker (a circle or a drawable) over it. A TimeLineProvider supplies, for
 * each adapter position, the item type, whether to draw a divider, and extra padding; with no
 * provider nothing is drawn and items get no offsets. The chainable setters take dp values and
 * store pixels through dpToPx. The line and the markers share one x position set by lineOffset and
 * lineWidth, and each marker is placed vertically from the item's top plus topOffset.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>Description: 自定义RecyclerView时间轴</p>
 */
public class TimeLineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel values converted from dp by the setters; the divider spans from paddingStart to the
     * parent's right edge minus paddingEnd.
     */
    private float dividerHeight, paddingStart, paddingEnd;

    /**
     * The line is drawn as a rectangle from x = lineOffset to lineOffset + lineWidth.
     */
    private int lineWidth, lineOffset;

    /**
     * topOffset moves markers down from the item's top; the circle's center sits a further two
     * radii below that.
     */
    private int circleRadius, topOffset;

    @Nullable
    private Drawable topDrawable;

    /**
     * Half of the drawable's intrinsic width; the drawable is drawn as a square with sides twice
     * this value.
     */
    private int topDrawableOffset;

    @Nullable
    private Drawable middleDrawable;

    private int middleDrawableOffset;

    @Nullable
    private Drawable firstDrawable;

    private int firstDrawableOffset;

    @Nullable
    private Drawable bottomDrawable;

    private int bottomDrawableOffset;

    @Nullable
    private TimeLineProvider provider;

    private final Context context;

    @NonNull
    private Paint dividerPaint, linePaint, circlePaint;

    public TimeLineDecoration(@NonNull Context context) {
        this.context = context;
        this.dividerPaint = new Paint();
        this.dividerPaint.setAntiAlias(true);
        this.dividerPaint.setStyle(Paint.Style.FILL);

        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.linePaint.setColor(this.resolveColor(android.R.color.black));

        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.FILL);

        TypedValue typedValue = new TypedValue();
        // colorPrimary is looked up by name in the app's package. If the theme value refers to a
        // color resource, the color is read from that resource; otherwise the raw resolved data is
        // used as the color.
        context.getTheme().resolveAttribute(context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName()), typedValue, true);
        this.circlePaint.setColor(typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data);
    }

    @ColorInt
    private int resolveColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(this.context, colorRes);
    }

    private Drawable resolveDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(this.context, drawableRes);
    }

    public TimeLineDecoration setDividerHeight(@FloatRange(from = 0.0D) float height) {
        this.dividerHeight = this.toPixels(height);
        return this;
    }

    public TimeLineDecoration setPaddingStart(@FloatRange(from = 0.0D) float padding) {
        this.paddingStart = this.toPixels(padding);
        return this;
    }

    public TimeLineDecoration setPaddingEnd(@FloatRange(from = 0.0D) float padding) {
        this.paddingEnd = this.toPixels(padding);
        return this;
    }

    public TimeLineDecoration setDividerColor(@ColorRes int color) {
        this.dividerPaint.setColor(this.resolveColor(color));
        return this;
    }

    public TimeLineDecoration setLineWidth(@FloatRange(from = 0.0D) float width) {
        this.lineWidth = this.toPixels(width);
        return this;
    }

    public TimeLineDecoration setLineOffset(@IntRange(from = 0L) int offset) {
        this.lineOffset = this.toPixels((float) offset);
        return this;
    }

    public TimeLineDecoration setLineColor(@ColorRes int color) {
        this.linePaint.setColor(this.resolveColor(color));
        return this;
    }

    public TimeLineDecoration setCircleRadius(@FloatRange(from = 0.0D) float radius) {
        this.circleRadius = this.toPixels(radius);
        return this;
    }

    public TimeLineDecoration setCircleColor(@ColorRes int color) {
        this.circlePaint.setColor(this.resolveColor(color));
        return this;
    }

    public TimeLineDecoration setTopOffset(@IntRange(from = 0L) int offset) {
        this.topOffset = this.toPixels((float) offset);
        return this;
    }

    public TimeLineDecoration setTopDrawable(@DrawableRes int drawableRes) {
        return this.setTopDrawable(this.resolveDrawable(drawableRes));
    }

    public TimeLineDecoration setBottomDrawable(@DrawableRes int drawableRes) {
        return this.setBottomDrawable(this.resolveDrawable(drawableRes));
    }

    public TimeLineDecoration setTopDrawable(@NonNull Drawable drawable) {
        this.topDrawable = drawable;
        // Integer half of the width: an intrinsic width of 25 gives 12, so the drawable is drawn
        // as a 24 px square.
        this.topDrawableOffset = this.topDrawable.getIntrinsicWidth() / 2;
        return this;
    }

    public TimeLineDecoration setBottomDrawable(@NonNull Drawable drawable) {
        this.bottomDrawable = drawable;
        this.bottomDrawableOffset = this.bottomDrawable.getIntrinsicWidth() / 2;
        return this;
    }

    public TimeLineDecoration setProvider(@Nullable TimeLineProvider provider) {
        this.provider = provider;
        return this;
    }

    public static int dpToPx(Context context, @FloatRange(from = 0.0D) float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which is cast
        // to 3 px.
        return (int) (dp * density + 0.5F);
    }

    private int toPixels(@FloatRange(from = 0.0D) float dp) {
        return dpToPx(this.context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.provider == null) {
            outRect.set(0, 0, 0, 0);
        } else {
            int position = parent.getChildAdapterPosition(view);
            Rect padding = this.provider.getItemPadding(position);
            // The provider's padding becomes the item's insets, and null means none. outRect.set
            // copies the values, so the provider's Rect is not kept.
            outRect.set((Rect) (padding == null ? new Rect() : padding));
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.provider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (this.provider.shouldDrawDivider(position)) {
                this.drawDivider(canvas, child, parent.getRight());
            }
        }

    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (this.provider == null) {
            return;
        }
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            Rect padding = this.provider.getItemPadding(position);

            // Padding plus the child's margins extend each segment across the gaps to its
            // neighbours, so consecutive segments meet. The cast relies on RecyclerView's child
            // layout params being margin layout params.
            int paddingTop = padding == null ? 0 : padding.top;
            int paddingBottom = padding == null ? 0 : padding.bottom;
            paddingTop += ((ViewGroup.MarginLayoutParams) (child.getLayoutParams())).topMargin;
            paddingBottom += ((ViewGroup.MarginLayoutParams) (child.getLayoutParams())).bottomMargin;
            switch (this.provider.getItemType(position)) {
                // Type 0: a full segment across the item and its gaps, with the firstDrawable
                // marker or a circle.
                case 0:
                    this.drawVerticalLine(canvas, (float) (child.getTop() - paddingTop), (float) (child.getBottom() + paddingBottom));
                    this.drawMarker(canvas, child, this.firstDrawable, this.firstDrawableOffset);
                    break;
                // Type 1: the line starts at the middle of the top marker (topOffset plus half its
                // width) and runs down, so nothing is drawn above it.
                case 1:
                    this.drawVerticalLine(canvas, (float) (child.getTop() + this.topOffset + this.topDrawableOffset), (float) (child.getBottom() + paddingBottom));
                    this.drawMarker(canvas, child, this.topDrawable, this.topDrawableOffset);
                    break;
                // Type 2: the line stops at the marker. For example, topOffset 16, no middle
                // drawable, radius 8 and a bottom gap of 0 end the line at top + 24.
                case 2:
                    this.drawVerticalLine(canvas, (float) (child.getTop() - paddingTop), (float) (child.getTop() + paddingBottom + this.topOffset + (this.middleDrawable == null ? this.circleRadius : this.middleDrawableOffset)));
                    this.drawMarker(canvas, child, this.middleDrawable, this.middleDrawableOffset);
                    break;
                // Types 3 and 5 run the line down to the RecyclerView's bottom, filling the space
                // below the item; type 3 also draws the middle marker.
                case 3:
                    this.drawVerticalLine(canvas, (float) (child.getTop() - paddingTop), (float) (parent.getBottom()));
                    this.drawMarker(canvas, child, this.middleDrawable, this.middleDrawableOffset);
                    break;
                // Type 4 is a plain connecting segment, and type 6 adds the bottom marker to it;
                // any other value draws nothing.
                case 4:
                    this.drawVerticalLine(canvas, (float) (child.getTop() - paddingTop), (float) (child.getBottom() + paddingBottom));
                    break;
                case 5:
                    this.drawVerticalLine(canvas, (float) (child.getTop() - paddingTop), (float) (parent.getBottom()));
                    break;
                case 6:
                    this.drawVerticalLine(canvas, (float) (child.getTop() - paddingTop), (float) (child.getBottom() + paddingBottom));
                    this.drawMarker(canvas, child, this.bottomDrawable, this.bottomDrawableOffset);
                    break;
                default:
            }
        }

    }

    private void drawDivider(Canvas canvas, View view, int parentWidth) {
        // Draws a strip dividerHeight tall that ends at the item's bottom edge.
        canvas.drawRect(this.paddingStart, (float) view.getBottom() - this.dividerHeight, (float) parentWidth - this.paddingEnd, (float) view.getBottom(), this.dividerPaint);
    }

    private void drawVerticalLine(Canvas canvas, float top, float bottom) {
        canvas.drawRect((float) this.lineOffset, top, (float) (this.lineOffset + this.lineWidth), bottom, this.linePaint);
    }

    private void drawMarker(Canvas canvas, View child, Drawable drawable, int theDrawableOffset) {
        if (drawable != null) {
            this.drawDrawableMarker(canvas, child, drawable, theDrawableOffset);
        } else {
            this.drawCircleMarker(canvas, child);
        }

    }

    private void drawCircleMarker(Canvas canvas, View child) {
        // lineWidth / 2 uses integer division. Example: lineOffset 40, lineWidth 4, topOffset 16
        // and radius 8 put the circle's center at (42, top + 32).
        float centerX = (float) (this.lineOffset + this.lineWidth / 2);
        int centerY = child.getTop() + this.topOffset;
        canvas.drawCircle(centerX, (float) (centerY + this.circleRadius * 2), (float) this.circleRadius, this.circlePaint);
    }

    private void drawDrawableMarker(Canvas canvas, View child, Drawable drawable, int theDrawableOffset) {
        // The bounds form a square with sides of 2 × offset, centered on the line and starting
        // topOffset below the item's top.
        drawable.setBounds(this.lineOffset + this.lineWidth / 2 - theDrawableOffset, child.getTop() + this.topOffset, this.lineOffset + this.lineWidth / 2 + theDrawableOffset, child.getTop() + this.topOffset + theDrawableOffset * 2);
        drawable.draw(canvas);
    }

    /**
     * The decoration queries these answers on every offset and draw pass, using positions from
     * getChildAdapterPosition.
     */
    public interface TimeLineProvider {
        /**
         * Selects which case of onDrawOver's switch applies; values outside 0 to 6 draw nothing.
         */
        int getItemType(int position);

        boolean shouldDrawDivider(int position);

        @Nullable
        Rect getItemPadding(int position);
    }

    /**
     * Leaves getItemType and shouldDrawDivider to subclasses and gives every item zero padding.
     */
    public abstract static class SimpleTimeLineProvider implements TimeLineProvider {
        public SimpleTimeLineProvider() {
        }

        @Override
        @Nullable
        public Rect getItemPadding(int position) {
            return null;
        }
    }
}
