/*
 * Shows visit records by plugging VisitListPresenter and VisitListAdapter into BaseListFragment.
 * Merchant and user ids from the fragment arguments become the presenter's query map. Tapping a
 * row opens VisitDetailActivity.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemVisitBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.VisitListPresenter
import com.normeno.app.crm.channel.view.activity.VisitDetailActivity
import com.normeno.app.crm.channel.view.adapter.VisitListAdapter

/**
 *
 * 描述: 拜访记录列表
 */
class VisitRecordFragment : BaseListFragment<ItemVisitBean, VisitListPresenter, VisitListAdapter>() {


    private var userId: String? = null
    private var merchantId: String? = null

    override fun showError(e: ApiException?) {
        super.showError(e)
        // After the base class fills its error view, codes 1007 and 1008 swap the text for a
        // no-visit-records message; other codes or a null exception keep the base text.
        if ((e != null && e.errorCode == 1007) || (e != null && e.errorCode == 1008)) {
            errorView.findViewById<TextView>(R.id.error_text).text = "暂无拜访记录"
        }
    }

    override fun initArgs(bundle: Bundle?) {
        arguments?.run {
            merchantId = getString("merchantId")
            userId = getString("userId")
        }
    }

    override fun createPresenter(): VisitListPresenter {
        // 参数
        val map = hashMapOf<String, String>()
        // userId is added only when non-empty, but merchantId is always sent, as an empty string
        // if missing: userId null and merchantId "m1" give {merchantId=m1}.
        if (!userId.isNullOrEmpty()) {
            map["userId"] = userId!!
        }
        map["merchantId"] = merchantId ?: ""
        return VisitListPresenter(this, map)
    }
    
    override fun createAdapter(): VisitListAdapter {
        return VisitListAdapter()
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        listAdapter?.setOnItemClickListener { _, _, position ->
            val id = listAdapter?.data?.get(position)?.id
            VisitDetailActivity.start(baseActivity, id)
        }
    }

}
