/*
 * A CoordinatorLayout that scrolls itself while its Page child has scrolling off. It also tells
 * PageBehavior the resulting offset as pendingOffset. onViewAdded registers itself as the Page's
 * scroll listener and captures the PageBehavior from the child's layout params.
 */
package com.normeno.app.crm.widget.doublescrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class PageContainer extends CoordinatorLayout implements Page.PageScrollListener {
    private Page page;
    private PageBehavior behavior;

    @Override
    public void onScroll(float moved, float offset) {
        // This is Page's release value. Handler treats the negative delay as zero, so the reset to
        // scroll 0 runs on the next loop pass.
        if (moved == -10000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, 0);
                }
            }, -10);
            return;
        }
        // A downward finger move (positive moved) lowers the scroll position.
        int toY = (int) (getScrollY() - moved);
        // The scroll stays at or above offset. With scrollY 0, moved 30 and offset -200, toY is
        // -30 and pendingOffset becomes -170.
        if (toY < offset) {
            return;
        }
        scrollTo(0, toY);
        if (behavior != null) {
            behavior.setPendingOffset((int) (offset - toY));
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Page) {
            page = (Page) child;
            page.setScrollListener(this);
        }

        //获取需要操作的子 view，方便后续对 behavior 进行操作
        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
        if (layoutParams.getBehavior() != null && layoutParams.getBehavior() instanceof PageBehavior) {
            behavior = (PageBehavior) layoutParams.getBehavior();
        }

    }

    public void setOnPageChanged(PageBehavior.PageStateListener listener) {
        // This only works once the child carrying a PageBehavior has been added, and a listener
        // set earlier is dropped.
        if (behavior != null) {
            behavior.setListener(listener);
        }
    }

    protected PageContainer() {
        super(null);
    }

    public PageContainer(Context context) {
        super(context);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
