/*
 * Lists visit records through VisitListPresenter, which starts from the default filters map.
 * setFilters swaps in new filters and refreshes; an EventBus event with code 21 also refreshes.
 * The error codes 1007 and 1008 replace the error text with a "no visit records" message, and
 * tapping a row opens VisitDetailActivity for that visit's id.
 */
package com.normeno.app.crm.channel.view.fragment

import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemVisitBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.VisitListPresenter
import com.normeno.app.crm.channel.view.activity.VisitDetailActivity
import com.normeno.app.crm.channel.view.adapter.VisitListAdapter
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VisitManageFragment : BaseListFragment<ItemVisitBean, VisitListPresenter, VisitListAdapter>(){

    /**
     * getDefaultFilters writes into this map and returns it, so the presenter receives this
     * instance at creation; setFilters later replaces the field with the caller's map.
     */
    private var filters = HashMap<String, String>()

    override fun showError(e: ApiException?) {
        super.showError(e)
        // Only these two codes change the text; other errors keep what the base class shows.
        if(e?.errorCode == 1007 || e?.errorCode == 1008){
            errorView.findViewById<TextView>(R.id.error_text).text = "暂无拜访记录"
        }
    }

    /**
     * Puts timeType "1", visitType "-1" and visitObjective "-1" into the current map and returns
     * that same map, keeping any other keys already in it.
     */
    fun getDefaultFilters(): HashMap<String, String> {
        filters["timeType"] = 1.toString()
        filters["visitType"] = "-1"
        filters["visitObjective"] = "-1"
        return filters
    }

    /**
     * POSTING delivers the event on the poster's thread, and priority 100 puts this subscriber
     * ahead of lower-priority ones; only code 21 triggers a refresh.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    @Keep
    fun onEvent(event: CodedEvent<Any>?){
        if(event != null && event.code == 21){
            onRefresh()
        }
    }

    override fun createPresenter(): VisitListPresenter {
        return VisitListPresenter(this, getDefaultFilters())
    }

    override fun createAdapter(): VisitListAdapter {
        return VisitListAdapter()
    }

    fun setFilters(filters: HashMap<String, String>?){
        // A null or empty map only shows a toast and leaves the filters and presenter query
        // unchanged.
        if(filters != null && !filters.isEmpty()){
            this.filters = filters
            presenter?.updateQueryParams(filters)
            refreshData()
        }else{
            ToastUtils.showShort("请求参数错误")
        }
    }

    /**
     * Returns true, which tells the base class this fragment takes part in event dispatch; onEvent
     * depends on that.
     */
    override fun useEventDispatcher(): Boolean {
        return true
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The id can be null when the item is missing, and it is passed on to
                // VisitDetailActivity as it is.
                val visitId = listAdapter?.data?.get(position)?.id
                VisitDetailActivity.start(baseActivity, visitId)
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
