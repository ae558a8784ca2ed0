/*
 * Caps a RecyclerView's height. onMeasure replaces the incoming height spec with an AT_MOST spec
 * of maxHeight, so content shorter than the cap keeps its own height and taller content is limited
 * to the cap. maxHeight is read from the maxHeight XML attribute by the two constructors that take
 * attributes; the context-only constructor leaves it at 0, which means no cap.
 */
package com.normeno.app.crm.channel.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.normeno.app.crm.platform.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Pixels; a value of 0 or below disables the cap. getLayoutDimension can return match_parent
     * (-1) or wrap_content (-2), and both fall in that range.
     */
    private int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        super(context);
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newHeightSpec = heightSpec;
        // Example: with maxHeight 300 px, 500 px of rows measures 300 and 200 px of rows measures
        // 200. When the cap applies, the height limit passed in by the parent is not used.
        if (maxHeight > 0) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthSpec, newHeightSpec);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
}
