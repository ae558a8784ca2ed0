/*
 * Shows a store's goods list with a sort bar, a search entry, store switching and sharing, and
 * places a ChooseGoodsFragment in the container. The fragment gets the activity's intent extras.
 * The activity keeps merchantId and shopCode, and each sort click or store pick builds filter
 * params from them and passes them to the fragment through updateFilter. Store switching sets
 * callbacks on the shared StoreDialogHelper and then opens its dialog; onDestroy sets both
 * callbacks back to null. The start helper writes the extras that readArguments reads.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import com.tencent.bugly.crashreport.CrashReport
import com.lannetia.common.bar.ImmersionBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.bean.ItemStore
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.util.StoreDialogHelper
import com.normeno.app.crm.channel.util.WeChatShareHelper
import com.normeno.app.crm.channel.view.adapter.ShopTagAdapter
import com.normeno.app.crm.channel.view.fragment.ChooseGoodsFragment
import com.orhanobut.logger.Logger
import app.util.ImageLoader
import common.ui.dialog.callback.ConfirmCallback
import kotlinx.android.synthetic.main.activity_choose_goods.*

class ChooseGoodsActivity : BaseActivity() {

    private var fragment: ChooseGoodsFragment? = null

    private var merchantId: String? = null
    private var shopCode: String? = null
    private var isMultiShop = false
    override fun readArguments(bundle: Bundle?) {
        merchantId = intent?.getStringExtra("merchantId")
        shopCode = intent?.getStringExtra("shopCode")
        // The flag travels as a string made by FlagConverter.toStringFlag in start, so it is
        // parsed back with isTrueString rather than read as a boolean extra.
        isMultiShop = FlagConverter.isTrueString(intent?.getStringExtra("isMultiShop"))
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        val arguments = intent?.extras
        // The fragment field is set here, as a side effect of supplying the layout id, and every
        // later use goes through fragment?. so calls made before this are skipped.
        fragment = BaseFragment.newFragment(ChooseGoodsFragment::class.java, arguments)
        FragmentUtils.replaceFragment(supportFragmentManager, fragment!!, R.id.fl_container, false)
        return R.layout.activity_choose_goods
    }

    /**
     * 综合，销量，价格排序
     */
    private var salesSortState = 0
        set(value) {
            field = value
        }

    private var priceSortState = 0
        set(value) {
            field = value
        }

    // Price cycles 0 to 3, then alternates 4 and 3; sales cycles 0 to 1, then alternates 2 and 1.
    // For example, three price clicks send sortType 3, 4, 3. Each click sends the new state as
    // sortType.
    private fun initSortListeners() {
        // This map is built once and shared by all three sort listeners; merchantId, shopCode
        // and sortType are refreshed per click.
        val params = HashMap<String, String>()

        // These initial store keys are replaced on every click by putStoreParams, so they only
        // show the values at setup time.
        if (!merchantId.isNullOrEmpty() && !shopCode.isNullOrEmpty()) {
            params["merchantId"] = merchantId!!
            params["shopCode"] = shopCode!!
        }

        tv_overallSort.setOnClickListener {
            // Both toggles go back to 0 here, so the next price or sales click starts again from
            // its first state.
            priceSortState = 0
            salesSortState = 0

            params["sortType"] = 0.toString()
            putStoreParams(params)

            fragment?.updateFilter(params)
            // The clicked header gets one color id and the other two get the other, and the
            // inactive toggles get the neutral icon.
            tv_overallSort.setTextColor(ContextCompat.getColor(this, 2131099746))
            tv_priceSort.setTextColor(ContextCompat.getColor(this, 2131099759))
            tv_salesSort.setTextColor(ContextCompat.getColor(this, 2131099759))
            setSortIcon(2131231144, tv_priceSort)
            setSortIcon(2131231144, tv_salesSort)
        }

        // Clicking price leaves salesSortState as it is, so going back to sales carries on from
        // its previous state.
        tv_priceSort.setOnClickListener {
            if (priceSortState == 0) {
                //默认
                priceSortState = 3
                setSortIcon(2131231142, tv_priceSort)
            } else if (priceSortState == 3) {
                priceSortState = 4
                setSortIcon(2131231143, tv_priceSort)
            } else if (priceSortState == 4) {
                priceSortState = 3
                setSortIcon(2131231142, tv_priceSort)
            }
            params["sortType"] = priceSortState.toString()
            putStoreParams(params)

            fragment?.updateFilter(params)
            tv_overallSort.setTextColor(ContextCompat.getColor(this, 2131099759))
            tv_priceSort.setTextColor(ContextCompat.getColor(this, 2131099746))
            tv_salesSort.setTextColor(ContextCompat.getColor(this, 2131099759))
            setSortIcon(2131231144, tv_salesSort)
        }

        tv_salesSort.setOnClickListener {
            if (salesSortState == 0) {
                //默认
                salesSortState = 1
                setSortIcon(2131231142, tv_salesSort)
            } else if (salesSortState == 1) {
                salesSortState = 2
                setSortIcon(2131231143, tv_salesSort)
            } else if (salesSortState == 2) {
                salesSortState = 1
                setSortIcon(2131231142, tv_salesSort)
            }
            params["sortType"] = salesSortState.toString()
            putStoreParams(params)

            fragment?.updateFilter(params)
            tv_overallSort.setTextColor(ContextCompat.getColor(this, 2131099759))
            tv_priceSort.setTextColor(ContextCompat.getColor(this, 2131099759))
            tv_salesSort.setTextColor(ContextCompat.getColor(this, 2131099746))
            setSortIcon(2131231144, tv_priceSort)
        }
    }

    // Reads merchantId and shopCode at call time, so a store picked in handleSwitchStore is used
    // by the next sort click. If either is null or empty, both keys stay removed and the filter
    // has no store.
    private fun putStoreParams(params: HashMap<String, String>) {
        params.remove("merchantId")
        params.remove("shopCode")
        if (!merchantId.isNullOrEmpty() && !shopCode.isNullOrEmpty()) {
            params["merchantId"] = merchantId!!
            params["shopCode"] = shopCode!!
        }
    }

    // setCompoundDrawables draws nothing without bounds, so they are set from the drawable's
    // minimum size first. The icon goes in the end slot; a null drawable clears that slot.
    private fun setSortIcon(@DrawableRes id: Int, view: TextView) {
        val drawable = ContextCompat.getDrawable(this, id)
        drawable?.let {
            val width = it.minimumWidth
            val height = it.minimumHeight
            it.setBounds(0, 0, width, height)
        }
        view.setCompoundDrawables(null, null, drawable, null)
    }

    override fun initListeners() {

        initStatusBar()

        initSortListeners()

        tv_boxSearch.hint = "请输入商品名称"
        frame_search.setOnClickListener {
            // The merchant id is read again from the intent here, while the shop code comes from
            // the field, so a switched store is passed on.
            SearchHistoryActivity.start(this, 6, intent?.getStringExtra("merchantId"), shopCode)
        }

        iv_back.setOnClickListener { finish() }
        //切换门店
        bt_switchStore.visibility = if (isMultiShop) View.VISIBLE else View.GONE

        bt_switchStore.setOnClickListener {
            handleSwitchStore()
        }

        bt_shopShare.setOnClickListener {
            WeChatShareHelper.ShareDialogBuilder()
                .shareShop(this, this, shopCode)
        }
    }

    private fun initStatusBar() {
        // Any Throwable from the status bar setup is reported to CrashReport and logged under
        // CATCH_ERROR, so the screen still opens.
        try {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(2131100091)
                .flymeOSStatusBarFontColor(2131100052)
                .init()
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
            Logger.t("CATCH_ERROR").e(e.toString())
        }
    }

    // Both callbacks live on StoreDialogHelper, not on this activity, and they hold this activity,
    // so they must be set before the dialog is shown and set back to null in onDestroy.
    fun handleSwitchStore() {
        // The callback gets the picked index, the offered stores and an exist flag. When exactly
        // one store is offered and it is the current one, a toast is shown, but the method carries
        // on.
        StoreDialogHelper.pickListener = { it: Int, items: List<ItemStore?>?, exist: Boolean ->
            if (items?.isEmpty() == false && items.size < 2) {
                val selectedCode = items[it]?.shopCode ?: ""
                val currentCode = shopCode
                if (selectedCode == currentCode) {
                    ToastUtils.showShort("当前无可切换店铺")
                }
            }
            shopCode = items?.get(it)?.shopCode

            val params = HashMap<String, String>()

            if (!merchantId.isNullOrEmpty() && !shopCode.isNullOrEmpty()) {
                // The params are built fresh with sortType 0, or left empty when either id is null
                // or empty, and the fragment gets the new shop code before the filter update.
                params["merchantId"] = merchantId!!
                params["sortType"] = 0.toString()
                params["shopCode"] = shopCode!!
            }

            fragment?.setShopCode(shopCode)
            fragment?.updateFilter(params)
            fragment?.setFirstLoad(true)
            bt_switchStore.visibility = if (exist) View.VISIBLE else View.GONE
        }

        // The alert ignores touches outside it; its button clears this callback and finishes the
        // activity.
        StoreDialogHelper.errorListener = { _: Int, message: String? ->
            DialogUtils.showAlert(this, message, "确认", object : ConfirmCallback() {
                override fun onBtnClick() {
                    StoreDialogHelper.errorListener = null
                    this@ChooseGoodsActivity.finish()
                }
            }).btnTextColor(*intArrayOf(ContextCompat.getColor(this, 2131099729)))
                .cornerRadius(2f)
                .dividerColor(ContextCompat.getColor(this, 2131099796))
                .btnTextSize(*floatArrayOf(17f))
                .contentTextSize(17f)
                .contentTextColor(ContextCompat.getColor(this, 2131099746))
                .setCanceledOnTouchOutside(false)
        }
        StoreDialogHelper.showConditionStores(
            this, merchantId, "切换店铺",
            this, true, shopCode
        )
    }

    // A new Flexbox layout manager and tag adapter are set on each call; null tags give an empty
    // list.
    fun showStoreInfo(shopLogo: String?, shopName: String?, items: List<String>?) {
        val loader = ImageLoader.with(this)
        loader.load(shopLogo)
        loader.into(iv_storeLogo)

        tv_storeName.text = shopName

        val flexBoxManager = FlexboxLayoutManager(this)
        flexBoxManager.setFlexWrap(1)
        flexBoxManager.setFlexDirection(0)
        flexBoxManager.setAlignItems(4)
        val adapter = ShopTagAdapter(items.orEmpty())
        with(rv_shop_tag) {
            layoutManager = flexBoxManager
            this.adapter = adapter
        }
    }


    override fun showLoading() {
       DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    // The listeners are cleared before super.onDestroy so StoreDialogHelper no longer holds this
    // activity once it is gone.
    override fun onDestroy() {
        StoreDialogHelper.pickListener = null
        StoreDialogHelper.errorListener = null
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity?, merchantId: String?, shopCode: String? = null, isMultiShop: Boolean = false) {
            // A null activity starts nothing. A null shopCode is stored as a null extra, which
            // skips the store keys in the filter params.
            if (activity != null) {
                val bundle = Bundle()
                bundle.putString("merchantId", merchantId)
                bundle.putString("shopCode", shopCode)
                bundle.putString("isMultiShop", FlagConverter.toStringFlag(isMultiShop))
                ActivityUtils.startActivity(bundle, activity, ChooseGoodsActivity::class.java)
            }
        }
    }
}
