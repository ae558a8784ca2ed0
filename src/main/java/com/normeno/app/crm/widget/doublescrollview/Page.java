/*
 * A NestedScrollView whose own scrolling can be switched off. While it is not scrollable, each
 * drag move is turned into a vertical delta and passed to the PageScrollListener, together with
 * the offset given in setScrollState. On release or cancel it sends the value -10000 instead and
 * turns scrolling back on.
 */
package com.normeno.app.crm.widget.doublescrollview;

import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class Page extends NestedScrollView {
    private float lastRawY;
    private boolean scrollable;
    private PageScrollListener scrollListener;
    private float offset;

    public void setScrollState(boolean scrollable, float offset) {
        this.scrollable = scrollable;
        this.offset = offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moved;
                // lastRawY 0 marks that no earlier move exists, so the first move reports 1. A
                // real raw y of exactly 0 is treated the same way.
                if (lastRawY == 0) {
                    moved = 1;
                } else {
                    moved = ev.getRawY() - lastRawY;
                }
                lastRawY = ev.getRawY();
                if (scrollListener != null) {
                    scrollListener.onScroll(moved, offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    // -10000 is the release value that PageContainer.onScroll checks for.
                    scrollListener.onScroll(-10000, offset);
                }
                // Scrolling is turned back on after release or cancel, so the next gesture scrolls normally.
                scrollable = true;
                lastRawY = 0;
                return true;
            default:
                // Down and other actions are consumed too, so the following moves keep arriving
                // here.
                return true;
        }
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollable = scrollAble;
    }

    public void setScrollListener(PageScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    protected Page() {
        super(null);
    }

    public interface PageScrollListener {
        void onScroll(float moved, float offset);
    }
}
