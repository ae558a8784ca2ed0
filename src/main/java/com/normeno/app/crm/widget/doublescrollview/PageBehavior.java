/*
 * A CoordinatorLayout behavior that keeps its child directly under the view with id pageOne and
 * slides that page up or down from nested scrolls. While closed (state 1), overscroll past the
 * bottom moves the page up at half speed. While open (state 2), overscroll past the top moves it
 * back down. When the scroll stops, the page snaps fully open or back to closed, driven by the
 * Scroller and reposted ScrollRunnable. If a partial slide is reversed, dragging is handed to
 * Page, and PageContainer later supplies pendingOffset.
 */
package com.normeno.app.crm.widget.doublescrollview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.normeno.app.crm.platform.R;

import java.lang.ref.WeakReference;

public class PageBehavior extends CoordinatorLayout.Behavior {
    private WeakReference<View> pageRef;
    private Handler handler;
    private Scroller scroller;

    /**
     * 当前状态
     * 1：闭合
     * 2：打开
     */
    private int state = 1;
    /**
     * Snap distance in pixels, taken from R.dimen.gap.
     */
    private float snapThreshold;

    //手势滚动累计值，估算页面应该展开的高度
    private int accumulatedDy = 0;
    private int pendingOffset = 0;

    /**
     * Set to 1 when dragging was handed to Page, so onStopNestedScroll settles from pendingOffset
     * instead of the current translation.
     */
    private int needsSettle = 0;

    public PageStateListener listener;

    public PageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
        snapThreshold = context.getResources().getDimensionPixelSize(R.dimen.gap) ;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency.getId() == R.id.pageOne) {
            pageRef = new WeakReference<View>(dependency);
            new WeakReference<View>(child);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // With page height 800 and translation -300, the child sits at 500, just under the page.
        child.setTranslationY(dependency.getMeasuredHeight() + dependency.getTranslationY());
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        // The child is always laid out at the top with the parent's width, and translationY does
        // the positioning.
        child.layout(0, 0, parent.getWidth(), child.getMeasuredHeight());
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (state == 1) {
            //页面关闭，向下滚动展开页面
            if (dyUnconsumed > 0) {
                View view = getPage();
                // Positive dyUnconsumed means the content could not scroll further. Three events
                // of 40 give -120, and the page moves to -60 because of the 0.5 factor.
                accumulatedDy -= dyUnconsumed;
                view.setTranslationY(accumulatedDy * 0.5f);
            }
            // Once the page is partly up, an upward content scroll passes the current translation
            // to Page, which stops scrolling itself.
            if (pageRef.get().getTranslationY() < 0) {
                if (dyConsumed < 0) {
                    needsSettle = 1;
                    ((Page) pageRef.get()).setScrollState(false, pageRef.get().getTranslationY());
                }
            }
        } else if (state == 2) {
            //页面打开，向上滚动折叠页面
            if (dyUnconsumed < 0) {
                View view = getPage();
                accumulatedDy += dyUnconsumed;
                // With height 800 and an accumulated value of -100, the translation is -800 + 50 =
                // -750.
                view.setTranslationY((int) (-view.getMeasuredHeight() - accumulatedDy * 0.5));
            }
            // For the open state, if the page is not fully up and the content scrolled down,
            // dragging is handed to the child Page.
            if (pageRef.get().getTranslationY() > -pageRef.get().getHeight()) {
                if (dyConsumed > 0) {
                    needsSettle = 1;
                    ((Page) child).setScrollState(false, pageRef.get().getTranslationY());
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Stops any running snap so a new gesture starts from the current translation. Only
        // vertical nested scrolls are accepted.
        scroller.abortAnimation();
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        // The accumulator is reset after each gesture, so the next drag starts from zero.
        accumulatedDy = 0;
        View view = getPage();
        float currentY = view.getTranslationY();
        if (state == 1) {
            if (needsSettle == 0) {
                // With threshold 48 and height 800, a currentY of -60 opens the page, scrolling by
                // -740 to reach -800. A currentY of -30 returns to 0.
                if (currentY < -snapThreshold) {
                    scroller.startScroll(0, (int) currentY, 0, (int) (-view.getMeasuredHeight() - currentY));
                    state = 2;
                    if (listener != null) {
                        listener.onPageOpened();
                    }
                } else {
                    scroller.startScroll(0, (int) currentY, 0, (int) -currentY);
                }
            } else {
                needsSettle = 0;
                if (pendingOffset < -snapThreshold) {
                    scroller.startScroll(0, pendingOffset, 0, -view.getMeasuredHeight() - pendingOffset);
                    state = 2;
                    if (listener != null) {
                        listener.onPageOpened();
                    }
                } else {
                    scroller.startScroll(0, pendingOffset, 0, -pendingOffset);
                }
            }
        } else if (state == 2) {
            if (needsSettle == 0) {
                // The page stays open only while it is within snapThreshold of fully up. For
                // example, -770 is below -752 and stays open, while -700 closes.
                if (currentY < -view.getMeasuredHeight() + snapThreshold) {
                    scroller.startScroll(0, (int) currentY, 0, (int) (-view.getMeasuredHeight() - currentY));
                } else {
                    scroller.startScroll(0, (int) currentY, 0, (int) -currentY);
                    state = 1;
                    if (listener != null) {
                        listener.onPageClosed();
                    }
                }
            } else {
                needsSettle = 0;
                if (pendingOffset < -view.getMeasuredHeight() + snapThreshold) {
                    scroller.startScroll(0, pendingOffset, 0, -view.getMeasuredHeight() - pendingOffset);
                } else {
                    scroller.startScroll(0, pendingOffset, 0, -pendingOffset);
                    state = 1;
                    if (listener != null) {
                        listener.onPageClosed();
                    }
                }
            }

        }
        // Posted after every stop, and it ends once computeScrollOffset returns false.
        handler.post(new ScrollRunnable());
    }

    public void setListener(PageStateListener listener) {
        this.listener = listener;
    }

    private View getPage() {
        return pageRef.get();
    }

    public void setPendingOffset(int pendingOffset) {
        this.pendingOffset = pendingOffset;
    }

    public interface PageStateListener {
        void onPageOpened();

        void onPageClosed();
    }

    private class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // Each frame applies the Scroller's current y as the page translation and reposts
                // itself until the animation finishes.
                getPage().setTranslationY(scroller.getCurrY());
                handler.post(this);
            }
        }
    }
}
