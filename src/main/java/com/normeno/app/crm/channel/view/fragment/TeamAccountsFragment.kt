/*
 * Shows a team's account list with a header that counts the accounts, filtered by an area picked
 * on a separate selection screen. The first tap on the toolbar area label fetches the area tree,
 * inserts an "all" entry at the head of each level, and launches AreaSelectionActivity with
 * request code 1; later taps reuse the cached rows. onActivityResult turns the checked rows into
 * areaId and the label text, then after a delay hands areaId to the presenter and refreshes.
 * Tapping an account opens its detail screen.
 */
package com.normeno.app.crm.channel.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.app.BeanSproutApplication
import com.normeno.app.crm.channel.presenter.TeamAccountsListSource
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.AreaSelectionBean
import com.normeno.app.crm.channel.bean.ItemTeamAccountsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.view.activity.AreaSelectionActivity
import com.normeno.app.crm.channel.view.activity.TeamAccountsDetailActivity
import com.normeno.app.crm.channel.view.adapter.TeamAccountsAdapter

class TeamAccountsFragment : BaseListFragment<ItemTeamAccountsBean, TeamAccountsListSource, TeamAccountsAdapter>(),View.OnClickListener {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_team_accounts_manage
    }
    private lateinit var headerTeamAccounts:TextView
    /**
     * Area code sent to the presenter; "-1" is the "all" value, matching the code passed in
     * createPresenter and the ids of the inserted "all" rows.
     */
    private var areaId = "-1"
    // 区域选择数据
    private var areaRows: MutableList<AreaSelectionBean.Row>? = null

    private var areaTree: MutableList<AreaSelectionBean.Row>? = null
    // 区域数据是否已加载
    private var areaLoaded = false
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }
    /**
     * 加载区域数据并打开区域选择页
     */
    private fun loadAreaData() {
        // onClick calls this only while areaLoaded is false. A failed fetch shows a toast and
        // leaves the flag false, so the next tap tries again.
        val client = ApiEngine.getNoCache()
        client.apiService.getAreaList()
            .compose(RequestTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<AreaSelectionBean>() {
                override fun onData(data: AreaSelectionBean?) {
                    // The old list is emptied before areaRows points at the new data. areaRows
                    // then refers to the same list object as data.rows, so the inserts below
                    // change the fetched data in place.
                    areaRows?.clear()
                    areaTree = data?.rows
                    areaRows = data?.rows
                    // 每级列表前插入“全部”选项
                    areaRows?.add(0, AreaSelectionBean.Row(null, "-1", "-1", "全部", true))
                    // Index 0 is the "all" row just inserted, so it is skipped. Every other
                    // top-level row that has a children list gets its own "all" child at index 0,
                    // and each real child gets an "all" grandchild. For example, [A, B] becomes
                    // [all, A, B], and A's children [a1] become [all, a1].
                    areaRows?.forEachIndexed { index: Int, row: AreaSelectionBean.Row? ->
                        if (index != 0) {
                            row?.children?.add(0, AreaSelectionBean.Row(null, "-1", "-1", "全部", true))
                            row?.children?.forEachIndexed { indexChild: Int, rowChild: AreaSelectionBean.Row? ->
                                if (indexChild != 0) {
                                    rowChild?.children?.add(0, AreaSelectionBean.Row(null, "-1", "-1", "全部", true))
                                }
                            }
                        }
                    }
                    // onActivityResult checks for request code 1. areaLoaded becomes true only
                    // after a successful fetch.
                    AreaSelectionActivity.launch(baseActivity, areaRows, 1)
                    areaLoaded = true
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorMsg)
                }
            })
    }
    /**
     * 按所选区域刷新列表
     */
    private fun applyAreaFilter(){
        // Runs 600 ms after a selection result. The presenter keeps the code, and refresh(true)
        // reloads the list with it.
        presenter.setAreaCode(areaId)
        presenter.refresh(true)
    }
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(baseActivity)
            .size(ConvertUtils.dp2px(0f))
            .build()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1 is read; a cancelled result or missing data
        // leaves areaId and the label unchanged. The returned list replaces areaRows, so the next
        // tap reopens the selection with the checked states just returned.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data != null) {
                areaRows = data.extras?.getParcelableArrayList("extrasAreaListCustomerManageActivity")
                areaRows?.forEachIndexed { index: Int, row: AreaSelectionBean.Row? ->
                    if (row?.isChecked == true) {
                        // A checked "all" row at the top level selects everything: code "-1" and
                        // label "全部".
                        if (index == 0) {
                            areaId = "-1"
                            val tvArea = this.requireView().findViewById<TextView>(R.id.tv_toolbar_area)
                            tvArea.text = "全部"
                        } else {
                            row?.children?.forEachIndexed { indexChild: Int, rowChild: AreaSelectionBean.Row? ->
                                if (rowChild?.isChecked == true) {
                                    // A checked first child is the inserted "all" entry, so the
                                    // whole parent region is chosen, using its id (or an empty
                                    // string if the id is null) and its label.
                                    if (indexChild == 0) {
                                        areaId = row?.id ?: ""
                                        val tvArea = this.requireView().findViewById<TextView>(R.id.tv_toolbar_area)
                                        tvArea.text = row?.label
                                    } else {
                                        // When a real child is checked, its checked grandchildren
                                        // are joined into a comma-separated id list and label. A
                                        // checked grandchild at index 0 is the "all" entry and
                                        // stands for the child itself.
                                        val idBuilder = StringBuilder("")
                                        val labelBuilder = StringBuilder("")
                                        rowChild?.children?.forEachIndexed { indexChild: Int, rowInner: AreaSelectionBean.Row? ->
                                            if (rowInner?.isChecked == true) {
                                                if (indexChild == 0) {
                                                    idBuilder.append("${rowChild?.id}")
                                                    labelBuilder.append("${rowChild?.label}")
                                                } else {
                                                    // Each real grandchild adds its id plus a trailing
                                                    // comma, and the last comma is trimmed below. For
                                                    // example, checked ids 11 and 12 build "11,12," and
                                                    // end as "11,12".
                                                    idBuilder.append("${rowInner?.id},")
                                                    labelBuilder.append("${rowInner?.label},")
                                                }
                                            }
                                        }
                                        // 去掉末尾的逗号
                                        areaId = idBuilder.removeSurrounding("", ",").toString()
                                        val tvArea = this.requireView().findViewById<TextView>(R.id.tv_toolbar_area)
                                        tvArea.text = labelBuilder.removeSurrounding("", ",")
                                    }
                                }
                            }
                        }
                    }
                }
                // The filter is applied 600 ms later through the application's postDelayed. areaId
                // is already set by then, so the delayed call reads the new value.
                BeanSproutApplication.app().postDelayed(Runnable {
                    applyAreaFilter()
                }, 600)
            }
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_toolbar_area -> {
                // The first tap fetches the areas, and that fetch also opens the selection screen.
                // Later taps reopen it with the cached areaRows.
                if (!areaLoaded) {
                    loadAreaData()
                } else {
                    AreaSelectionActivity.launch(baseActivity, areaRows, 1)
                }
            }
        }
    }
    override fun createPresenter(): TeamAccountsListSource {
        // Starts with area code "-1", the same initial value as areaId.
        return TeamAccountsListSource(this,"-1")
    }

    override fun isSwipeRefreshEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): TeamAccountsAdapter {
        return TeamAccountsAdapter()
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // The header is added to the adapter before any data arrives. Its count TextView is kept
        // so onDataLoaded can update it.
        val headView=LayoutInflater.from(baseActivity).inflate(R.layout.header_team_accounts_manage,null,false)
        headerTeamAccounts=headView.findViewById(R.id.tv_account_count)
        listAdapter.addHeaderView(headView)

        listAdapter.setOnItemClickListener(object: BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any,BaseViewHolder>, convertView: View, position: Int) {
                    val bundle = Bundle()
                    // Sends the tapped item's userId to the detail screen as a string under
                    // "USER_ID".
                    bundle.putString("USER_ID", (adapter.data[position] as ItemTeamAccountsBean).userId.toString())
                    ActivityUtils.startActivity(bundle,baseActivity,TeamAccountsDetailActivity::class.java)


            }
        })
        // The toolbar back arrow closes the whole host activity.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                baseActivity.finish()
            }
        // 点击选择区域
        val tvArea = requireView().findViewById<TextView>(R.id.tv_toolbar_area)
        tvArea.setOnClickListener(this)
    }

    /**
     * A refresh that delivers a null list still sets the header, to 0 accounts.
     */
    override fun onDataLoaded(list: MutableList<ItemTeamAccountsBean>?, isRefreshing: Boolean, e: ApiException?) {
        super.onDataLoaded(list, isRefreshing, e)

        // Shows the size of the list delivered by this load; a later page that brings nothing
        // keeps the count.
        if (list != null || isRefreshing) headerTeamAccounts.text="共${list?.size ?: 0}个账号"
    }


}
