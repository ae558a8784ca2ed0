/*
 * Wraps a line chart so that a scrolling parent cannot take over touch gestures made on it.
 * dispatchTouchEvent blocks parent interception for every event. onTouchEvent records where a
 * touch started, repeats that request during horizontal moves while the view is scaled up, and
 * then passes each event to the chart's own handling.
 */
package com.normeno.app.crm.channel.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

import logging.print.util.Logger2;

public class LineChartView extends LineChart {
    /**
     * Set on ACTION_DOWN and compared against on ACTION_MOVE to measure horizontal travel.
     */
    PointF touchDownPoint = new PointF();

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs for every event type before the chart sees it, so even ACTION_DOWN blocks the parent.
     * The view must be attached, since getParent() is used without a check.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 禁止父控件拦截图表上的触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPoint.x = ev.getX();
                touchDownPoint.y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Logger2.print("getScrollX ", "" + getScrollX());
                // Uses the view's own scaleX property. For example, a touch down at x 100 and a
                // move to x 106 differ by 6, which is over 5, so the request is made again.
                if (getScaleX() > 1 && Math.abs(ev.getX() - touchDownPoint.x) > 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Every event, including down and move, still reaches the chart's own touch handling for
        // zoom and drag.
        return super.onTouchEvent(ev);
    }
}
