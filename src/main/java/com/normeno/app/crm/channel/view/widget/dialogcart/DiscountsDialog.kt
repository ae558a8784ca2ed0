/*
 * Shows a discounts panel as a DialogFragment anchored to the bottom of the screen. show() stores
 * a DiscountsDataBean in the arguments under "data" and shows a new instance tagged "discounts".
 * onCreateView reads that bean back, hands the activity tags and the two voucher lists to
 * adapters, and hides the sections that have nothing to show. onStart then sizes and places the
 * window, which only exists once the dialog has started.
 */
package com.normeno.app.crm.channel.view.widget.dialogcart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.DiscountsDataBean
import com.normeno.app.crm.channel.view.adapter.DiscountsCouponListAdapter
import com.normeno.app.crm.channel.view.adapter.DiscountsListAdapter

import app.util.ScreenUtils2

class DiscountsDialog : DialogFragment() {
    /**
     * Window height for onStart; while it keeps its initial 0, onStart derives the height from the
     * screen instead.
     */
    private var fixedHeight: Int = 0
    /**
     * Read from the arguments in onCreateView and null when there are no arguments or no "data"
     * entry; every later use goes through ?., so a null bean leads to null adapter lists and
     * hidden sections.
     */
    private var data: DiscountsDataBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.ppw_discounts, container)

        val arg = arguments
        if (arg != null) {
            data = arg.getParcelable("data")
        }

        val ivBack = view.findViewById<ImageView>(R.id.ivBack)
        val rvDiscounts = view.findViewById<RecyclerView>(R.id.rvDiscounts)
        val rvCouponReceived = view.findViewById<RecyclerView>(R.id.rvCouponReceived)
        val rvCouponUnreceived = view.findViewById<RecyclerView>(R.id.rvCouponUnreceived)

        val groupCoupon = view.findViewById<Group>(R.id.groupCoupon)
        val groupReceived = view.findViewById<Group>(R.id.groupReceived)
        val groupUnReceived = view.findViewById<Group>(R.id.groupUnReceived)

        rvDiscounts.layoutManager = LinearLayoutManager(activity)
        rvCouponReceived.layoutManager = LinearLayoutManager(activity)
        rvCouponUnreceived.layoutManager = LinearLayoutManager(activity)

        ivBack.setOnClickListener { dismiss() }
        // Each adapter gets its own mutable copy of its list, or null when the bean or the list is
        // null.
        rvDiscounts.adapter = DiscountsListAdapter(data?.actTags?.toMutableList())
        // A 10 dp divider in a transparent color only adds vertical spacing between discount rows.
        rvDiscounts.addItemDecoration(HorizontalDividerItemDecoration.Builder(context)
                .size(ConvertUtils.dp2px(10f))
                .color(ContextCompat.getColor(context!!, R.color.transparent))
                .build())
        rvCouponReceived.adapter = DiscountsCouponListAdapter(data?.receivedVoucherList?.toMutableList())
        rvCouponUnreceived.adapter = DiscountsCouponListAdapter(data?.availableReceiveVoucherList?.toMutableList())

        // groupCoupon is hidden only when both lists are null or empty; with no received vouchers
        // and 2 available ones, groupCoupon and groupUnReceived stay visible and groupReceived is
        // gone.
        if (data?.receivedVoucherList.isNullOrEmpty() && data?.availableReceiveVoucherList.isNullOrEmpty()) {
            groupCoupon.visibility = View.GONE
        } else {
            groupCoupon.visibility = View.VISIBLE
        }
        if (data?.receivedVoucherList.isNullOrEmpty()) {
            groupReceived.visibility = View.GONE
        } else {
            groupReceived.visibility = View.VISIBLE
        }
        if (data?.availableReceiveVoucherList.isNullOrEmpty()) {
            groupUnReceived.visibility = View.GONE
        } else {
            groupUnReceived.visibility = View.VISIBLE
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are applied here because the window exists by now; the !! throws if
        // the fragment has no dialog.
        val dialog = dialog?.window
        val lp = dialog!!.attributes
        lp.windowAnimations = R.style.DialogWindowAnim
        lp.dimAmount = 0.3f
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // 高度设置为屏幕的0.66
        if (fixedHeight == 0) {
            // With fixedHeight 0, a result of 1920 from ScreenUtils2.a gives 1920 × 0.66 = 1267.2,
            // truncated to 1267.
            lp.height = (ScreenUtils2.a(activity) * 0.66).toInt()
        } else {
            lp.height = fixedHeight
        }
        // Full width at the bottom with a transparent window background, so only the layout's own
        // background shows.
        lp.gravity = Gravity.BOTTOM
        dialog.attributes = lp
        dialog.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        fun show(manager: FragmentManager?, bean: DiscountsDataBean?): DiscountsDialog {
            val transaction = manager?.beginTransaction()
            val prev = manager?.findFragmentByTag("discounts")
            // An earlier dialog with the same tag is removed in the same transaction that shows
            // the new one, so a repeat call replaces it rather than stacking it.
            if (prev != null && transaction != null) {
                transaction.remove(prev)
            }
            transaction?.addToBackStack(null)
            val bundle = Bundle()
            bundle.putParcelable("data", bean)
            // With a null manager there is no transaction, so the returned instance carries its
            // arguments but is never shown.
            val dialog = DiscountsDialog::class.java.newInstance()
            dialog.arguments = bundle
            try {
                if (dialog.isAdded) {
                    dialog.dismiss()
                } else if (transaction != null) {
                    dialog.show(transaction, "discounts")
                }
            } catch (e: Exception) {

            }
            return dialog
        }
    }
}
