/*
 * Lists a merchant's goods and, when a row's tvOptionNum child is tapped, asks the presenter for
 * that product's discounts, then shows them in a dialog or a toast. The merchantId read from
 * arguments in createPresenter is reused by the click handler. showCount and showError are called
 * back to set the tv_title header's text and visibility.
 */
package com.normeno.app.crm.channel.view.fragment

import android.view.View
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.baselist.BaseListFragment
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.bean.ItemControlGoodsBean
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.presenter.ControlGoodsListPresenter
import com.normeno.app.crm.channel.view.adapter.ControlPinGoodsAdapter
import com.normeno.app.crm.channel.view.widget.dialogcart.DiscountsDialog

class ControlPinGoodsFragment : BaseListFragment<ItemControlGoodsBean, ControlGoodsListPresenter, ControlPinGoodsAdapter>() {

    /**
     * Set only in createPresenter; it stays null when there are no arguments, and that null is
     * passed to both the presenter and loadDiscounts.
     */
    private var merchantId: String? = null

    override fun createPresenter(): ControlGoodsListPresenter {

        arguments?.let {
            merchantId = it.getString("merchantId")
        }
        return ControlGoodsListPresenter(this, merchantId)
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_control_pin_goods

    override fun createAdapter(): ControlPinGoodsAdapter = ControlPinGoodsAdapter()

    override fun initViews(view: View?) {
        super.initViews(view)

        listAdapter?.let {
            it.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { ad, v, position ->
                if (v.id == R.id.tvOptionNum) {
                    // The tapped row's bean is looked up by adapter position, and its productId is
                    // sent as a string.
                    presenter.loadDiscounts(merchantId, listAdapter.data[position].productId.toString())
                }
            }
        }
    }

    /**
     * A null bean gives a short toast instead of the dialog; the dialog goes through
     * childFragmentManager, so this fragment hosts it.
     */
    fun showDiscounts(bean: DiscountsDataBean?) {
        if (bean != null) {
            DiscountsDialog.show(childFragmentManager, bean)
        } else {
            ToastUtils.showShortSafe("暂无数据")
        }
    }


    /**
     * A null count counts as 0, which hides the header. A count of 12 shows it with 12 in the
     * text. view!! means this must run while the fragment's view exists.
     */
    fun showCount(count: Int?) {
        val title = view!!.findViewById<TextView>(R.id.tv_title)
        title.visibility = if ((count ?: 0) > 0) View.VISIBLE else View.GONE
        title.text = "共${count ?: 0}个品种"
    }

    /**
     * Hides the header after the base class has handled the error.
     */
    override fun showError(e: ApiException?) {
        super.showError(e)
        val title = view!!.findViewById<TextView>(R.id.tv_title)
        title.visibility = View.GONE
    }
}
