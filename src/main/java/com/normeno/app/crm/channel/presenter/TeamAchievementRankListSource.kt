/*
 * Pages through a team's achievement ranking for one period; teamId and period are set only at
 * construction.
 */
package com.normeno.app.crm.channel.presenter

import com.normeno.app.crm.channel.base.baselist.ListPresenter
import com.normeno.app.crm.channel.base.baselist.PageListView
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemTeamAchievementRankBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.BaseResponse
import io.reactivex.Observable

class TeamAchievementRankListSource(view: PageListView<*>, private var teamId: String?, private var period: String?): ListPresenter<ItemTeamAchievementRankBean>(view) {

    override fun createRequest(page: Int, pageSize: Int): Observable<BaseResponse<ConditionBean<ItemTeamAchievementRankBean>>> {
        // A null teamId or period becomes an empty string; here page comes before pageSize, unlike
        // some other sources in this package.
        return ApiEngine.getNoCache().apiService.getTeamAchievementRank(teamId.orEmpty(), period.orEmpty(), page, pageSize)
    }
}
