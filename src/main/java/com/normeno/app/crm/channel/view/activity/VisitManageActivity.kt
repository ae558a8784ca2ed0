/*
 * Hosts the visit-list fragment and a right-side drawer of filters that narrow the list. Filter
 * tag options are fetched from the server on the first tap of the filter button; after that
 * succeeds, later taps only open the drawer. A BD chosen through ChooseBDActivity arrives either
 * as an activity result or as an EventBus event, and both paths store its id in selectedUserId and
 * show its name on the picker. Confirm joins each tag group's selected ids, merges them into the
 * fragment's default filters and hands the map back to the same fragment.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.drawerlayout.widget.DrawerLayout
import com.tencent.bugly.crashreport.CrashReport
import com.lannetia.common.bar.ImmersionBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.RoundTextView
import com.lannetia.common.widget.flowtag.FlowTagLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.bean.DataTagBean
import com.normeno.app.crm.channel.bean.VisitFilterBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.ActivityStack
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.view.adapter.TagFlowAdapter
import com.normeno.app.crm.channel.view.fragment.VisitManageFragment
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拜访管理
 */
class VisitManageActivity : BaseActivity() {

    /**
     * Kept so the confirm handler can read default filters from, and push new filters to, the same
     * fragment instance it created.
     */
    private var visitFragment: VisitManageFragment? = null
    /**
     * Becomes true only after the filter request succeeds; until then a filter tap fetches the
     * options instead of relying on empty tag groups.
     */
    private var filterLoaded = false
    private var filterBean: VisitFilterBean? = null
    /**
     * Id of the BD picked for the visit scope; null or empty means no user restriction, and
     * confirm then removes userId from the filter map.
     */
    private var selectedUserId: String? = null

    /**
     * Returning true here is what lets onEvent below receive BD selection events.
     */
    override fun usesEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // The fragment is created without arguments and placed into frameLayout_Container whenever
        // the layout id is requested.
        visitFragment = BaseFragment.newFragment(VisitManageFragment::class.java, null)
        FragmentUtils.replaceFragment(supportFragmentManager, visitFragment!!, R.id.frameLayout_Container, false)
        return R.layout.channel_fragment_visit_manage
    }

    override fun showLoading() {
        super.showLoading()
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
        DialogUtils.showDefaultLoading()
    }

    override fun initListeners() {
        resetFontScale()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.bt_filter).setOnClickListener { _ ->
            findViewById<DrawerLayout?>(R.id.drawer_layout)?.openDrawer(Gravity.END)

            // The first tap has no tags yet, so resetShake fetches them and applyFilter opens the
            // drawer once they arrive; later taps only open the drawer.
            if (filterLoaded) {
                findViewById<DrawerLayout?>(R.id.drawer_layout)?.openDrawer(Gravity.END)
            } else {
                resetShake()
            }

        }

        // The drawer starts locked closed so an edge swipe cannot open it; it is unlocked while
        // open so it can be swiped shut, and relocked once closed.
        findViewById<DrawerLayout?>(R.id.drawer_layout)?.let { drawerLayout ->
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

                }

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }
            })
        }


        val groupVisitScope = findViewById<Group>(R.id.group_visitScope)
        // The visit-scope row with its BD picker is shown only when the logged-in user's
        // hasChildren flag is a true value, and is otherwise removed from layout.
        groupVisitScope.visibility = if (FlagConverter.isTrueValue(LoginManager.getInstance().hasChildren)) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.bt_select).setOnClickListener {
            // Request code 1 is the one onActivityResult checks before reading the chosen BD.
            ChooseBDActivity.start(this@VisitManageActivity, 999, requestCode = 1)
        }

        findViewById<RoundTextView>(R.id.tv_reset).setOnClickListener {
            // Time and way groups clear with resetAllMutualStatus while the purpose group uses
            // resetStatus; the picker label and selectedUserId go back to the all-users state.
            findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitTime).resetAllMutualStatus()
            findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitWay).resetAllMutualStatus()
            findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitPurpose).resetStatus()

            findViewById<TextView>(R.id.bt_select).text = "全部"
            selectedUserId = null
        }


        findViewById<RoundTextView>(R.id.bt_newVisit).setOnClickListener {
            CreateScheduleActivityV2.start(this)
        }


        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {

            // Each group's selected tag ids are joined with commas and no trailing comma: ids 3
            // and 5 give "3,5", and an empty selection gives an empty string.
            val purposes = StringBuilder()
            val visitPurpose = findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitPurpose)
            val size = visitPurpose.selects?.size ?: 0
            for (i in 0 until size) {
                val item = visitPurpose.selects?.get(i) as? DataTagBean?
                if (i == (visitPurpose.selects?.size ?: 0) - 1) {
                    purposes.append(item?.id?.toString())
                } else {
                    purposes.append("${item?.id},")
                }
            }

            val times = StringBuilder()
            val visitTime = findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitTime)
            val size2 = visitTime.selects?.size ?: 0
            for (i in 0 until size2) {
                val item = visitTime.selects?.get(i) as? DataTagBean?
                if (i == (visitTime.selects?.size ?: 0) - 1) {
                    times.append(item?.id?.toString())
                } else {
                    times.append("${item?.id},")
                }
            }

            val ways = StringBuilder()
            val visitWay = findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitWay)
            val size3 = visitWay.selects?.size ?: 0
            for (i in 0 until size3) {
                val item = visitWay.selects?.get(i) as? DataTagBean?
                if (i == (visitWay.selects?.size ?: 0) - 1) {
                    ways.append(item?.id?.toString())
                } else {
                    ways.append("${item?.id},")
                }
            }

            // The three joined strings overwrite the default filter entries under visitType,
            // timeType and visitObjective.
            val map = visitFragment?.getDefaultFilters()
            map?.run {
                map["visitType"] = ways.toString()
                map["timeType"] = times.toString()
                map["visitObjective"] = purposes.toString()

                // userId is removed rather than sent empty, so clearing the picker widens the list
                // to all users.
                if (selectedUserId.isNullOrEmpty()) remove("userId")
                else map["userId"] = selectedUserId!!
            }

            // The whole map goes to the fragment, then the drawer closes so the refreshed list is
            // visible.
            visitFragment?.setFilters(map)
            findViewById<DrawerLayout?>(R.id.drawer_layout)?.closeDrawer(Gravity.END)
        }


    }

    /**
     * Delivered on the posting thread; priority 100 puts this subscriber ahead of lower-priority
     * subscribers for the same event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    @Keep
    fun onEvent(event: CodedEvent<BDListBean.Row>?) {
        // Only events with code 18 are handled here; the row's id and name update the picker the
        // same way onActivityResult does.
        if (event?.code == 18) {
            selectedUserId = event.data?.id
            findViewById<TextView>(R.id.bt_select).text = event.data?.userName
            ActivityStack.finishTop(3)
        }
    }

    override fun onBackPressed() {
        // Back first closes an open filter drawer and only leaves the screen when the drawer is
        // already shut.
        if (findViewById<DrawerLayout?>(R.id.drawer_layout)?.isDrawerOpen(Gravity.END) == true) {
            findViewById<DrawerLayout?>(R.id.drawer_layout)?.closeDrawer(Gravity.END)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1 with data is read; the row comes from the
        // extrasSelectedBdCustomerManageActivity parcelable, and a missing row sets both id and
        // label to null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            data.extras?.let {
                val row: BDListBean.Row? = it.getParcelable("extrasSelectedBdCustomerManageActivity")
                selectedUserId = row?.id
                findViewById<TextView>(R.id.bt_select).text = row?.userName
            }
        }
    }

    /**
     * Fetches filter options with a progress indicator bound to this activity; a failure shows the
     * server's user message and leaves filterLoaded false, so the next tap requests again.
     */
    private fun resetShake() {
        ApiEngine.getNoCache()
                .apiService
                .getVisitTypeList()
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<VisitFilterBean>() {
                    override fun onData(response: VisitFilterBean?) {
                        // Marked before the tags are built so later filter taps skip the request.
                        filterLoaded = true
                        filterBean = response
                        applyFilter(response)
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                })
    }

    private fun resetFontScale() {
        // Status bar setup errors are reported to Bugly and logged instead of crashing the screen.
        try {
            ImmersionBar.with(this)
                    .titleBar(R.id.toolbar)
                    .transparentStatusBar()
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.color_white)
                    .flymeOSStatusBarFontColor(R.color.color_text_dark)
                    .init()
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
            Logger.t("CATCH_ERROR").e(e.toString())
        }
    }

    private fun applyFilter(filter: VisitFilterBean?) {
        // Each group is configured and given a fresh adapter before the drawer opens, so the
        // loaded options are visible right away.
        setupTimeTags(filter?.visitTime)
        setupWayTags(filter?.visitWay)
        setupPurposeTags(filter?.visitPurpose)


        findViewById<DrawerLayout?>(R.id.drawer_layout)?.openDrawer(Gravity.END)
    }

    private fun setupTimeTags(visitTime: List<DataTagBean>?) {
        // Unlike the other two groups, time tags use checked mode 1 and allow a selection to be
        // cancelled.
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitTime).setTagCheckedMode(1)
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitTime).setTagShowMode(1)
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitTime).setTagCancelable(true)

        // Every time tag is marked mutual and only the first starts checked; a null list yields an
        // empty adapter.
        val size = visitTime?.size ?: 0
        for (i in 0 until size) {
            val bean = visitTime?.get(i)
            if (i == 0) {
                bean?.isChecked = true
            }
            bean?.isMutual = true
        }
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitTime).adapter = TagFlowAdapter(visitTime.orEmpty())
    }

    private fun setupWayTags(beans: MutableList<DataTagBean>?) {
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitWay).setTagCheckedMode(2)
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitWay).setTagShowMode(1)

        // Way tags use checked mode 2; the first starts checked, the rest are unchecked, and all
        // are mutual.
        val size = beans?.size ?: 0
        for (i in 0 until size) {
            val bean = beans?.get(i)
            if (i == 0) {
                bean?.isChecked = true
                bean?.isMutual = true
            } else {
                bean?.isChecked = false
                bean?.isMutual = true
            }
        }


        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitWay).adapter = TagFlowAdapter(beans.orEmpty())
    }

    private fun setupPurposeTags(beans: MutableList<DataTagBean>?) {
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitPurpose).setTagCheckedMode(2)
        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitPurpose).setTagShowMode(1)

        // Only the first purpose tag is checked and mutual; every other purpose tag starts
        // unchecked and not mutual.
        val size = beans?.size ?: 0
        for (i in 0 until size) {
            val bean = beans?.get(i)
            if (i == 0) {
                bean?.isChecked = true
                bean?.isMutual = true
            } else {
                bean?.isChecked = false
                bean?.isMutual = false
            }
        }


        findViewById<FlowTagLayout<DataTagBean>>(R.id.ftl_visitPurpose).adapter = TagFlowAdapter(beans.orEmpty())
    }

    companion object Launcher {
        /**
         * A null activity is ignored instead of throwing.
         */
        fun start(activity: Activity?) {
            if (activity == null) return
            ActivityUtils.startActivity(activity, VisitManageActivity::class.java)
        }
    }
}
