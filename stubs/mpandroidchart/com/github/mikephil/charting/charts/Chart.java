// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.Chart (not served by Maven Central): the base view
// that holds the data, description, legend and marker, animates, picks the entry under a touch and draws the marker.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private IMarker marker;
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    protected Highlight highlighted;
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected float phaseX = 1f, phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    /**
     * MPAndroidChart clamps this coefficient to 0..0.999 and uses it to slow a fling; this stub
     * stores it as given and never reads it, nor the deceleration switch.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) phaseX = (float) animation.getAnimatedValue();
                else phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Highlights the entry nearest to x in the given data set and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        Highlight h = null;
        if (data != null && data.getDataSetByIndex(dataSetIndex) != null) {
            Entry e = nearest(data.getDataSetByIndex(dataSetIndex), x);
            if (e != null) h = new Highlight(e.getX(), e.getY(), dataSetIndex);
        }
        select(h);
    }

    static Entry nearest(DataSet<? extends Entry> set, float x) {
        Entry best = null;
        for (Entry e : set.getValues()) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)) best = e;
        }
        return best;
    }

    private void select(Highlight h) {
        highlighted = h;
        invalidate();
    }

    protected Entry entryFor(Highlight h) {
        DataSet<? extends Entry> set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : nearest(set, h.getX());
    }

    /** The highlight for a touch at view coordinates, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** Where the marker for this highlight is anchored, in view coordinates. */
    protected abstract float[] markerPosition(Highlight h);

    protected abstract void drawChart(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            Highlight h = highlightAt(event.getX(), event.getY());
            // A touch here keeps the nearest entry selected; MPAndroidChart's tap instead clears
            // the highlight when it lands on the entry already highlighted or on none.
            if (h != null || action == MotionEvent.ACTION_UP && highlighted == null) {
                select(h);
            }
            if (action == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries also gets the no-data text here; MPAndroidChart shows that text
        // only when the data is null.
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        drawChart(canvas);
        if (description != null && description.isEnabled() && description.text != null) {
            paint.setColor(description.textColor);
            paint.setTextSize(dp(description.textSize));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth() - dp(description.xOffset), getHeight() - dp(description.yOffset), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        if (marker != null && highlighted != null) {
            Entry e = entryFor(highlighted);
            float[] pos = markerPosition(highlighted);
            if (e != null && pos != null) {
                marker.refreshContent(e, highlighted);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }
}
