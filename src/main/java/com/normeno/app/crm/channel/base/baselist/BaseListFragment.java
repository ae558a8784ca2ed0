/*
 * Paged list screen built on BaseQuickAdapter. initViews wires a RecyclerView, the adapter and an
 * optional SwipeRefreshLayout. Loading, refresh, retry and load more all call presenter.loadPage,
 * and results come back through onDataLoaded. hasError turns further load-more requests into
 * end-of-list, and isPaused blocks loading while set. An error on an empty list replaces the
 * content with a full error view whose reload button calls onRefresh; an error with rows already
 * shown only ends or fails the load-more footer.
 */
package com.normeno.app.crm.channel.base.baselist;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fold.recyclyerview.BaseQuickAdapter;
import com.fold.recyclyerview.flexibledivider.FlexibleDividerDecoration;
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration;
import com.tencent.bugly.crashreport.CrashReport;
import com.lannetia.common.util.Abase;
import com.lannetia.common.util.ConvertUtils;
import com.lannetia.common.util.StringUtils;
import com.normeno.app.crm.channel.base.BaseMvpFragment;
import com.normeno.app.crm.channel.http.ApiException;
import com.normeno.app.crm.channel.view.widget.WrapLayoutManager;
import com.normeno.app.crm.platform.R;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * list Fragment
 */
public abstract class BaseListFragment<D, P extends ListPresenter, T extends BaseQuickAdapter>
        extends BaseMvpFragment<P> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PageListView<D> {

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected T listAdapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Set when showError shows a full error or an end-of-data code, and cleared before every fresh
     * load; while set, onLoadMoreRequested ends paging instead of asking for a page.
     */
    protected boolean hasError;
    protected View errorView;
    /**
     * Set by hideLoading and cleared by showLoading; while true, loadData and onLoadMoreRequested
     * do nothing.
     */
    protected boolean isPaused;

    /**
     * Both flags are passed to setHeaderFooterEmpty when the error view is installed.
     */
    protected boolean useFullEmptyView;
    protected boolean useFullErrorView;

    @Override
    public void onLoadMoreRequested() {
        Logger.t("BaseFragment").d("onLoadMoreRequested....", new Object[0]);
        //loadPage
        if (!isPaused) {
            // While an error is showing, the footer is closed with loadMoreEnd instead of another
            // page being requested.
            if (hasError) {
                listAdapter.loadMoreEnd(isFooterEnabled());
            } else {
                // Pull-to-refresh is disabled while a page loads so the two loads cannot overlap;
                // onDataLoaded enables it again.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                    presenter.setRefreshing(false);
                }
                presenter.loadPage(getStartPage(), false);
            }
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Loads only when the presenter holds no rows, so a page that becomes visible again with
        // data keeps it without refetching.
        if (!isPaused && presenter.isListEmpty()) {
            hasError = false;
            presenter.loadPage(getStartPage(), true);
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    public void retryLoad() {
        // A null adapter means initViews has not run or createAdapter returned null. The spinner
        // is reset and the case is reported to the crash reporter as a non-fatal instead of
        // loading; refreshData and onRefresh repeat this guard.
        if (listAdapter == null) {
            if (null != swipeRefreshLayout && isSwipeRefreshEnabled()) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            CrashReport.postCatchedException(new Throwable("onRefresh  mListAdapter==null"));
            return;
        }
        // retryLoad, refreshData and onRefresh differ only in the flag passed to
        // presenter.setRefreshing (false, true, false) and in onRefresh also starting the spinner.
        // Load more stays disabled until onDataLoaded restores it.
        hasError = false;
        presenter.setRefreshing(false);
        listAdapter.setEnableLoadMore(false);
        presenter.loadPage(getStartPage(), true);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return getFragmentLayoutId();
    }


    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider in the list background color, inset on the left only by the medium spacing and
        // shown for every position. An override that returns null makes initViews add no divider.
        HorizontalDividerItemDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getBaseActivity());
        builder.color(Abase.getResources().getColor(R.color.color_F6F6F6));
        builder.sizeResId(R.dimen.platform_small_divider);
        builder.margin(Abase.getResources().getDimensionPixelSize(R.dimen.platform_spacing_medium), 0);
        builder.visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        });
        return builder.build();
    }

    protected int getFragmentLayoutId() {
        // The plain layout may have no list_swipeLayout; initViews then leaves swipeRefreshLayout
        // null, and every later use checks for that.
        if (isSwipeRefreshEnabled()) {
            return R.layout.platform_fragment_list;
        } else {
            return R.layout.platform_fragment_recyclerview;
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLayoutManager(getBaseActivity());
    }

    protected int getErrorLayoutId() {
        return R.layout.platform_layout_error;
    }

    protected int getStartPage() {
        return ListPresenter.PAGE_SIZE;
    }

    @Override
    public void showLoading() {
        isPaused = false;
        super.showLoading();
    }

    public T getListAdapter() {
        return listAdapter;
    }

    @Override
    public void hideLoading() {
        isPaused = true;
        super.hideLoading();
    }

    public void refreshData() {
        if (listAdapter == null) {
            if (null != swipeRefreshLayout && isSwipeRefreshEnabled()) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            CrashReport.postCatchedException(new Throwable("onRefresh  mListAdapter==null"));
            return;
        }
        hasError = false;
        presenter.setRefreshing(true);
        listAdapter.setEnableLoadMore(false);
        presenter.loadPage(getStartPage(), true);
    }

    @Override
    public void onRefresh() {
        Logger.t("BaseFragment").d((Object) ("onRefresh...."));
        if (listAdapter == null) {
            if (null != swipeRefreshLayout && isSwipeRefreshEnabled()) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            CrashReport.postCatchedException(new Throwable("onRefresh  mListAdapter==null"));
            return;
        }
        hasError = false;
        presenter.setRefreshing(false);
        listAdapter.setEnableLoadMore(false);
        // Starts the spinner when the refresh came from the reload button rather than a pull,
        // since a pull already shows it.
        if (null != swipeRefreshLayout && isSwipeRefreshEnabled() && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        presenter.loadPage(getStartPage(), true);
    }

    @Override
    public void initViews(View root) {
        // recycler_view must exist in the layout from getLayoutId, or the next line throws.
        recyclerView = root.findViewById(R.id.recycler_view);
        layoutManager = createLayoutManager();

        recyclerView.setLayoutManager(layoutManager);
        listAdapter = createAdapter();

        // Without an adapter, the host activity is finished and the rest of setup is skipped;
        // later refresh calls then stop at their null-adapter guards.
        if (listAdapter == null) {
            Logger.t("BaseFragment").e("mListAdapter==null ");
            getActivity().finish();
            return;
        }
        // Lets the adapter show the empty view that showError installs.
        listAdapter.isUseEmpty(true);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setEnableLoadMore(isLoadMoreEnabled());
        if (isLoadMoreEnabled()) {
            listAdapter.setOnLoadMoreListener(this, recyclerView);
        }
        // Load more is requested when the list is within 3 items of its end.
        listAdapter.setPreLoadNumber(3);
        //CacheFirst
        swipeRefreshLayout = root.findViewById(R.id.list_swipeLayout);
        // The presenter's initial refreshing flag follows isCacheFirst, which is true by default.
        if (isCacheFirst()) {
            presenter.setRefreshing(true);
        } else {
            presenter.setRefreshing(false);
        }
        // When swipe refresh is off but the layout still has the swipe container, the container is
        // disabled so pulling does nothing.
        if (swipeRefreshLayout != null) {
            if (isSwipeRefreshEnabled()) {
                swipeRefreshLayout.setOnRefreshListener(this);
                swipeRefreshLayout.setColorSchemeColors(Abase.getResources().getColor(R.color.color_00B377));
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        RecyclerView.ItemDecoration dividerDecoration = createItemDecoration();
        if (dividerDecoration != null) {
            recyclerView.addItemDecoration(dividerDecoration);
        }
    }

    /**
     * 数据加载并指定异常处理
     *
     * @param data      data
     * @param refresh
     * @param exception 适用于不支持的逻辑格式，统一处理
     */
    @Override
    public void onDataLoaded(List<D> data, boolean refresh, ApiException exception) {
        // Every response, good or bad, stops the spinner, re-enables pull-to-refresh and restores
        // load more, undoing what the load calls switched off.
        if (null != swipeRefreshLayout && isSwipeRefreshEnabled()) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        listAdapter.setEnableLoadMore(isLoadMoreEnabled());
        //错误返回的
        if (exception != null) {
            showError(exception);
        } else {
            if (data != null && data.size() > 0) {
                // A refresh, or an adapter that is still empty, replaces all rows with the new
                // page.
                if (refresh || listAdapter.getData().isEmpty()) {
                    Logger.t("BaseFragment").d((Object) ("newIntent..setNewItems.."));
                    listAdapter.setNewData(data);
                    listAdapter.loadMoreComplete();
                } else {
                    // No data is passed in this branch: the adapter only redraws its current list,
                    // so the new page must already be in the list it holds.
                    Logger.t("BaseFragment").d((Object) ("newIntent..notifyDataSetChanged.."));
                    listAdapter.notifyDataSetChanged();
                    listAdapter.loadMoreComplete();
                }
            } else {
                // An empty page with rows already loaded is treated as the end of the list, and
                // the footer switches to its end state using isFooterEnabled.
                if (presenter.isListEmpty()) {
                    showError(null);
                } else {
                    listAdapter.loadMoreEnd(isFooterEnabled());
                }
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        hasError = isRefresh;
    }

    protected boolean isFooterEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isCacheFirst() {
        return true;
    }

    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    /**
     * 创建最外层的Error布局，可以直接进行重写
     */
    public View createErrorView(ApiException error) {
        // A returned view replaces the default error layout, including its reload button wiring,
        // and is still installed as the adapter's empty view.
        return null;
    }

    protected abstract T createAdapter();

    protected void showError(ApiException error) {
        // Nothing is shown for a null error or once the fragment is no longer attached, since
        // inflating the layout and reading resources need the activity.
        if (error == null || getBaseActivity() == null || isDetached() || !isActivityAttached()) {
            return;
        }
        // With no rows, the whole list becomes the error view; with rows, only the load-more
        // footer reacts.
        if (presenter.isListEmpty()) {
            errorView = createErrorView(error);
            if (errorView == null) {
                errorView = View.inflate(getBaseActivity(), getErrorLayoutId(), null);
                TextView tv = (TextView) errorView
                        .findViewById(R.id.error_text);
                ImageView iv = errorView
                        .findViewById(R.id.error_img);
                TextView reload = (TextView) errorView.findViewById(R.id.error_reload_text);
                // The code picks the picture, text and reload button: 4 gives the no-network
                // picture with reload, 1007 and 1008 the empty-data picture without reload, and
                // any other code the data-error picture with reload.
                if (error.errorCode == 4) {
                    reload.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.platform_default_no_net);
                    tv.setText(getResources().getString(R.string.platform_error_net_tip));
                } else if (error.errorCode == 1007 || error.errorCode == 1008) {
                    iv.setImageResource(R.drawable.platform_default_no_data);
                    reload.setVisibility(View.GONE);
                    tv.setText(getResources().getString(R.string.platform_error_empty_data_tip));
                } else {
                    reload.setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.platform_default_no_data);
                    tv.setText(getResources().getString(R.string.platform_error_data_tip));
                }
                // When a visible header is present, the error view gets 130 dp of padding above
                // and 50 dp below so it sits beneath the header instead of filling the list.
                if (listAdapter.getHeaderLayoutCount() > 0 && listAdapter.getHeaderLayout().getVisibility() == View.VISIBLE) {
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    errorView.setPadding(0, ConvertUtils.dp2px(130f), 0, ConvertUtils.dp2px(50f));
                    errorView.setLayoutParams(params);
                }
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reload goes through onRefresh, which also starts the swipe spinner.
                        onRefresh();
                    }
                });
            }
            // Setting an empty list is what makes the adapter show the empty view, and hasError
            // stops further load-more requests.
            listAdapter.setEmptyView(errorView);
            listAdapter.setHeaderFooterEmpty(useFullEmptyView, useFullErrorView);
            hasError = true;
            listAdapter.setNewData(new ArrayList<D>());
            listAdapter.loadMoreEnd(isFooterEnabled());
        } else if (!StringUtils.isTrimEmpty(error.errorUserMsg)) {
            // 1007 and 1008 end paging and keep the existing rows. Other codes with a user
            // message, and any error without one, mark the current load more as failed when one is
            // in progress.
            if (error.errorCode == 1007 || error.errorCode == 1008) {
                hasError = true;
                if (presenter.isListEmpty()) {
                    listAdapter.setNewData(new ArrayList<D>());
                }
                listAdapter.loadMoreEnd(isFooterEnabled());
            } else if (error.errorCode == 4) {
                if (listAdapter.isLoading()) {
                    listAdapter.loadMoreFail();
                }
            } else {
                if (listAdapter.isLoading()) {
                    listAdapter.loadMoreFail();
                }
            }
        } else {
            if (listAdapter.isLoading()) {
                listAdapter.loadMoreFail();
            }
        }
    }

}
