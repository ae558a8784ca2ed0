/*
 * Lists team achievement rankings for the user and time given in the fragment arguments, with
 * swipe-to-refresh off. initArgs stores "userId" and "screenTime", and createPresenter hands them
 * to the list source. Tapping a row opens TeamPerformanceActivity for that row's saleId with the
 * same time, so the drill-down keeps the chosen period.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemTeamAchievementRankBean
import com.normeno.app.crm.channel.presenter.TeamAchievementRankListSource
import com.normeno.app.crm.channel.view.activity.TeamPerformanceActivity
import com.normeno.app.crm.channel.view.adapter.ChildAccountPerformanceAdapter

class TeamPerformanceChildFragment1:BaseListFragment<ItemTeamAchievementRankBean, TeamAchievementRankListSource, ChildAccountPerformanceAdapter>() {

    /**
     * userId
     */
    private var userId: String? = null

    private var screenTime: String? = null

    override fun isSwipeRefreshEnabled(): Boolean {
        return false
    }

    /**
     * Reads the fragment's own arguments, not the bundle parameter. A missing key leaves the field
     * null.
     */
    override fun initArgs(bundle: Bundle?) {
        userId = arguments?.getString("userId")
        screenTime = arguments?.getString("screenTime")
    }

    /**
     * Uses the fields set in initArgs; if they are still null here, null is passed to the list
     * source.
     */
    override fun createPresenter(): TeamAchievementRankListSource {
        return TeamAchievementRankListSource(
            this,
            screenTime,
            userId
        )
    }

    override fun createAdapter(): ChildAccountPerformanceAdapter {
        return ChildAccountPerformanceAdapter()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // The row is read from listAdapter.data at the tapped index. A null row gives a
                // null saleId.
                TeamPerformanceActivity.start(baseActivity,
                    (listAdapter?.data?.get(i) as ItemTeamAchievementRankBean?)?.saleId, screenTime)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
