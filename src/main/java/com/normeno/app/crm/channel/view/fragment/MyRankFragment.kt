/*
 * Shows a ranking list through the shared list base class, which is given a RankListPresenter and
 * a RankAdapter. Load-more, swipe refresh and item decoration are all turned off.
 */
package com.normeno.app.crm.channel.view.fragment

import androidx.recyclerview.widget.RecyclerView
import com.normeno.app.crm.channel.presenter.RankListPresenter as RankPresenter
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.RankBean
import com.normeno.app.crm.channel.view.adapter.RankAdapter

class MyRankFragment : BaseListFragment<RankBean, RankPresenter, RankAdapter>() {
    override fun createPresenter(): RankPresenter {
        return RankPresenter(this)
    }

    override fun createAdapter(): RankAdapter {
        return RankAdapter()
    }

    /**
     * Returning null means no divider or spacing decoration is added to the rows.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isSwipeRefreshEnabled(): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters here. The mode and filters must be set before refreshData, so the refresh uses
     * the new filters and rows are bound with the new mode. If the adapter or presenter is null,
     * that step is skipped silently.
     */
    fun loadData(filters: HashMap<String, String>, monthRingMode: Boolean?) {
        listAdapter?.setMonthRingMode(monthRingMode)
        presenter?.filters = filters
        refreshData()
    }
}
