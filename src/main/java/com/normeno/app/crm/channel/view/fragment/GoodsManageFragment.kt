/*
 * Shows one shop's goods as a paged list, with sort toggles, a shop header and a switch-shop
 * action. The fragment keeps one mutable query map, params, which createPresenter seeds. Each
 * later sort or shop change rewrites that map, passes it back through presenter.updateQueryParams
 * and then calls refreshData. Each load ends in onDataLoaded, which reads the presenter's
 * condition to fill the goods count, logo, name and tag list. For two error codes it also opens an
 * alert that leads either to the shop picker or to closing the activity.
 */
package com.normeno.app.crm.channel.view.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.RoundFrameLayout
import com.lannetia.common.widget.RoundTextView
import com.lannetia.common.widget.RoundedImageView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.presenter.GoodsListPresenter
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.util.selectShop
import com.normeno.app.crm.channel.util.WeChatShareHelper
import com.normeno.app.crm.channel.view.activity.GoodsDetailActivity
import com.normeno.app.crm.channel.view.activity.SearchHistoryActivity
import com.normeno.app.crm.channel.view.activity.ValetOrderActivity
import com.normeno.app.crm.channel.view.adapter.GoodsManageAdapter
import com.normeno.app.crm.channel.view.adapter.ShopTagAdapter

import app.util.ImageLoader
import common.ui.dialog.callback.ConfirmCallback

class GoodsManageFragment : BaseListFragment<ItemGoodsBean, GoodsListPresenter, GoodsManageAdapter>() {
    /**
     * Code of the shop being listed, taken from the arguments and replaced when the user picks
     * another shop; it is also passed to search, share and the shop picker.
     */
    private var shopCode = ""
    /**
     * Whether the switch-store button is shown; it is read in initViews and cleared after a
     * non-closing pick in showSwitchShopDialog.
     */
    private var isMultiShop = false
    private var isSaveShopCode = false
    /**
     * Toggle flags for the second and third sort buttons; a click on one button flips its own flag
     * and clears the other, so at most one of the two is true at a time.
     */
    private var isRb2Toggled = false
    private var isRb3Toggled = false
    /**
     * The single query map shared with the presenter; it is mutated in place and handed back
     * through updateQueryParams after each change.
     */
    private val params = HashMap<String, String>()

    enum class SortStatus {
        LITRE, DROP, NORMAL
    }

    /**
     * Reads shopCode and isSaveShopCode at the moment it runs, so initArgs must already have
     * filled them for the first query to carry them; sortType starts at 0.
     */
    override fun createPresenter(): GoodsListPresenter {
        params["sortType"] = 0.toString()
        params["shopCode"] = shopCode
        if (isSaveShopCode) {
            params["isSaveShopCode"] = "1"
        }
        return GoodsListPresenter(this, params)
    }

    override fun createAdapter(): GoodsManageAdapter {
        return GoodsManageAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return HorizontalDividerItemDecoration
                .Builder(baseActivity)
                .sizeResId(2131165974)
                .margin(ConvertUtils.dp2px(150f), ConvertUtils.dp2px(0f))
                .color(Abase.getResources().getColor(2131099861))
                .sizeResId(2131165974)
                .build()
    }

    /**
     * Missing arguments leave shopCode empty and both flags false.
     */
    override fun initArgs(bundle: Bundle?) {
        super.initArgs(bundle)
        arguments?.apply {
            shopCode = getString("shopCode", "") ?: ""
            isMultiShop = FlagConverter.isTrueString(getString("isMultiShop"))
            isSaveShopCode = FlagConverter.isTrueString(getString("isSaveShopCode"))
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)
        requireView().findViewById<ImageView>(R.id.iv_back)
                .setOnClickListener {
                    baseActivity.finish()
                }
        requireView().findViewById<TextView>(R.id.tv_boxSearch).hint = "请输入商品名称/厂家名称进行搜索"

        requireView().findViewById<RoundFrameLayout>(R.id.frame_search).setOnClickListener {
            SearchHistoryActivity.start(baseActivity, 2, shopCode = shopCode)
        }
        requireView().findViewById<RoundTextView>(R.id.bt_shopShare).setOnClickListener {
            WeChatShareHelper.ShareDialogBuilder().shareShop(baseActivity, this, shopCode)
        }
        updateSwitchStoreButton()
        requireView().findViewById<RoundTextView>(R.id.bt_switchStore).setOnClickListener {
            showSwitchShopDialog()
        }
        // The cast yields null for a non-goods item, and then itemGoodsBean?.id.toString()
        // produces the text "null" as the id passed to the detail screen.
        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val itemGoodsBean = listAdapter?.data?.get(position) as? ItemGoodsBean
                GoodsDetailActivity.launch(baseActivity, itemGoodsBean?.id.toString())
            }
        })
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int) {
                // Only the count view among the child views reacts; other child clicks are
                // ignored.
                when (view.id) {
                    R.id.tv_counts -> {
                        ValetOrderActivity.start(baseActivity)
                    }
                }
            }
        })
        // The first button clears both toggles, puts the other two icons back to the neutral state
        // and reloads with sortType 0.
        requireView().findViewById<RadioButton>(R.id.rb_1).setOnClickListener {
            val rb2Text = requireView().findViewById<RadioButton>(R.id.rb_2)
            applySortIcon(SortStatus.NORMAL, rb2Text)
            val rb3Text = requireView().findViewById<RadioButton>(R.id.rb_3)
            applySortIcon(SortStatus.NORMAL, rb3Text)
            // The toggle flags, the icons and sortType 0 all go back to the default.
            isRb2Toggled = false
            isRb3Toggled = false
            params["sortType"] = 0.toString()
            presenter.updateQueryParams(params)
            refreshData()
        }
        // Alternates between sortType 1 and 2 on repeated clicks. For example, the first click
        // with the flag false shows the DROP icon and sends 1, then flips the flag; the next click
        // shows LITRE and sends 2. The third button's state is reset so only one sort is active.
        requireView().findViewById<RadioButton>(R.id.rb_2).setOnClickListener {
            val rb2Text = requireView().findViewById<RadioButton>(R.id.rb_2)
            var sortType = 1
            when (isRb2Toggled) {
                false -> {
                    applySortIcon(SortStatus.DROP, rb2Text)
                    sortType = 1
                }
                true -> {
                    applySortIcon(SortStatus.LITRE, rb2Text)
                    sortType = 2
                }
            }
            isRb3Toggled = false
            isRb2Toggled = !isRb2Toggled
            val rb3Text = requireView().findViewById<RadioButton>(R.id.rb_3)
            applySortIcon(SortStatus.NORMAL, rb3Text)
            params["sortType"] = sortType.toString()
            presenter.updateQueryParams(params)
            refreshData()
        }
        // Same scheme as the second button but with sortType 3 on the first click and 4 on the
        // next, while the second button's flag and icon are reset.
        requireView().findViewById<RadioButton>(R.id.rb_3).setOnClickListener {
            val rb3Text = requireView().findViewById<RadioButton>(R.id.rb_3)
            var sortType = 3
            when (isRb3Toggled) {
                false -> {
                    applySortIcon(SortStatus.DROP, rb3Text)
                    sortType = 3
                }
                true -> {
                    applySortIcon(SortStatus.LITRE, rb3Text)
                    sortType = 4
                }
            }
            isRb2Toggled = false
            isRb3Toggled = !isRb3Toggled
            val rb2Text = requireView().findViewById<RadioButton>(R.id.rb_2)
            applySortIcon(SortStatus.NORMAL, rb2Text)
            params["sortType"] = sortType.toString()
            presenter.updateQueryParams(params)
            refreshData()
        }
    }

    override fun getFragmentLayoutId(): Int {
        return 2131492988
    }

    /**
     * For error codes 1029 and 1030 the error view shows the server's user message with a
     * different icon and no description line; any other error, or a null one, gets the fixed
     * fallback text.
     */
    override fun showError(e: ApiException?) {
        super.showError(e)

        if (e != null && (e.errorCode == 1029 || e.errorCode == 1030)) {
            val errorMsg = errorView.findViewById<TextView>(R.id.tv_boxError)
            val errorIcon = errorView.findViewById<ImageView>(R.id.iv_boxError)
            val errorDesc = errorView.findViewById<TextView>(R.id.tv_boxErrorDesc)
            errorIcon?.setImageResource(2131231061)
            errorDesc?.visibility = View.GONE
            errorMsg?.text = e.errorUserMsg
        } else {
            val errorMsg = errorView.findViewById<TextView>(R.id.tv_boxError)
            errorMsg?.text = "暂无控销数据"
        }
    }

    /**
     * Runs after every load. The error alerts are raised here in addition to the error view text
     * set by showError.
     */
    override fun onDataLoaded(list: MutableList<ItemGoodsBean>?, isRefresh: Boolean, e: ApiException?) {
        super.onDataLoaded(list, isRefresh, e)
        // The alert cannot be dismissed by cancelling. With 1029 its button opens the shop picker,
        // and with 1030 it finishes the hosting activity.
        if (e != null && e.errorCode == 1029) {
            DialogUtils.showAlertCancelable(context, "当前店铺已下架不可用，请切换至可用店铺", "确定", false, object : ConfirmCallback() {
                override fun onBtnClick() {
                    showSwitchShopDialog()
                }
            })
        } else if (e != null && e.errorCode == 1030) {
            DialogUtils.showAlertCancelable(context, "店铺下架，无可用店铺，暂无法进行操作", "确定", false, object : ConfirmCallback() {
                override fun onBtnClick() {
                    activity?.finish()
                }
            })
        }
        // A null total, as when the condition is not loaded yet, is shown as 0 in the title.
        val total = presenter?.getCondition()?.total
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        val suffix = if (total == null) {
            "0"
        } else {
            total.toString()
        }
        tvTitle.text = "共${suffix}个商品品种"
        val loader = ImageLoader.with(context)
        loader.load(presenter?.getCondition()?.other?.appLogoUrl)
        loader.into(requireView().findViewById<RoundedImageView>(R.id.iv_storeLogo))
        requireView().findViewById<TextView>(R.id.tv_storeName).text = presenter?.getCondition()?.other?.showName
                ?: ""
        // flex layout options for the shop tag list
        val manager = FlexboxLayoutManager(context)
        manager.setFlexWrap(1)
        manager.setFlexDirection(0)
        manager.setAlignItems(4)
        // A null tag list becomes an empty adapter. A new layout manager and adapter are built on
        // every load, so the tags always mirror the latest condition.
        var other : List<String>? = null
        other = presenter?.getCondition()?.other?.shopTags
        val shopTagAdapter = ShopTagAdapter(other.orEmpty())
        val rvShopTag = requireView().findViewById<RecyclerView>(R.id.rv_shop_tag)
        rvShopTag.apply {
            layoutManager = manager
            adapter = shopTagAdapter
        }
    }

    /**
     * Shows the switch-store button only while isMultiShop is true; it is called on setup and
     * again after a pick.
     */
    private fun updateSwitchStoreButton() {
        val bt = requireView().findViewById<RoundTextView>(R.id.bt_switchStore)
        if (isMultiShop) {
            bt.visibility = View.VISIBLE
        } else {
            bt.visibility = View.GONE
        }
    }

    /**
     * The picker calls back with the chosen code and whether it was a closing selection. Each
     * branch that accepts a new code writes it into params with isSaveShopCode set, then reloads.
     */
    private fun showSwitchShopDialog() {
        val activity = baseActivity
        selectShop(activity, this, shopCode)
        { shopCode , isClose ->
            when (isClose) {
                false -> {
                    // Picking the current shop changes nothing and only shows a toast.
                    if (shopCode == this.shopCode) {
                        ToastUtils.showShort("当前无可切换店铺")
                    } else {
                        // A code of "-1" skips the parameter update, but the list is still
                        // refreshed with the old parameters.
                        if (shopCode != "-1") {
                            this.shopCode = shopCode
                            params["isSaveShopCode"] = "1"
                            params["shopCode"] = this.shopCode
                            presenter.updateQueryParams(params)
                        }
                        refreshData()
                    }
                    // After any non-closing pick, including one that matched the current shop, the
                    // switch button is hidden.
                    isMultiShop = false
                    updateSwitchStoreButton()
                }
                // A closing selection applies the returned code without the same-shop or "-1"
                // checks.
                true -> {
                    this.shopCode = shopCode
                    params["isSaveShopCode"] = "1"
                    params["shopCode"] = this.shopCode
                    presenter.updateQueryParams(params)
                    refreshData()
                }
            }

        }
    }

    /**
     * Sets the right-hand compound drawable of the button to one of three icons for the given
     * state.
     */
    private fun applySortIcon(status: SortStatus, rb: TextView) {
        when (status) {
            SortStatus.LITRE -> {
                val drawableRight: Drawable? = ContextCompat.getDrawable(baseActivity, 2131231143)
                // setCompoundDrawables draws a drawable only within its bounds, so the bounds are
                // set to the drawable's minimum size first; without them the icon would not be
                // sized.
                drawableRight?.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
                rb.setCompoundDrawables(null, null, drawableRight, null)
            }
            SortStatus.DROP -> {
                val drawableRight: Drawable? = ContextCompat.getDrawable(baseActivity, 2131231142)
                drawableRight?.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
                rb.setCompoundDrawables(null, null, drawableRight, null)
            }
            SortStatus.NORMAL -> {
                val drawableRight: Drawable? = ContextCompat.getDrawable(baseActivity, 2131231144)
                drawableRight?.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumHeight)
                rb.setCompoundDrawables(null, null, drawableRight, null)
            }
        }
    }
}
