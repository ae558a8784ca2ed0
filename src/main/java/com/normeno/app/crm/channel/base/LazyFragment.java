package com.normeno.app.crm.channel.base;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.normeno.app.crm.channel.util.BehaviorTracker;

/**
 * Lazy fragment
 *
 */
public abstract class LazyFragment extends RxFragment {
    /**
     * Visibility and view-creation flags read by lazyLoad. dispatchVisibility and subclasses write
     * them.
     */
    protected boolean isVisibleToUser;
    protected boolean isViewCreated;

    private Long pageStartTime = 0L;


    /**
     * Called each time the page becomes visible.
     */
    protected abstract void lazyLoad();

    /**
     * 页面结束 记录停留时间
     */
    public void trackPageEnd() {
        // Elapsed time in seconds, e.g. started at 10000 ms, now 12500 ms gives 2.5. The start is
        // then cleared, so a later call records nothing until the page starts again.
        if (pageStartTime > 0) {//已开始
            double useSeconds = (System.currentTimeMillis() - pageStartTime) / 1000.0;
            BehaviorTracker.trackPageTime(getPageName(), useSeconds);
            pageStartTime = 0L;
        }
    }


    protected String getPageName() {
        return "Page" + "-" + "Android" + "-" + getClass().getSimpleName();
    }

    /**
     * 页面开始 记录开始时间
     */
    public void trackPageStart() {
        pageStartTime = System.currentTimeMillis();
        BehaviorTracker.trackPageView(getPageName());

    }

    /**
     * Visible: mark visible, try lazyLoad, start timing. Invisible: end timing.
     */
    protected void dispatchVisibility(boolean viewIsVisibility, boolean hiddenChanged, boolean userVisibleHint) {
        if (viewIsVisibility) { //可见
            isVisibleToUser = true;
            lazyLoad();
            trackPageStart();
        } else {// 不可见
            isVisibleToUser = false;
            trackPageEnd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only while resumed. Before that, onResume dispatches visibility itself.
        if (isResumed()) {
            dispatchVisibility(!hidden, true, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisibility(getUserVisibleHint(), false, true);
        }
    }

}
