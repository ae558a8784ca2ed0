// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (not served by Maven Central):
// AndroidX's SwipeRefreshLayout, reporting Refreshing while its spinner runs, with the finish calls callers use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends SwipeRefreshLayout {
    private RefreshState state = RefreshState.None;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshState getState() {
        return isRefreshing() ? RefreshState.Refreshing : state;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        state = RefreshState.None;
        return this;
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        state = RefreshState.None;
        return this;
    }
}
