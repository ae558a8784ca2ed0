/*
 * Shows the goods list for one merchant, whose id is read from the fragment arguments and passed
 * to both the presenter and the adapter. Tapping a row's promotion area asks the presenter for
 * that SKU's discounts. The public showTotal and showDiscounts methods let callers put a styled
 * total in the bottom bar or open a discounts dialog. showError swaps in its own empty-state text
 * and image for error codes 1007 and 1008 and hides the bottom bar.
 */
package com.normeno.app.crm.channel.view.fragment

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.ItemShoppingGoodBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.ShoppingGoodsListSource
import com.normeno.app.crm.channel.view.adapter.ShoppingGoodsAdapter
import com.normeno.app.crm.channel.view.widget.dialogcart.DiscountsDialog

/**
 * 加购控销商品列表 fragment
 */
class ShoppingGoodsFragment : BaseListFragment<ItemShoppingGoodBean, ShoppingGoodsListSource, ShoppingGoodsAdapter>() {


    /**
     * Set only in createPresenter. createAdapter reads it with !!, so it throws if createPresenter
     * has not run first or if there were no arguments.
     */
    var merchantId: String? = null
        private set


    override fun createPresenter(): ShoppingGoodsListSource {
        // If arguments exist but lack the key, merchantId becomes "" instead of null. The
        // merchantName value is read and not used.
        arguments?.let {
            merchantId = it.getString("merchantId", "")
            it.getString("merchantName", "")
        }
        return ShoppingGoodsListSource(merchantId!!, this)
    }

    override fun createAdapter(): ShoppingGoodsAdapter = ShoppingGoodsAdapter(merchantId!!)

    override fun getFragmentLayoutId(): Int = R.layout.fragment_select_customer_goods

    override fun initViews(view: View?) {
        super.initViews(view)
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

                when (view.id) {
                    R.id.ll_promotion -> {
                        // The SKU id is passed as a string along with the current merchantId.
                        presenter.loadDiscounts(merchantId, listAdapter.data[position].skuId.toString())
                    }
                }
            }
        })
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // A 1dp divider indented 110dp on the left and 0 on the right.
        return HorizontalDividerItemDecoration.Builder(baseActivity)
                .size(ConvertUtils.dp2px(1f))
                .color(ContextCompat.getColor(baseActivity, R.color.common_divider))
                .margin(ConvertUtils.dp2px(110f), 0)//分割线偏移量
                .build()
    }

    //展示合计金额
    @SuppressLint("SetTextI18n")
    fun showTotal(totalAmount: String?) {
        // Shows the bottom bar again, since showError hides it for codes 1007 and 1008.
        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
        // A null total is shown as "0.00".
        val value = "合计：¥${totalAmount ?: "0.00"}"
        val spanString = SpannableString(value)
        // The three spans split the text at "¥" and "."; for "合计：¥12.50", everything through "¥"
        // is 14dp, "12" is 18dp and ".50" is 14dp. The amount is assumed to contain a decimal
        // point.
        spanString.setSpan(AbsoluteSizeSpan(14, true), 0, spanString.indexOf("¥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(AbsoluteSizeSpan(18, true), spanString.indexOf("¥") + 1, spanString.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(AbsoluteSizeSpan(14, true), spanString.indexOf("."), spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_total).text = spanString
    }

    //可用优惠信息
    fun showDiscounts(data: DiscountsDataBean?) {
        if (data != null) {
            // A null result shows a "no data" toast instead of the dialog.
            DiscountsDialog.show(childFragmentManager, data)
        } else {
            ToastUtils.showShortSafe("暂无数据")
        }
    }

    override fun showError(e: ApiException?) {
        super.showError(e)
        // Only these two codes get the custom message and image; all other errors keep the base
        // class's error view. If errorView is null, only the bottom bar is hidden.
        if (e?.errorCode == 1007 || e?.errorCode == 1008) {
            errorView?.let { errView ->
                val textStr = errView.findViewById<TextView>(R.id.error_text)
                textStr.text = "当前客户暂未加购控销商品\n快去引导客户加购吧"
                textStr.gravity = Gravity.CENTER
                errView.findViewById<ImageView>(R.id.error_img).setImageResource(R.drawable.pic_data_no)
            }
            requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
