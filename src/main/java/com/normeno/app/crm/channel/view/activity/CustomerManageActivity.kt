/*
 * Shows two swipeable customer lists, "mine" and "all", in a ViewPager under a tab strip, with a
 * right-hand drawer that holds one filter fragment per list. Switching account, either from the
 * picker result or from code 16 and 17 events, writes the chosen userId into both lists' query
 * parameters and posts a code 15 event. selectTab fetches customer types once and then reuses them
 * to open the matching filter drawer. resetFontScale fetches the area tree once and hands it to
 * the drawer chosen by mineSelected. The drawer stays locked closed unless it is open, so it
 * cannot be swiped in.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.annotation.Keep
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.tencent.bugly.crashreport.CrashReport
import com.lannetia.common.bar.ImmersionBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.AreaSelectionBean
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.bean.CustomerTypeBean
import com.normeno.app.crm.channel.bean.DataTagBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.ActivityStack
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.BooleanUtils
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter
import com.normeno.app.crm.channel.view.fragment.AllCustomerFragment
import com.normeno.app.crm.channel.view.fragment.CustomerFilterDrawerFragment
import com.normeno.app.crm.channel.view.fragment.MineCustomerFragment
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_customer_manage.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 客户管理页面。支持查看“我的客户”和“全部客户”，Tab 可滑动切换
 */
class CustomerManageActivity : BaseActivity() {
    /**
     * initTabs replaces this list. switchAccount casts by position, so index 0 must stay a
     * MineCustomerFragment and index 1 an AllCustomerFragment.
     */
    var fragments = ArrayList<Fragment>()
        private set
    /**
     * Type code passed to the search screen: 1 for the first tab and 9 for the second. Both the
     * tab listener and the page listener keep it in step.
     */
    private var tabType = 1
    /**
     * Holds two drawers, the second built with newInstance(true), picked by
     * BooleanUtils.booleanToInt(mineSelected). showFilterDrawerAt depends on there being exactly
     * two.
     */
    private val filterDrawers = ArrayList<CustomerFilterDrawerFragment>()
    /**
     * Set after the first area response, even one without rows, so later resetFontScale calls
     * reuse areaRows instead of requesting again.
     */
    private var areaLoaded = false
    private var typesLoaded = false
    /** 当前是否选的是“我的客户”。用于请求客户类型/区域选择 */
    private var mineSelected = false
    /**
     * Cached type tags handed to whichever drawer is shown; they stay null until the first
     * successful type request.
     */
    private var customerTypes: List<DataTagBean>? = null
    /**
     * Area tree after loadAreas has inserted its "全部" entries; it is this cached, modified list
     * that is reused.
     */
    private var areaRows: List<AreaSelectionBean.Row>? = null
    private var tabTitles: ArrayList<String> = arrayListOf()

    override fun showLoading() {
        super.showLoading()
        DialogUtils.dismissLoading()//禁止加载框
    }

    override fun hideLoading() {
        super.hideLoading()
        DialogUtils.showDefaultLoadingCancelable(true)//移除禁止加载框
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_customer_manage
    }

    override fun usesEventBus() = true

    /**
     * Non-OK results and unknown request codes are ignored. Code 1 is the account picker opened
     * from bt_accountSwitch, and code 2 only posts a refresh event when the result has extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    data?.extras?.let {
                        // If the key is missing the row is null, and switchAccount then writes an
                        // empty userId.
                        switchAccount(it.getParcelable("extrasSelectedBdCustomerManageActivity"))
                    }
                }
                2 -> {
                    data?.let {
                        it.extras?.run {
                            val codedEvent = CodedEvent<BDListBean.Row>().apply {
                                code = 15
                            }
                            EventDispatcher.getInstance().post(codedEvent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back closes an open filter drawer first and only leaves the page when the drawer is already
     * shut.
     */
    override fun onBackPressed() {
        if (drawer_layout?.isDrawerOpen(Gravity.END) == true) {
            drawer_layout?.closeDrawer(Gravity.END)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * EventBus finds subscriber methods by reflection, so the method is kept from shrinking.
     * Priority 100 runs it ahead of lower-priority subscribers, on the posting thread.
     */
    @Keep
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    fun onEvent(codedEvent: CodedEvent<BDListBean.Row>?) {
        when (codedEvent?.code) {
            // Code 16 carries the chosen row: switch to it, then call ActivityStack.finishTop(3).
            16 -> {
                val value = codedEvent?.data
                switchAccount(rowData = value)
                ActivityStack.finishTop(3)
            }
            // Code 17 refreshes the lists with code 15 without changing the account, then calls
            // ActivityStack.finishTop(3).
            17 -> {
                val event = CodedEvent<BDListBean.Row>().apply {
                    code = 15
                }
                EventDispatcher.getInstance().post(event)
                ActivityStack.finishTop(3)
            }
        }
    }

    override fun initView() {
        initStatusBar()
        toolbar.setNavigationOnClickListener {
            finish()
        }
        frame_search.setOnClickListener {
            SearchHistoryActivity.start(this@CustomerManageActivity, tabType)
        }
        //初始化分组
        initTabs()
        mViewPager.setCanScroll(true)
        // The adapter takes the list objects that initTabs just created, so initTabs must run
        // before this line.
        mViewPager.adapter = CommonPageAdapter(supportFragmentManager, fragments, tabTitles)
        // The limit equals the tab count, so both pages stay alive and keep their state while the
        // user swipes between them.
        mViewPager.offscreenPageLimit = tabTitles.size
        tl_tab.setViewPager(mViewPager)
        tl_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 0) {
                    tabType = 1
                } else if (position == 1) {
                    tabType = 9
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    tabType = 1
                } else if (position == 1) {
                    tabType = 9
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The account switch is offered only when the user info's hasChildren flag is true, and
        // its label starts as the logged-in user's realName.
        if (FlagConverter.isTrueValue(LoginManager.getUserInfo().hasChildren)) {
            bt_accountSwitch.visibility = View.VISIBLE
            tv_accountSwitch.text = LoginManager.getUserInfo().realName
            bt_accountSwitch.setOnClickListener {
                // Request code 1 is handled in onActivityResult.
                ChooseBDActivity.start(this, 997, requestCode = 1)
            }
        } else {
            bt_accountSwitch.visibility = View.GONE
        }
        // Added in this order so that index 1 is the drawer built with newInstance(true).
        filterDrawers.add(CustomerFilterDrawerFragment.newInstance())
        filterDrawers.add(CustomerFilterDrawerFragment.newInstance(true))
        drawer_layout?.let {
            // The drawer is locked closed so it cannot be swiped open; only openDrawer in
            // showFilterDrawerAt opens it. It unlocks while open so it can be swiped shut, and
            // locks again when it closes.
            it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            it.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {

                override fun onDrawerClosed(drawerView: View) {
                    super.onDrawerClosed(drawerView)
                    it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                }

                override fun onDrawerOpened(drawerView: View) {
                    super.onDrawerOpened(drawerView)
                    it.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                }
            })
        }
    }

    fun resetShake() {
        drawer_layout?.closeDrawer(Gravity.END)
    }

    /**
     * The first call requests areas, and the callback shows them. Later calls pass the cached
     * areaRows to the drawer for the current mineSelected.
     */
    fun resetFontScale() {
        if (!areaLoaded) {
            loadAreas()
        } else {
            filterDrawers[BooleanUtils.booleanToInt(mineSelected)].showAreaSelection(areaRows)
        }
    }

    /**
     * 初始化分组
     */
    private fun initTabs() {
        // Titles and fragments are added in the same order, so tab i shows fragment i.
        tabTitles = arrayListOf()
        fragments = arrayListOf()
        tabTitles.add("我的客户")
        tabTitles.add("全部客户")
        fragments.add(MineCustomerFragment())
        fragments.add(AllCustomerFragment())
    }

    /**
     * 初始化 状态栏
     */
    private fun initStatusBar() {
        // Status bar setup failures are reported to Bugly and logged instead of crashing the page.
        try {
            //透明状态栏，不写默认透明色
            ImmersionBar.with(this).titleBar(R.id.toolbar).transparentStatusBar().statusBarDarkFont(true, 0.2f).statusBarColor(R.color.channel_white).flymeOSStatusBarFontColor(R.color.channel_colorGrayText).init()
        } catch (t: Throwable) {
            CrashReport.postCatchedException(t)
            Logger.t("CATCH_ERROR").e(t.toString())
        }
    }


    private fun loadAreas() {
        ApiEngine.getNoCache().apiService.getAreaList()
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<AreaSelectionBean>() {
                    override fun onData(data: AreaSelectionBean?) {
                        data?.rows?.run {
                            // Adds an "全部" row with id "-1" at three levels: the top, each real
                            // row's children and each real grandchild list. Index 0 is skipped
                            // each time so the new entries get nothing nested under them. Example:
                            // [A, B] becomes [全部, A, B], and A.children [a1] becomes [全部, a1],
                            // after which a1.children also gets 全部.
                            add(0, AreaSelectionBean.Row(null, "-1", "-1", "全部", true))

                            forEachIndexed { index, row ->
                                if (index != 0) {
                                    row?.children?.add(0, AreaSelectionBean.Row(null, "-1", "-1", "全部", true))
                                    row?.children?.forEachIndexed { i, r ->
                                        if (i != 0) {
                                            r?.children?.add(0, AreaSelectionBean.Row(null, "-1", "-1", "全部", true))
                                        }
                                    }
                                }
                            }


                            areaRows = this

                            // Uses mineSelected as it is when the response arrives, not when the
                            // request was made.
                            filterDrawers[BooleanUtils.booleanToInt(mineSelected)].showAreaSelection(this)
                        }
                        areaLoaded = true
                    }

                    override fun onError(error: ApiException?) {
                        ToastUtils.showShort(error?.errorUserMsg)
                    }
                })
    }

    /**
     * The parameter shadows the field, so the drawer opened is the one chosen when this request
     * was made.
     */
    private fun loadCustomerTypes(mineSelected: Boolean) {
        ApiEngine.getNoCache().apiService.getMerchantTypeList()
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<CustomerTypeBean>() {
                    override fun onData(customerTypeBean: CustomerTypeBean?) {
                        // After the first success, selectTab skips the network and reuses
                        // customerTypes.
                        typesLoaded = true
                        customerTypes = customerTypeBean?.rows
                        showFilterDrawerAt(BooleanUtils.booleanToInt(mineSelected))
                    }

                    override fun onError(error: ApiException?) {
                        ToastUtils.showShort(error?.errorUserMsg)
                    }
                })
    }

    /**
     * 显示对应的筛选面板，客户类型未加载时先请求
     */
    fun selectTab(mineSelected: Boolean = false) {
        // The choice is saved in the field so that resetFontScale later targets the same drawer.
        this.mineSelected = mineSelected
        if (!typesLoaded) {
            loadCustomerTypes(mineSelected)
        } else {
            showFilterDrawerAt(BooleanUtils.booleanToInt(mineSelected))
        }
    }

    /**
     * 切换BD账号，更新两个列表的 userId 筛选参数
     */
    private fun switchAccount(rowData: BDListBean.Row?) {
        //更新BD筛选的数据
        fragments.getOrNull(0)?.let {
            val tmp1 = (it as MineCustomerFragment).requestParams
            // A null row puts an empty string under userId.
            tmp1?.put("userId", rowData?.id ?: "")
        }
        fragments.getOrNull(1)?.let {
            val tmp1 = (it as AllCustomerFragment).getQueryParams()
            tmp1?.put("userId", rowData?.id ?: "")
        }
        // Code 15 tells the listeners to reload with the updated userId.
        val event = CodedEvent<BDListBean.Row>().apply {
            code = 15
        }
        EventDispatcher.getInstance().post(event)
        tv_accountSwitch.text = rowData?.userName
    }

    /**
     * 显示右侧筛选面板
     */
    private fun showFilterDrawerAt(index: Int) {
        // Types are set before the transaction so the drawer already has them when it is shown.
        filterDrawers[index].setCustomerTypes(customerTypes)

        // With two drawers, size - 1 - index is the other one: index 0 hides drawer 1, and index 1
        // hides drawer 0. The drawer is added to drawer_content on first use and only shown after
        // that. commitNowAllowingStateLoss runs the transaction at once, before openDrawer, and
        // does not throw after the state has been saved.
        supportFragmentManager.beginTransaction()
                .hide(filterDrawers[filterDrawers.size - 1 - index])
                .also {
                    if (filterDrawers[index].isAdded) {
                        it.show(filterDrawers[index])
                                .commitNowAllowingStateLoss()
                    } else {
                        it.add(R.id.drawer_content, filterDrawers[index])
                                .show(filterDrawers[index])
                                .commitNowAllowingStateLoss()
                    }
                }

        drawer_layout?.openDrawer(Gravity.END)
    }

    companion object Launcher {
        /**
         * A null activity is ignored, and nothing starts.
         */
        fun toMyCustomer(activity: Activity?) {
            if (activity != null) {
                ActivityUtils.startActivity(activity, CustomerManageActivity::class.java)
            }
        }
    }

}
