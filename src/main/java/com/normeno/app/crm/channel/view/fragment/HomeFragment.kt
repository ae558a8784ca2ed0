package com.normeno.app.crm.channel.view.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.PreferencesUtil
import com.lannetia.common.widget.RoundedImageView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.base.LazyFragment
import com.normeno.app.crm.channel.bean.ItemStore
import com.normeno.app.crm.channel.bean.MsgCountBean
import com.normeno.app.crm.channel.bean.OrderRedPointBean
import com.normeno.app.crm.channel.bean.SplashAd
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.reactive.RequestTransformers
import com.normeno.app.crm.channel.util.StoreDialogHelper
import com.normeno.app.crm.channel.view.activity.CustomerManageActivity
import com.normeno.app.crm.channel.view.activity.GoodsManageActivity
import com.normeno.app.crm.channel.view.activity.MessageCenterActivity
import com.normeno.app.crm.channel.view.activity.MyPerformanceActivity
import com.normeno.app.crm.channel.view.activity.OrderActivity
import com.normeno.app.crm.channel.view.activity.ValetOrderActivity
import com.normeno.app.crm.channel.view.adapter.CommonPageAdapter
import com.normeno.app.crm.channel.view.widget.AdDialog
import com.normeno.app.crm.channel.view.widget.MarqueeView
import java.text.SimpleDateFormat
import java.util.Calendar

class HomeFragment : BaseFragment() {

    private var fragments: List<Fragment>? = null
    private var titles: ArrayList<String> = ArrayList()
    private var rankFragment: MyRankFragment? = null
    private var performanceFragment: MyPerformanceFragment? = null
    /**
     * View Pager index
     */
    private var tabIndex = 0

    /**
     * The day is formatted as yyyy-MM-dd in the device's local time zone. Before anything has been
     * saved the stored value is "", which never equals a formatted date.
     */
    private fun isAdShownToday(): Boolean {
        //显示广告弹框，一天只显示一次
        val currentDate = Calendar.getInstance() //获取当前时间
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDateString = sdf.format(currentDate.time) // 当前日期
        val day = PreferencesUtil.get("show_dialog_ad", "")
        if (TextUtils.equals(day, currentDateString)) {
            return true
        }
        return false
    }

    private fun initFragments() {
        titles = ArrayList()
        fragments = ArrayList()
        titles.add("我的业绩")
        performanceFragment = MyPerformanceFragment()
        // With one page, tabIndex stays 0 and requestPeriodData always goes to
        // performanceFragment.
        fragments = listOf(performanceFragment!!)

    }

    /**
     * 消息个数接口
     */
    private fun requestMsgCount() {
        ApiEngine.getNoCache()
                .apiService
                .getMessageCount()
                .compose(RequestTransformers.applyErrorHandler(baseActivity)).subscribe(
                        object : ResponseObserver<MsgCountBean>() {
                            override fun onData(bean: MsgCountBean?) {
                                bean?.let {
                                    val topCount = it.orderMessageCount
                                    val bottomCount = it.noticeMessageCount
                                    // The badge is hidden only when both counts are zero. The
                                    // persisted flag lets dispatchVisibility restore the badge
                                    // later.
                                    if (topCount == 0 && bottomCount == 0) {
                                        view?.findViewById<RoundedImageView>(R.id.riv_red)?.visibility = View.GONE
                                        PreferencesUtil.put("SHOULD_SHOW_MSG", false)
                                    } else {
                                        view?.findViewById<RoundedImageView>(R.id.riv_red)?.visibility = View.VISIBLE
                                        PreferencesUtil.put("SHOULD_SHOW_MSG", true)
                                    }
                                }
                            }

                            // A failed request hides the badge but leaves the stored flag
                            // unchanged.
                            override fun onError(e: ApiException?) {
                                view?.findViewById<RoundedImageView>(R.id.riv_red)?.visibility = View.GONE
                            }
                        }
                )
    }

    private fun refreshMsgBadge() {
        requestMsgCount()
    }

    /***
     * 保存首页弹框显示日期
     */
    private fun saveAdShownDate() {
        val currentDate = Calendar.getInstance() //获取当前时间
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDateString = sdf.format(currentDate.time) // 当前日期
        PreferencesUtil.put("show_dialog_ad", currentDateString)
    }


    /**
     * 获取 订单 列表小红点
     */
    private fun requestOrderRedPoint() {
        ApiEngine.getNoCache()
                .apiService
                .isRedPointShow()
                .compose(RequestTransformers.applyErrorHandler(baseActivity)).subscribe(
                        object : ResponseObserver<OrderRedPointBean>() {
                            override fun onData(bean: OrderRedPointBean?) {
                                bean?.let {
                                    // isResult alone decides whether the order dot is shown. A
                                    // failed request hides it.
                                    view?.findViewById<RoundedImageView>(R.id.riv_order_redPoint)?.visibility = if (it.isResult) View.VISIBLE else View.GONE
                                }
                            }

                            override fun onError(e: ApiException?) {
                                view?.findViewById<RoundedImageView>(R.id.riv_order_redPoint)?.visibility = View.GONE
                            }
                        }
                )

    }

    /**
     * 懒加载
     */
    override fun lazyLoad() {
        // The base lazy load runs first, then the order red point is refreshed on each lazy load.
        super.lazyLoad()
        //刷新 订单小红点
        requestOrderRedPoint()
    }


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_home
    }

    fun fetchAdDialogData() {
        ApiEngine.getNoCache().apiService.getAdMsg()
                .compose(RequestTransformers.applyErrorHandler(this))
                .subscribe(object : ResponseObserver<ArrayList<SplashAd>>() {
                    override fun onData(list: ArrayList<SplashAd>?) {
                        // The refresh spinner is stopped before any early return, so a
                        // pull-to-refresh always ends on success. onError stops it too.
                        val swipeLayout = view?.findViewById<SwipeRefreshLayout>(R.id.list_swipeLayout)
                        swipeLayout?.let {
                            it.isRefreshing = false
                        }

                        val activity = baseActivity
                        if (list == null || list.isEmpty() || activity == null) {
                            return
                        }
                        if (activity.isFinishing) {
                            return
                        }
                        if (activity.isDestroyed) {
                            return
                        }
                        var newlist = ArrayList<SplashAd>()
                        for (ad in list) {
                            // A null cnt counts as 0, so only ads with a positive count are kept.
                            if ((ad.cnt ?: 0) > 0) {
                                newlist.add(ad);
                            }
                        }
                        // If nothing survives the filter, the marquee is hidden. A null or empty
                        // list returns earlier and leaves the marquee as it was.
                        if (newlist.isEmpty()) {
                            view?.findViewById<ConstraintLayout>(R.id.marquee_view)?.visibility = View.GONE
                            return
                        }
                        // The dialog appears at most once per local calendar day. The date is
                        // saved only after the dialog is shown, and later loads that day show the
                        // marquee instead.
                        if (!isAdShownToday()) {
                            view?.findViewById<ConstraintLayout>(R.id.marquee_view)?.visibility = View.GONE
                            AdDialog.show(newlist, childFragmentManager)
                            saveAdShownDate()
                        } else {
                            showMarquee(newlist)
                        }
                        //回调时显示跑马灯
                        AdDialog.setDismissCallback { showMarquee(newlist) }


                    }

                    override fun onError(e: ApiException?) {
                        val swipeLayout = view?.findViewById<SwipeRefreshLayout>(R.id.list_swipeLayout)
                        swipeLayout?.let {
                            it.isRefreshing = false
                        }
                    }
                })
    }

    override fun initViews(view: View) {
        initFragments()
        refreshMsgBadge()
        requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = CommonPageAdapter(childFragmentManager, fragments, titles)
        // The limit equals the page count, so every page stays attached. With the single title
        // here it is 1.
        requireView().findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = titles.size
        requireView().findViewById<SlidingTabLayout>(R.id.tl_tab).setViewPager(requireView().findViewById(R.id.mViewPager))

        val popupView = layoutInflater.inflate(R.layout.popupwindow, null)
        val popupWindow = createPopupWindow(popupView)
        requireView().findViewById<ImageView>(R.id.iv_prompt).setOnClickListener {
            if (popupWindow.isShowing) {
                popupWindow?.dismiss()
            } else {
                // This centres the popup under the icon and then shifts it 46dp right. For
                // example, at 2px per dp with a 48px icon and a 520px (260dp) popup: 24 - 260 + 92
                // = -144px.
                popupWindow?.showAsDropDown(it, it!!.width / 2 - popupWindow.width / 2 + ConvertUtils.dp2px(46F), 0)
            }
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_valetOrder).setOnClickListener {
            ValetOrderActivity.start(baseActivity)
        }

        requireView().findViewById<RoundedImageView>(R.id.iv_customerManage).setOnClickListener {
            CustomerManageActivity.toMyCustomer(baseActivity)
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_goodsManage).setOnClickListener {
            val storeDialog = StoreDialogHelper
            storeDialog.storeInfoListener = ({ position: Int, c: List<ItemStore?>?, b: Boolean, d: Boolean ->
                val shopCode = c?.get(position)?.shopCode
                GoodsManageActivity.launch(baseActivity, shopCode, b, d)
            })
            storeDialog.showStoreInfo(baseActivity, "请选择您要查看的店铺", baseActivity, false)
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_orderManage).setOnClickListener {
            OrderActivity.launch(baseActivity)
        }
        requireView().findViewById<ImageView>(R.id.iv_message).setOnClickListener { ActivityUtils.startActivity(baseActivity, MessageCenterActivity::class.java) }
        requireView().findViewById<TextView>(R.id.tv_detail).setOnClickListener {
            ActivityUtils.startActivity(baseActivity, MyPerformanceActivity::class.java)
        }
        requireView().findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Switching pages resets the period to 1 and reloads, so the radio selection and the
            // data stay in step.
            override fun onPageSelected(position: Int) {
                tabIndex = position
                checkPeriodRadio(1)
                requestPeriodData(1)
            }
        })
        // Period codes map to buttons as 6→time_0, 1→time_1, 2→time_2, 3→time_3, 4→time_4,
        // matching checkPeriodRadio. Only time_3 asks for a loading indicator; the others pass
        // null.
        requireView().findViewById<RadioButton>(R.id.time_0).setOnClickListener { requestPeriodData(6) }
        requireView().findViewById<RadioButton>(R.id.time_1).setOnClickListener { requestPeriodData(1) }
        requireView().findViewById<RadioButton>(R.id.time_2).setOnClickListener { requestPeriodData(2) }
        requireView().findViewById<RadioButton>(R.id.time_3).setOnClickListener { requestPeriodData(3, true) }
        requireView().findViewById<RadioButton>(R.id.time_4).setOnClickListener { requestPeriodData(4) }

        val listSwipeLayoutRefreshLayout = getView()?.findViewById<SwipeRefreshLayout>(R.id.list_swipeLayout)
        listSwipeLayoutRefreshLayout?.apply {
            setOnRefreshListener {
                // The spinner is forced on before fetching, and fetchAdDialogData turns it off in
                // both outcomes.
                if (this@HomeFragment.getView()?.findViewById<SwipeRefreshLayout>(R.id.list_swipeLayout)?.isRefreshing != true) {
                    this@HomeFragment.getView()?.findViewById<SwipeRefreshLayout>(R.id.list_swipeLayout)?.isRefreshing = true;
                }
                fetchAdDialogData()
            }
        }
        listSwipeLayoutRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(baseActivity, R.color.color_setting_text_green))
    }

    fun showMarquee(list: ArrayList<SplashAd>) {
        view?.findViewById<ConstraintLayout>(R.id.marquee_view)?.visibility = View.VISIBLE
        val messageList = ArrayList<String>()
        list.map {
            // Each filtered ad gives one marquee line, so marquee positions line up with list
            // indices.
            val message = "您当前有${it.cnt}个${it.statusName}即将失效，请处理。"
            messageList.add(message)
        }

        view?.findViewById<MarqueeView>(R.id.marqueeView)?.setMessages(messageList)
        view?.findViewById<MarqueeView>(R.id.marqueeView)?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView?) {
                //点击定向订单
                OrderActivity.launch(baseActivity, (list[position]).status ?: -1)
            }
        })
    }

    private fun createPopupWindow(popupView: View): PopupWindow {
        val popupWindow = PopupWindow(popupView, ConvertUtils.dp2px(260F), ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(BitmapDrawable())//设置背景
        // Outside touches dismiss the popup, and the non-null background is what lets that
        // dismissal work on older Android releases. Focusable also lets the back key close it.
        popupWindow.isOutsideTouchable = true//点击是否可收起
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        return popupWindow
    }


    private fun checkPeriodRadio(period: Int?) {
        when (period) {
            6 -> requireView().findViewById<RadioButton>(R.id.time_0).isChecked = true
            1 -> requireView().findViewById<RadioButton>(R.id.time_1).isChecked = true
            2 -> requireView().findViewById<RadioButton>(R.id.time_2).isChecked = true
            3 -> requireView().findViewById<RadioButton>(R.id.time_3).isChecked = true
            4 -> requireView().findViewById<RadioButton>(R.id.time_4).isChecked = true
        }
    }

    private fun requestPeriodData(period: Int, showLoading: Boolean? = null) {
        // The period travels as a string under the key "period".
        val params = HashMap<String, String>()
        params["period"] = period.toString()
        if (tabIndex == 0) {
            performanceFragment?.loadData(params, showLoading)
        } else {
            rankFragment?.loadData(params, showLoading)
        }
    }

    override fun dispatchVisibility(isVisible: Boolean, isFirst: Boolean, isRotating: Boolean) {
        super.dispatchVisibility(isVisible, isFirst, isRotating)
        // Any exception from the preference reads or from requireView() is swallowed here, and the
        // badge is simply left as it was.
        try {

            // The badge shows if either stored count is anything other than "0" or the
            // SHOULD_SHOW_MSG flag is set. Only the flag is cleared afterwards, so it forces the
            // badge once while the stored counts keep it on.
            val hasUnreadMsg = PreferencesUtil.get("ORDER_MESSAGE_COUNT", "0") != "0" || PreferencesUtil.get("NOTIFICATION_COUNT", "0") != "0" || PreferencesUtil.get("SHOULD_SHOW_MSG", false)
            if (hasUnreadMsg) {
                requireView().findViewById<RoundedImageView>(R.id.riv_red).visibility = View.VISIBLE
                PreferencesUtil.put("SHOULD_SHOW_MSG", false)
            } else {
                requireView().findViewById<RoundedImageView>(R.id.riv_red).visibility = View.GONE
            }
        } catch (e: Exception) {
        }
        // Every page in fragments must be a LazyFragment, because the cast here sits outside the
        // try and is applied to whichever page is current. Becoming visible starts page tracking
        // and hiding ends it.
        if (isVisible) (fragments?.get(requireView().findViewById<ViewPager>(R.id.mViewPager).currentItem) as LazyFragment).trackPageStart() else (fragments?.get(requireView().findViewById<ViewPager>(R.id.mViewPager).currentItem) as LazyFragment).trackPageEnd()
    }
}
