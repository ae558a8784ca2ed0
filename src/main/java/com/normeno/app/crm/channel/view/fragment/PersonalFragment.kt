/*
 * Drives the personal-center screen. initViews wires the click handlers and a four-column tools
 * grid once. Each time the fragment becomes visible, it recolors the status bar, sets the message
 * red dot from stored counters, and fetches both the profile and the order-status counts. Profile
 * data flows through updateUserInfo into the name, the account text and the tools adapter, whose
 * item ids then decide which screen a grid tap opens. Order counts flow through updateOrderBadges
 * onto five badge views, and every view lookup goes through requireView, so the callbacks assume
 * the fragment's view still exists.
 */
package com.normeno.app.crm.channel.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.PreferencesUtil
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.CustomFitViewTextView
import com.lannetia.common.widget.RoundedImageView
import com.lannetia.flutter.container.container.ContainerManager
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.MineBean
import com.normeno.app.crm.channel.bean.OrderStatusBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.view.activity.GoodsFlowActivity
import com.normeno.app.crm.channel.view.activity.MessageCenterActivity
import com.normeno.app.crm.channel.view.activity.MyBillActivity
import com.normeno.app.crm.channel.view.activity.MyPerformanceActivity
import com.normeno.app.crm.channel.view.activity.NewCustomerRegistrationActivity
import com.normeno.app.crm.channel.view.activity.OrderActivity
import com.normeno.app.crm.channel.view.activity.PersonalInfoActivity
import com.normeno.app.crm.channel.view.activity.QrCodeShareActivity
import com.normeno.app.crm.channel.view.activity.TeamAccountsActivity
import com.normeno.app.crm.channel.view.activity.TeamPerformanceActivity
import com.normeno.app.crm.channel.view.activity.VisitManageActivity
import com.normeno.app.crm.channel.view.activity.WebActivity
import com.normeno.app.crm.channel.view.adapter.CommonToolsAdapter
import com.normeno.app.crm.channel.view.widget.SpaceBetweenItemDecoration

import common.ui.dialog.callback.ConfirmCallback

import java.util.LinkedHashMap

/**
 * Description : 个人中心
 */
class PersonalFragment : BaseFragment(), View.OnClickListener {
    /**
     * Starts true and is cleared on the first visible dispatch; in the shown code it is read only
     * by that same check.
     */
    private var firstLoad = true
    /**
     * Created in initViews and refilled by updateUserInfo; it stays null until initViews runs,
     * which is why callers null-check it.
     */
    private var toolsAdapter: CommonToolsAdapter? = null


    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_me_layout
    }

    /**
     * Runs on each visibility change, so the red-dot check and both network requests repeat every
     * time this is called with isVisibleFragment true, not just the first time.
     */
    override fun dispatchVisibility(isVisibleFragment: Boolean, firstVisible: Boolean, visibilityValid: Boolean) {
        super.dispatchVisibility(isVisibleFragment, firstVisible, visibilityValid)
        if (isVisibleFragment) {
            // While visible the status bar uses the dark primary color; when hidden it switches
            // back to the login background color in the else branch.
            baseActivity.window.statusBarColor = ContextCompat.getColor(baseActivity, R.color.colorPrimaryDark)

            try {
                // The dot shows if either stored counter string differs from "0" or the one-shot
                // flag is set; a missing key falls back to "0" or false and hides it. For example,
                // ORDER_MESSAGE_COUNT "3" shows the dot.
                if (PreferencesUtil.get("ORDER_MESSAGE_COUNT", "0") != "0" ||
                        PreferencesUtil.get("NOTIFICATION_COUNT", "0") != "0" ||
                        PreferencesUtil.get("SHOULD_SHOW_MSG", false)) {
                    requireView().findViewById<RoundedImageView>(R.id.riv_red).visibility = View.VISIBLE
                    // Clearing the flag after use means the next visible dispatch shows the dot
                    // only if a counter is still non-zero.
                    PreferencesUtil.put("SHOULD_SHOW_MSG", false)
                } else {
                    requireView().findViewById<RoundedImageView>(R.id.riv_red).visibility = View.GONE
                }
            } catch (e: Exception) {

            }
            loadMineInfo()
            // An empty map is passed, so the order-screen request carries no parameters.
            loadOrderStatus(LinkedHashMap<String, String>())
        } else {
            baseActivity.window.statusBarColor = ContextCompat.getColor(baseActivity, R.color.ybm100_login_bg)
        }
        if (isVisibleFragment && firstLoad) {
            firstLoad = false
        }


    }

    override fun initViews(savedInstanceState: View) {
        super.initViews(savedInstanceState)


        // Every view registered here lands in onClick, which picks the action by view id.
        requireView().findViewById<ImageView>(R.id.iv_toolbar_setting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_toolbar_msg).setOnClickListener(this)
        requireView().findViewById<CustomFitViewTextView>(R.id.tv_name).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_account).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_personal_info).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_show_my_orders).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pending_confirmation_my_order).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_pending_payment_my_order).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_rejected_my_order).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_timed_out_my_order).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_cancelled_my_order).setOnClickListener(this)

        toolsAdapter = CommonToolsAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_common_tools).let { rv ->
            rv.layoutManager = GridLayoutManager(rv.context, 4)
            rv.adapter = toolsAdapter

            //计算itemdecoration
            val point = Point()
            // Uses the full display width, not the RecyclerView's own width, so the calculation
            // assumes the grid spans the screen minus 60dp of padding.
            baseActivity.windowManager.defaultDisplay.getSize(point)
            val width = point.x - ConvertUtils.dp2px(60f)
            val itemWidth = ConvertUtils.dp2px(50f)
            // Splits the leftover width across the three gaps between four items: on a 1080 px
            // screen at 3x density, width = 1080 - 180 = 900, items take 4 * 150 = 600, so each
            // gap is (900 - 600) / 3 = 100.0 px. The decoration also gets a 24dp value.
            val horizontalSpace = (width - 4 * itemWidth) / 3.0
            rv.addItemDecoration(SpaceBetweenItemDecoration(horizontalSpace, ConvertUtils.dp2px(24f)))
        }
        // Takes the item at the tapped position as an ItemCommonToolsBean and switches on its id;
        // a null item or an id not listed below does nothing.
        toolsAdapter?.setOnItemClickListener { _, _, p ->
            when ((toolsAdapter?.data?.get(p) as MineBean.ItemCommonToolsBean?)?.id) {
                3 -> {
                    ActivityUtils.startActivity(baseActivity, GoodsFlowActivity::class.java)
                }
                4 -> {
                    VisitManageActivity.start(baseActivity)
                }
                1 -> {
                    ActivityUtils.startActivity(baseActivity, MyPerformanceActivity::class.java)
                }
                2 -> {
                    ActivityUtils.startActivity(baseActivity, NewCustomerRegistrationActivity::class.java)
                }
                16 -> {
                    // Opens team performance for the logged-in user's id and the current month,
                    // formatted as a year-month string.
                    TeamPerformanceActivity.start(baseActivity, LoginManager.getUserInfo().userId, TimeUtils.getNowString("yyyy-MM"))
                }
                14 -> {
                    ActivityUtils.startActivity(baseActivity, TeamAccountsActivity::class.java)
                }
                17 -> {
                    MyBillActivity.start(baseActivity)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_terms_of_service).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_share_qrCode).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_consumer_hotline).setOnClickListener(this)

        val distance = ConvertUtils.dp2px(55f)
        // Any downward scroll, or no change, makes the toolbar title opaque and its background
        // solid. An upward scroll changes nothing until scrollY reaches 0, and then both turn
        // transparent. For example, moving from 40 to 0 gives delta -40 and scrollY 0, so the
        // toolbar turns transparent.
        requireView().findViewById<NestedScrollView>(R.id.nsv).setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY - oldScrollY >= 0) {
                requireView().findViewById<TextView>(R.id.tv_toolbar_title).alpha = 1f
                requireView().findViewById<ConstraintLayout>(R.id.cl_toolbar).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorPrimaryDark))
            } else if (scrollY == 0) {
                requireView().findViewById<TextView>(R.id.tv_toolbar_title).alpha = 0f
                requireView().findViewById<ConstraintLayout>(R.id.cl_toolbar).setBackgroundColor(ContextCompat.getColor(baseActivity, R.color.transparentPrimaryDark))
            }
        }
    }

    /**
     * Uses the error-handler transformer rather than the progress one. onData hands the bean to
     * updateOrderBadges, while onError does nothing, so on failure the badges keep their previous
     * state.
     */
    private fun loadOrderStatus(map: Map<String, String>) {
        RetrofitClient.getInstance().getApiService().getOrderScreen(map).compose(RequestTransformers.applyErrorHandler(this))
                .subscribe(object : ResponseObserver<OrderStatusBean>() {
                    override fun onData(bean: OrderStatusBean?) {
                        updateOrderBadges(bean)
                    }

                    override fun onError(e: ApiException?) {


                    }
                })
    }

    /**
     * A null bean or null list leaves every badge unchanged. List position i drives one fixed
     * badge, 0 to 4 in the order of the five order entries. A list shorter than five leaves the
     * remaining badges as they were, and entries past index 4 are ignored.
     */
    private fun updateOrderBadges(bean: OrderStatusBean?) {
        if (bean != null) {
            val orderStatusBeans = bean.orderStatuses
            if (orderStatusBeans == null) {
                return
            }
            for (i in orderStatusBeans.indices) {
                when (i) {
                    // Counts above 99 are capped at "99+", and zero or negative counts hide the
                    // badge. For example, 150 gives "99+", 7 gives "7" and 0 gives GONE.
                    0 -> if (orderStatusBeans[i].num > 0) {
                        requireView().findViewById<TextView>(R.id.bv_pending_confirmation_numbers_my_order).visibility = View.VISIBLE
                        if (orderStatusBeans[i].num > 99) {
                            requireView().findViewById<TextView>(R.id.bv_pending_confirmation_numbers_my_order).text = "99+"
                        } else {
                            requireView().findViewById<TextView>(R.id.bv_pending_confirmation_numbers_my_order).text = "" + orderStatusBeans[i].num
                        }
                    } else
                        requireView().findViewById<TextView>(R.id.bv_pending_confirmation_numbers_my_order).visibility = View.GONE

                    1 -> {
                        if (orderStatusBeans[i].num > 0) {
                            requireView().findViewById<TextView>(R.id.bv_pending_payment_numbers_my_order).visibility = View.VISIBLE
                            if (orderStatusBeans[i].num > 99) {
                                requireView().findViewById<TextView>(R.id.bv_pending_payment_numbers_my_order).text = "99+"
                            } else {
                                requireView().findViewById<TextView>(R.id.bv_pending_payment_numbers_my_order).text = "" + orderStatusBeans[i].num
                            }
                        } else
                            requireView().findViewById<TextView>(R.id.bv_pending_payment_numbers_my_order).visibility = View.GONE
                    }
                    2 -> if (orderStatusBeans[i].num > 0) {
                        requireView().findViewById<TextView>(R.id.bv_rejected_numbers_my_order).visibility = View.VISIBLE
                        if (orderStatusBeans[i].num > 99) {
                            requireView().findViewById<TextView>(R.id.bv_rejected_numbers_my_order).text = "99+"
                        } else {
                            requireView().findViewById<TextView>(R.id.bv_rejected_numbers_my_order).text = orderStatusBeans[i].num.toString() + " "
                        }
                    } else
                        requireView().findViewById<TextView>(R.id.bv_rejected_numbers_my_order).visibility = View.GONE
                    3 ->
                        if (orderStatusBeans[i].num > 0) {
                            requireView().findViewById<TextView>(R.id.bv_timed_out_numbers_my_order).visibility = View.VISIBLE
                            if (orderStatusBeans[i].num > 99) {
                                requireView().findViewById<TextView>(R.id.bv_timed_out_numbers_my_order).text = "99+"
                            } else {
                                requireView().findViewById<TextView>(R.id.bv_timed_out_numbers_my_order).text = "" + orderStatusBeans[i].num
                            }
                        } else
                            requireView().findViewById<TextView>(R.id.bv_timed_out_numbers_my_order).visibility = View.GONE
                    4 -> if (orderStatusBeans[i].num > 0) {
                        requireView().findViewById<TextView>(R.id.bv_cancelled_numbers_my_order).visibility = View.VISIBLE
                        if (orderStatusBeans[i].num > 99) {
                            requireView().findViewById<TextView>(R.id.bv_cancelled_numbers_my_order).text = "99+"
                        } else {
                            requireView().findViewById<TextView>(R.id.bv_cancelled_numbers_my_order).text = "" + orderStatusBeans[i].num
                        }
                    } else
                        requireView().findViewById<TextView>(R.id.bv_cancelled_numbers_my_order).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Uses the progress transformer. On success the bean goes to updateUserInfo; on failure the
     * user-facing message from ApiException is shown as a short toast.
     */
    private fun loadMineInfo() {
        RetrofitClient.getInstance().getApiService().getMine().compose(RequestTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<MineBean>() {
                    override fun onData(bean: MineBean?) {
                        updateUserInfo(bean)
                    }

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }
                })
    }

    /**
     * A null view or an id not handled below does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_toolbar_setting -> {
                // Settings opens through the container router by path rather than by an activity
                // class.
                ContainerManager.routerChecked.route(baseActivity, "/SettingsPage");
            }
            R.id.iv_toolbar_msg -> {
                ActivityUtils.startActivity(baseActivity, MessageCenterActivity::class.java)
            }

            R.id.iv_personal_info -> {
                ActivityUtils.startActivity(baseActivity, PersonalInfoActivity::class.java)
            }
            // Tapping the name or the account text opens the same personal-info screen as the
            // avatar icon.
            R.id.tv_account,
            R.id.tv_name -> {
                ActivityUtils.startActivity(baseActivity, PersonalInfoActivity::class.java)
            }
            R.id.tv_share_qrCode -> {
                QrCodeShareActivity.start(baseActivity)
            }
            R.id.tv_consumer_hotline -> {
                // Shows a two-button dialog with the hotline text; the call is placed only from
                // onConfirm, so choosing the cancel button places no call.
                DialogUtils.showOptionsDialog(baseActivity, "400-0123-456", "取消", "呼叫",
                        object : ConfirmCallback() {
                            override fun onConfirm() {
                                PhoneCallHelper.callPhone(baseActivity, "4000123456")
                            }

                        })

            }
            // Each order entry launches OrderActivity with a fixed status code: the show-all entry
            // passes -1, and the other five pass their own codes.
            R.id.tv_show_my_orders -> OrderActivity.launch(baseActivity, -1)
            R.id.tv_pending_confirmation_my_order -> OrderActivity.launch(baseActivity, 1)
            R.id.tv_pending_payment_my_order -> OrderActivity.launch(baseActivity, 10)
            R.id.tv_rejected_my_order -> OrderActivity.launch(baseActivity, 5)
            R.id.tv_timed_out_my_order -> OrderActivity.launch(baseActivity, 6)
            R.id.tv_cancelled_my_order -> OrderActivity.launch(baseActivity, 4)
            // The terms page URL is the web base URL from RetrofitClient with the page file name
            // appended, and the second string is the page title.
            R.id.tv_terms_of_service -> WebActivity.start(baseActivity, RetrofitClient.webUrl + "serversTerm.html", "服务条款")
        }
    }

    /**
     * Returns early on null data. Otherwise it sets the name, sets the account text behind a fixed
     * prefix, and replaces the tools adapter data with handleToolbarData, whose item ids are what
     * the grid click handler switches on.
     */
    private fun updateUserInfo(data: MineBean?) {
        if (data == null) {
            return
        }
        requireView().findViewById<CustomFitViewTextView>(R.id.tv_name).text = data.realName
        requireView().findViewById<TextView>(R.id.tv_account).text = "账号:" + data.username
        if (toolsAdapter != null) {
            toolsAdapter!!.setNewData(data.handleToolbarData())
        }
    }

}
