/*
 * Lists the accounts for a mobile number passed in the fragment arguments and opens a password
 * reset for the tapped account. UserInfoListSource fetches the list with load-more turned off,
 * rows are separated by thin divider lines, and two error codes show a no-accounts message in the
 * error view.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ActivityUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.UserInfoBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.UserInfoListSource
import com.normeno.app.crm.channel.view.activity.ResetPasswordActivity
import com.normeno.app.crm.channel.view.adapter.SelectAccountListAdapter

class SelectAccountListFragment : BaseListFragment<UserInfoBean, UserInfoListSource, SelectAccountListAdapter>() {

    override fun getFragmentLayoutId(): Int {
        return R.layout.ybm_app_fragment_login_select_account_list
    }

    override fun createPresenter(): UserInfoListSource {
        // The phone number comes from the "mobile" argument; without arguments the presenter gets
        // null.
        return UserInfoListSource(this, arguments?.getString("mobile"))
    }

    override fun initViews(view: View) {
        super.initViews(view)
        listAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val bean = adapter?.data?.get(position) as? UserInfoBean
            val bundle = Bundle()
            bundle.putString("userId", bean?.userId)
            ActivityUtils.startActivity(bundle, activity, ResetPasswordActivity::class.java)
        })
    }

    override fun isLoadMoreEnabled(): Boolean {
        // Only one request is made for the list; no further pages are asked for when scrolling to
        // the end.
        return false
    }


    override fun showError(e: ApiException?) {
        // The base error view is set up first, then its text is overwritten with a no-accounts
        // message for error codes 1007 and 1008 only.
        super.showError(e)
        if (e?.errorCode == 1007 || e?.errorCode == 1008) {
            errorView.findViewById<TextView>(R.id.error_text).text = "暂无账号"
        }
    }

    override fun createAdapter(): SelectAccountListAdapter {
        return SelectAccountListAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(baseActivity)
            .color(Abase.getResources().getColor(R.color.abc_secondary_text_default_material_light))
            .sizeResId(R.dimen.list_divider_line_height)
            .build()

    }
}
