package com.normeno.app.crm.channel.base.baselist;

import com.normeno.app.crm.channel.base.BaseView;
import com.normeno.app.crm.channel.http.ApiException;

import java.util.List;

/**
 * A paged list screen: receives each page (or the error) and whether the last page was reached.
 */
public interface PageListView<D> extends BaseView {

    void onDataLoaded(List<D> data, boolean refresh, ApiException exception);

    void setRefreshing(boolean isRefresh);
}
