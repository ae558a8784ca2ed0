/*
 * Shows a list of rows as a stack of ChooseBDFragment levels, with a horizontal breadcrumb
 * RecyclerView that tracks the stack, and returns the selected row to the caller. initListeners
 * starts the fetch in resetShake, and its result replaces the breadcrumb with a root entry.
 * pushBDFragment adds each deeper level. Breadcrumb clicks and back presses pop levels, and a
 * back-stack listener trims navigationItems, which push, click and listener code all share. The
 * right toolbar button is hidden until setRightTextVisible(true); in mode 998 it asks for
 * confirmation and returns only after PhoneCallHelper reports a successful allot.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.RoundLinearLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.BDListBean
import com.normeno.app.crm.channel.bean.ConditionBean
import com.normeno.app.crm.channel.bean.ItemBDNavigationBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.adapter.ChooseBDNavigationAdapter
import com.normeno.app.crm.channel.view.fragment.ChooseBDFragment
import com.normeno.app.crm.channel.view.widget.ChooseBDNavigationDecoration
import common.ui.dialog.callback.ConfirmCallback

/**
 * @Desc：BD列表
 */
class ChooseBDActivity : BaseActivity() {

    /**
     * Opens this screen for a result with the mode and merchant id in the extras; a null activity
     * does nothing.
     */
    companion object {
        /**
         * @param activity
         * @param containerCallFrom 页面模式，默认998
         * @param merchantId
         * @param requestCode
         */
        fun start(activity: Activity?,
                  containerCallFrom: Int? = 998,
                  merchantId: String? = null, requestCode: Int) {
            activity?.let {
                var intent = Intent(activity, ChooseBDActivity::class.java)
                var bundle = Bundle()
                // An explicit null mode also falls back, so start(a, null, requestCode = 5) stores
                // 998.
                bundle.putInt("isSwitchAccountChooseBDActivity", containerCallFrom ?: 998)
                bundle.putString("MERCHANT_ID", merchantId)
                intent.putExtras(bundle)
                it.startActivityForResult(intent, requestCode)

            }
        }
    }

    private lateinit var mToolbar: ChannelDefaultNavigationBar
    private var navigationAdapter: ChooseBDNavigationAdapter? = null
    /**
     * Holds the rows from the latest successful fetch in resetShake.
     */
    private var bdList: MutableList<BDListBean.Row?>? = null

    //LaunchModel，默认998
    private var switchMode = 998
    /**
     * Read from the extras and passed to PhoneCallHelper.allotClaim and to the search screen.
     */
    private var merchantId : String? = null

    /**
     * Breadcrumb entries shared with the adapter; every entry before the last is highlighted and
     * the last one, the current level, is not.
     */
    private val navigationItems = mutableListOf<ItemBDNavigationBean>()


    /**
     * Adds a ChooseBDFragment for the given rows on top of fl_container, passing switchMode on,
     * then updates the breadcrumb.
     */
    fun pushBDFragment(bdList: MutableList<BDListBean.Row?>?, navigationTxt: String? = "", toSetHighLight: Boolean = true) {
        val fragment = BaseFragment.newFragment(ChooseBDFragment::class.java, Bundle().apply {
            putInt("isSwitchAccountChooseBDFragment", switchMode)
        })
        fragment.setRowList(bdList)
        FragmentUtils.addFragment(supportFragmentManager, fragment, R.id.fl_container, false, true)

        //进入前高亮设置
        if (!toSetHighLight) {
            // Resetting path, used by resetShake: the breadcrumb becomes one entry holding
            // navigationTxt.
            navigationItems.clear()
            navigationItems.add(ItemBDNavigationBean(navigationTxt))
            navigationAdapter?.setNewData(navigationItems)
        } else {
            if (navigationItems.isNotEmpty()) {
                // Example: [A] becomes [A highlighted, B]; on an empty list nothing is appended.
                navigationItems.last().isHighlight = true
                navigationItems.add(ItemBDNavigationBean(navigationTxt))
            }
        }
        navigationAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_choose_bd
    }

    override fun initData() {
        // The right-button action depends on switchMode: 997 and 999 return at once, 998 goes
        // through a confirmation dialog first, and any other value does nothing.
        mToolbar = ChannelDefaultNavigationBar.Builder(this)
                .setRightText("确定")
                .isShowLine(false)
                .setRightClickListener(View.OnClickListener {
                    when(switchMode) {
                        997, 999 -> {
                            resetFontScale()
                        }
                        998 -> {
                            DialogUtils.showOptionsDialog(this,"是否确认分配？","取消","确认",object  :
                                    ConfirmCallback() {
                                override fun onConfirm() {
                                    resetFontScale()
                                }
                            })
                        }
                        else -> { }
                    }

                })
                .builder()

        // Only modes 997, 998 and 999 set a title; other values keep the toolbar default.
        when(switchMode) {
            997 -> {
                mToolbar.titleTextView.text = "切换账号"
            }
            998 -> {
                mToolbar.titleTextView.text = "分配客户"
            }
            999 -> {
                mToolbar.titleTextView.text = "拜访范围"
            }
            else -> { }
        }


        // The button starts hidden; setRightTextVisible(true) shows it.
        mToolbar.rightTextView.apply {
            setTextColor(ContextCompat.getColor(this@ChooseBDActivity,
                    R.color.text_black)
            )
            visibility = View.GONE
        }
    }

    /**
     * 返回所选的BD，分配模式下先提交分配
     */
    private fun resetFontScale() {

        // Takes the selection from the topmost fragment, cast as a ChooseBDFragment; with no
        // fragments bdInfo is null and a null parcelable is still put in the result.
        val bdInfo = if (supportFragmentManager.fragments.isNotEmpty()) {
            (supportFragmentManager.fragments.last() as ChooseBDFragment?)?.getSelectedRow()
        } else {
            null
        }
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("extrasSelectedBdCustomerManageActivity", bdInfo)
        intent.putExtras(bundle)


        when(switchMode) {
            997, 999 -> {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // In this mode the result is set and the screen finished only when the callback
            // reports bindAlloted true; otherwise the screen stays open.
            998 -> {
                PhoneCallHelper.allotClaim(
                    this,
                    merchantId,
                    bdInfo?.id)
                PhoneCallHelper.onAllotResult = { _, bindAlloted ->
                    if (bindAlloted) {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * 网络请求 BD列表
     */
    private fun resetShake() {
        // Loads the rows with a progress transformer; on success the root level is pushed with the
        // breadcrumb reset, and on failure the user message is toasted.
        ApiEngine.getNoCache().apiService
                .switchOrAssignCustomer()
                .compose(RequestTransformers.applyProgress(this))
                .subscribe(object :
                        ResponseObserver<ConditionBean<BDListBean.Row>>() {
                    override fun onData(t: ConditionBean<BDListBean.Row>?) {
                        bdList = t?.list
                        pushBDFragment(t?.list,"全部",false)
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)

                    }
                })
    }

    override fun initListeners() {
        //搜索
        findViewById<RoundLinearLayout>(R.id.ll_search).setOnClickListener {
            // Maps the mode to a search type: 997 gives 10, 999 gives 12, and 998 or any other
            // value gives 11.
            val searchType = when(switchMode) {
                997 -> 10
                999 -> 12
                else -> 11
            }
            SearchHistoryActivity.start(this,searchType,assignCustomerMerchantId = merchantId)
        }

        // 发起请求 获取数据
        resetShake()

        //导航 Adapter
        findViewById<RecyclerView>(R.id.rv_navigation).apply {
            // Horizontal list so the breadcrumb entries run left to right.
            layoutManager = LinearLayoutManager(this@ChooseBDActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ChooseBDNavigationDecoration(this@ChooseBDActivity))
            navigationAdapter = ChooseBDNavigationAdapter()
            adapter = navigationAdapter
        }
        // Clicking entry i pops size - i - 1 levels, clearing each popped fragment's selection
        // first; e.g. 4 entries and i = 1 pops 2 levels. This handler removes no entries; trimming
        // is left to the back-stack listener.
        navigationAdapter?.setOnItemClickListener { _, _, i ->
            val count = navigationItems.size - i -1
            repeat(count) {
                if (supportFragmentManager.fragments.isNotEmpty()) {
                    val fragment = supportFragmentManager.fragments.last() as ChooseBDFragment?
                    fragment?.clearSelection()
                    FragmentUtils.popFragment(supportFragmentManager)
                }
            }
            // Clears the highlight on the last entry still in the list.
            if (navigationItems.isNotEmpty()) {
                navigationItems.last().isHighlight = false
                navigationAdapter?.notifyDataSetChanged()
            }
        }

        // Captured by the listener below to hold the back-stack count seen at the previous change.
        var lastCount = 0
        supportFragmentManager.addOnBackStackChangedListener {
            // When the count reaches 0 nothing is trimmed, but lastCount is still reset below.
            if (supportFragmentManager.backStackEntryCount != 0) {
                // A negative difference means an entry was popped; e.g. going from 3 to 2 gives -1
                // and removes the last breadcrumb entry.
                val currentCount = supportFragmentManager.backStackEntryCount - lastCount
                when {
                    currentCount < 0 -> {
                        //-1 表示在返回
                        if (navigationItems.isNotEmpty()) {
                            navigationItems.removeAt(navigationItems.lastIndex)
                            navigationItems.last().isHighlight = false
                            navigationAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }

            lastCount = supportFragmentManager.backStackEntryCount

        }
    }


    /**
     * 设置Navigation Bar右边的View 的显示隐藏
     */
    fun setRightTextVisible(visible : Boolean) {
        // Lets fragments call this before initData has built the toolbar; in that case nothing
        // happens.
        if (::mToolbar.isInitialized) {
            val rightText = mToolbar.rightTextView
            when(visible) {
                true -> {
                    // Visibility is written only when it differs from the current value.
                    if (rightText.visibility != View.VISIBLE) {
                        rightText.visibility = View.VISIBLE
                    }
                }
                false -> {
                    if (rightText.visibility != View.GONE) {
                        rightText.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Clears the top fragment's selection, then pops a level if more than one back-stack entry
     * exists; otherwise it finishes without setResult, so the caller gets RESULT_CANCELED.
     */
    override fun onBackPressed() {
        val fragment = if (supportFragmentManager.fragments.isNotEmpty()) {
            (supportFragmentManager.fragments.last() as ChooseBDFragment?)
        } else {
            null
        }
        fragment?.clearSelection()
        if (supportFragmentManager.backStackEntryCount > 1){
            super.onBackPressed()
        } else {
            finish()
        }
    }


    override fun showLoading() {
        super.showLoading()
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
        DialogUtils.showDefaultLoading()
    }


    /**
     * Each lifecycle override reports to ActivityEvent with this class's canonical name before
     * calling super, except onResume, which reports after.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, ChooseBDActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, ChooseBDActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this, ChooseBDActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, ChooseBDActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, ChooseBDActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this, ChooseBDActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this, ChooseBDActivity::class.java.canonicalName)
        super.onStop()
    }

    /**
     * A missing mode falls back to 998, and a missing merchant id leaves merchantId null.
     */
    override fun readArguments(savedInstanceState: Bundle?) {
        super.readArguments(savedInstanceState)
        intent?.let {
            it.extras?.apply {

                switchMode = getInt("isSwitchAccountChooseBDActivity", 998)

                merchantId = getString("MERCHANT_ID")
            }
        }
    }


}
