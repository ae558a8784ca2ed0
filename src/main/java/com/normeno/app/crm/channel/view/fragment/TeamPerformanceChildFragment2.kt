/*
 * Lists a user's performance broken down either by goods or by customers, as chosen by the
 * "achievementType" argument. initArgs reads the user, time and type from the fragment arguments.
 * The presenter, the adapter layout and the page name all follow the type, so initArgs must have
 * set it first.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemCategoryAndMerchantBean
import com.normeno.app.crm.channel.presenter.CategoryMerchantPresenter
import com.normeno.app.crm.channel.view.adapter.TeamPerformanceDetailListAdapter

class TeamPerformanceChildFragment2 : BaseListFragment<ItemCategoryAndMerchantBean, CategoryMerchantPresenter, TeamPerformanceDetailListAdapter>() {
    /**
     * userId
     */
    private var userId: String? = null
    /**
     * 查询时间
     */
    private var screenTime: String? = null
    /**
     * 业绩类型：1 商品，2 客户
     */
    private var achievementType: Int = 1

    override fun getPageName(): String {
        // Type 1 gives "Page-Android-TeamPerformanceChildFragment2-Goods" and type 2 ends in
        // "-Customers". Any other value falls back to the base page name.
        val pageName = when (achievementType) {
            1 -> {
                "Page-Android-${TeamPerformanceChildFragment2::class.java.simpleName}-Goods"
            }
            2 -> {
                "Page-Android-${TeamPerformanceChildFragment2::class.java.simpleName}-Customers"
            }
            else -> {
                super.getPageName()
            }
        }
        return pageName
    }

    override fun isSwipeRefreshEnabled(): Boolean {
        return false
    }

    override fun initArgs(bundle: Bundle?) {
        userId = arguments?.getString("userId")
        screenTime = arguments?.getString("screenTime")
        // Defaults to 1 (goods) when the key is missing or there are no arguments.
        achievementType = arguments?.getInt("achievementType", 1) ?: 1
    }

    override fun createPresenter(): CategoryMerchantPresenter {
        return CategoryMerchantPresenter(
            userId,
            achievementType,
            screenTime,
            this
        )
    }

    override fun createAdapter(): TeamPerformanceDetailListAdapter {
        // Only type 1 gets the category layout and the "isNext" flag, which is null when there are
        // no arguments. Every other type, whether 2 or not, uses the merchant layout.
        return when (achievementType) {
            1 -> TeamPerformanceDetailListAdapter(achievementType, R.layout.list_item_team_accounts_data_category, arguments?.getBoolean("isNext"))
            else -> TeamPerformanceDetailListAdapter(achievementType, R.layout.list_item_team_accounts_data_merchant)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
