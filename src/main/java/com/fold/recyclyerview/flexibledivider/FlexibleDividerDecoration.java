/*
 * Base for list dividers: subclasses supply the rectangle to paint and the space to reserve, while
 * this class decides for each adapter position whether a divider exists. getItemOffsets and onDraw
 * both go through hasDivider, so reserved space and painted lines always agree. The Builder
 * collects colour, size and visibility provider, and its self-typed parameter lets subclass
 * builders chain the base setters and still get their own type back.
 */
package com.fold.recyclyerview.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration drawing a divider after every row but the last, in one colour and size, unless the
 * VisibilityProvider hides it for that row.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Defaults when the builder does not set them: the size is in pixels and the colour is an ARGB
     * value given to Paint.
     */
    private static final int DEFAULT_SIZE = 2;
    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final VisibilityProvider mVisibilityProvider;

    protected FlexibleDividerDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mVisibilityProvider = builder.mVisibilityProvider;
    }

    /** Whether the divider below the row at this adapter position is left out. */
    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    private boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // No divider for NO_POSITION (a view no longer tied to an adapter item), without an
        // adapter, or for the last item; e.g. with 5 items, positions 0 to 3 get one and 4 does
        // not.
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1) return false;
        return !mVisibilityProvider.shouldHideDivider(position, parent);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn just for rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasDivider(position, parent)) c.drawRect(getDividerBound(position, parent, child), mPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (hasDivider(position, parent)) {
            setItemOffsets(outRect, position, parent);
        } else {
            // Zero offsets so rows without a divider reserve no space.
            outRect.set(0, 0, 0, 0);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context mContext;
        private int mColor = DEFAULT_COLOR;
        private int mSize = DEFAULT_SIZE;
        /**
         * By default no divider is hidden.
         */
        private VisibilityProvider mVisibilityProvider = (position, parent) -> false;

        public Builder(Context context) {
            mContext = context;
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        /**
         * The dimension resource is converted to whole pixels by getDimensionPixelSize.
         */
        public T sizeResId(int sizeId) {
            return size(mContext.getResources().getDimensionPixelSize(sizeId));
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }
    }
}
