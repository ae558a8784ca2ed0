/*
 * Binds rows for picking goods: promotion tags, image, price, stock and sales text, plus either a
 * quantity stepper (AddOrReduceView) or an add-to-cart icon. convert resets every part of a
 * recycled row from the ItemGoodsBean. Stepper plus and minus taps go to the
 * OnAddOrReduceListener, while cart-icon taps and stepper clicks go to two lambdas. Every callback
 * reports helper.layoutPosition as read at tap time. hideCartCount is read only while a row is
 * being bound.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.util.PromoViews
import com.normeno.app.crm.channel.view.widget.AddOrReduceView
import app.util.ImageLoader

/**
 * 选品
 *
 */
class ChooseGoodsAdapter(private val layoutId: Int, private val viewType: Int) :
    BaseQuickAdapter<ItemGoodsBean, BaseViewHolder>(layoutId) {
    /**
     * Receives stepper plus and minus taps with the stepper's count, along with the stepper and
     * this row's cart icon so the receiver can update them.
     */
    interface OnAddOrReduceListener {
        fun onAdd(position: Int, num: Int, addOrReduceView: AddOrReduceView, cartImage: ImageView)
        fun onReduce(position: Int, num: Int, addOrReduceView: AddOrReduceView, cartImage: ImageView)
    }

    private var listener: OnAddOrReduceListener? = null
    /**
     * 为 true 时不展示加购数量
     */
    private var hideCartCount: Boolean = false
    /**
     * Called on a cart-icon tap; num is the stepper's spanCount, which convert sets from
     * item.addNum.
     */
    private var onAddCartClick: ((position: Int, num: Int, addOrReduceView: AddOrReduceView, cartImage: ImageView?) -> Unit)? =
        null
    /**
     * Called on a stepper click; it also gets availableQty as captured when the row was bound.
     */
    private var onCountClick: ((position: Int, num: Int, addOrReduceView: AddOrReduceView, cartImage: ImageView?, stock: Int) -> Unit)? =
        null

    fun setHideCartCount(isHide: Boolean) {
        this.hideCartCount = isHide
    }

    fun getOnAddCartClick() = onAddCartClick

    fun getOnCountClick() = onCountClick
    override fun convert(helper: BaseViewHolder, item: ItemGoodsBean?) {
        if (item == null) return
        helper.setGone(R.id.layout_promotion_view, true)
        val promotionList = item.promoList
        val flexLayout = helper.getView<FlexboxLayout>(R.id.layout_promotion_view)
        // Clearing first keeps a recycled row from showing the previous item's tags beside the new
        // ones.
        if (flexLayout.childCount > 0) {
            flexLayout.removeAllViews()
        }
        // Only uiStyle 2 and 1 build a view, each with its own PromoViews builder; other values or
        // a null entry add nothing.
        promotionList?.forEach {
            when (it?.uiStyle) {
                2 -> {
                    it?.apply {
                        flexLayout.addView(PromoViews.createPromoView(this, mContext))
                    }
                }
                1 -> {
                    it?.apply {
                        flexLayout.addView(PromoViews.createStyledPromoView(this, mContext))
                    }
                }
            }
        }

        helper.setText(R.id.tvShowName, item.showName)
        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load(RetrofitClient.uploadUrl + item.imageUrl)
        imageLoader.into(helper.getView<ImageView>(R.id.imageSku))
        helper.setGone(R.id.tvAddCart, true)
        val addOrReduceView = helper.getView<AddOrReduceView>(R.id.cartView)
        addOrReduceView.setInputFocusable(false)
        /**
         * 加购数量
         */
        var cartSkuCount = item.cartSkuCount
        // Hidden counts are treated as zero, so with cartSkuCount 3 and stock 5 the row shows the
        // cart icon instead of a stepper reading 3.
        if (hideCartCount){
            cartSkuCount=0
            addOrReduceView.count = 0
        }
        /**
         * 库存
         */
        val stock = item.availableQty

        // Three states: count 3 shows the stepper with 3 and hides the icon; count 0 with stock 5
        // shows only the icon; count 0 with stock 0 hides both.
        if (cartSkuCount > 0) {
            //加购凑单后，展示数量减号及加号布局，隐藏添加购物车按钮
            helper.setGone(R.id.iv_add_cart, false)
            helper.setGone(R.id.cartView, true)
            addOrReduceView.setCountShow(cartSkuCount)
        } else {
            //未加购时
            addOrReduceView.count = 0

            if (stock <= 0) {
                //库存不足隐藏购物车
                helper.setGone(R.id.iv_add_cart, false)
                helper.setGone(R.id.cartView, false)
            } else {
                helper.setGone(R.id.iv_add_cart, true)
                helper.setGone(R.id.cartView, false)

            }
        }
        //设置一次性最多可添加的数量
        addOrReduceView.spanCount = item.addNum
        // Both step sizes take addNum, which is also the num that both click lambdas report.
        addOrReduceView.spanMinusCount = item.addNum
        addOrReduceView.leastPurchaseNum = item.leastPurchaseNum//最少起售数
        addOrReduceView.maxAvailableCount = item.availableQty//可供采购的最大数量
        helper.setGone(R.id.tv_medium_package, true)
        // Built by plain concatenation, e.g. mediumPackageNum 10 and productUnit 盒 give 中包装:10盒.
        helper.setText(R.id.tv_medium_package, "中包装:${item.mediumPackageNum}${item.productUnit}")
        helper.setText(R.id.tvSpec, "规格 ${item.spec}")
        helper.setText(R.id.tvStore, "库存 ${item.availableQty}")
        // Visible only when availableQty is zero or less.
        helper.setGone(R.id.tvTag, item.availableQty <= 0)
        // A null fob becomes 0.00; the decimal point's index, 2 for 12.50 or -1 when there is
        // none, is passed to StringUtils.handleString.
        val fob = item.fob ?: "0.00"
        helper.setText(R.id.tvPrice, StringUtils.handleString(fob, fob.indexOf("."), 0.75f))
        helper.setText(R.id.tvFinalPresent, "零售价 ¥${item.suggestPrice ?: "0.00"}")
        helper.setText(R.id.tvGrossMargin, "(毛利率${item.grossMargin ?: "--"})")
        // Speech and sales views are set only when the adapter was built with
        // activity_choose_goods_item.
        if (layoutId == R.layout.activity_choose_goods_item) {
            val speech: String? = item.speech
            if (speech.isNullOrEmpty()) {
                helper.setGone(
                    R.id.layout_speech, false
                )
            } else {
                helper.setGone(
                    R.id.layout_speech, true
                )
                helper.setText(R.id.tv_speech, speech)
            }
            // viewType 0 shows both sales figures, with missing data shown as 0; any other value
            // hides the sales row.
            if (viewType == 0) {
                helper.setGone(R.id.layoutSales, true)
                val lastMonthSales: Int = item.salesData?.lastMonthSales?: 0
                helper.setText(R.id.tvLastSales, "上月销量 $lastMonthSales")
                val thisMonthSales: Int = item.salesData?.thisMonthSales?: 0
                helper.setText(R.id.tvSales, "本月销量 $thisMonthSales")
            } else {
                helper.setGone(R.id.layoutSales, false)
            }
        }
        //商品标签
        ChannelViewUtils.applyTag(mContext, helper.getView<TextView>(R.id.tvName), item.availableQty, item.productFlag)
        val ivCart = helper.getView<ImageView>(R.id.iv_add_cart)
        // Rebinding replaces the listeners so the callbacks carry this row's views; the position
        // is read at tap time, so it stays right after rows move.
        addOrReduceView.setReduceListener(object : AddOrReduceView.ReduceListener {
            override fun onReduce(num: Int) {
                listener?.onReduce(helper.layoutPosition, num, addOrReduceView, ivCart)
            }
        })
        addOrReduceView.setAddListener(object : AddOrReduceView.AddListener {
            override fun onAdd(num: Int) {
                listener?.onAdd(helper.layoutPosition, num, addOrReduceView, ivCart)
            }
        })

        // cartImage is nullable because the clicked view is cast with as?.
        ivCart.setOnClickListener {
            onAddCartClick?.invoke(
                helper.layoutPosition,
                addOrReduceView.spanCount,
                addOrReduceView,
                it as? ImageView
            )
        }
        addOrReduceView.setOnClickListener = {
            onCountClick?.invoke(
                helper.layoutPosition,
                addOrReduceView.spanCount,
                addOrReduceView,
                ivCart,
                stock
            )
        }


    }

    fun setListener(listener: OnAddOrReduceListener?) {
        this.listener = listener
    }

    fun setOnAddCartClick(onAddCartClick: ((position: Int, num: Int, addOrReduceView: AddOrReduceView, cartImage: ImageView?) -> Unit)?) {
        this.onAddCartClick = onAddCartClick
    }

    fun setOnCountClick(onCountClick: ((position: Int, num: Int, addOrReduceView: AddOrReduceView, cartImage: ImageView?, stock: Int) -> Unit)?) {
        this.onCountClick = onCountClick
    }
}
