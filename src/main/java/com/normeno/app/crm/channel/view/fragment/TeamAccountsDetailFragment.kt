/*
 * Shows one team member's account details for the user id passed under USER_ID. initViews reads
 * the id, sets up the list layout and requests the details. bindUserInfo then fills the profile
 * text views, shows the rows in TeamAccountsDetailAdapter or an empty state, and stores the phone
 * number. The phone icon opens a confirm dialog and dials that stored number.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.statusview.channel.StatusViewLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.TeamAccountsBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.adapter.TeamAccountsDetailAdapter
import common.ui.dialog.callback.ConfirmCallback

class TeamAccountsDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * Filled by bindUserInfo; until the details load, the phone dialog gets an empty number.
     */
    private var mobile = ""

    /**
     * Must be read from the arguments before requestAccountDetail runs; it stays "" when there are
     * no arguments.
     */
    private var userId = ""

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.fragment_team_accounts_detail

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun initViews(view: View?) {
        super.initViews(view)

        arguments?.let {
            userId = it.getString(USER_ID)
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view_team_accounts_detail).run {
            layoutManager = LinearLayoutManager(baseActivity)
        }

        // Runs after userId is read and the layout manager is set, so the request uses the passed
        // id.
        requestAccountDetail()

        requireView().findViewById<ImageView>(R.id.iv_phone).setOnClickListener(this)


    }

    private fun requestAccountDetail() {
        // Loads the details with progress from applyProgress. On failure it shows a toast and the
        // top-level status view's error state with the no-data image.
        ApiEngine.getNoCache().apiService.getTeamDetail(userId)
            .compose(RxTransformers.applyProgress(this@TeamAccountsDetailFragment))
            .subscribe(object : ResponseObserver<TeamAccountsBean>() {
                override fun onData(data: TeamAccountsBean) {
                    bindUserInfo(data)
                }

                override fun onError(e: ApiException?) {
                    ToastUtils.showShort(e?.errorUserMsg)
                    // The image is set before showError so the error state shows it.
                    requireView().findViewById<StatusViewLayout>(R.id.status_view).setEmptyDrawable(R.drawable.pic_loading_data_none)
                    requireView().findViewById<StatusViewLayout>(R.id.status_view).showError()
                }
            })
    }

    private fun bindUserInfo(data: TeamAccountsBean?) {
        data?.let {

            // Inside this apply, bare names such as mobile refer to userInfo's fields. So the
            // fragment's own field has to be set through the qualified
            // this@TeamAccountsDetailFragment form.
            it.userInfo?.apply {
                requireView().findViewById<TextView>(R.id.tv_name).text = realName
                requireView().findViewById<TextView>(R.id.tv_account_value).text = userName
                requireView().findViewById<TextView>(R.id.tv_phone_value).text = mobile
                requireView().findViewById<TextView>(R.id.tv_account_area_value).text = areaScope
                requireView().findViewById<TextView>(R.id.tv_served_stores_value).text = servStoreNum.toString()
                // A null number is stored as "" so the dialog and dialer always get a string.
                this@TeamAccountsDetailFragment.mobile = this.mobile ?: ""
            }
            it.rows?.apply {
                // Empty rows show the list's empty state, and non-empty rows get a new adapter
                // over a mutable copy. Null rows leave the list as it is.
                when (this.isEmpty()) {
                    true -> {
                        requireView().findViewById<StatusViewLayout>(R.id.status_view_recycler_view).setEmptyDrawable(R.drawable.pic_loading_data_none)
                        requireView().findViewById<StatusViewLayout>(R.id.status_view_recycler_view).showEmpty()
                    }
                    false -> {
                        requireView().findViewById<RecyclerView>(R.id.recycler_view_team_accounts_detail).adapter =
                            TeamAccountsDetailAdapter(toMutableList())
                    }
                }

            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The dialog shows the stored number, and dialing happens only after the user
            // confirms.
            R.id.iv_phone -> DialogUtils.showTitleDialog(baseActivity, mobile, object : ConfirmCallback() {
                override fun onConfirm() {
                    try {
                        // Any exception from dialing is printed and swallowed, so a failed call
                        // does not crash the screen.
                        PhoneCallHelper.callPhone(baseActivity, mobile)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key under which callers must put the user id that initViews reads.
         */
        const val USER_ID = "TEAM_ACCOUNTS_DETAIL_FRAGMENT_USER_ID"
    }
}
