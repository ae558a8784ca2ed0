/*
 * Shows the shopping cart as a bottom-anchored DialogFragment whose body is a ChooseGoodsFragment
 * held by its child fragment manager. show() stores the customer name, merchant id, shop code and
 * height in the arguments and shows a new instance tagged "cartGoods". onCreateView reads them
 * back, passes the three strings on to the child fragment and wires the header actions. Results
 * leave through the two companion callbacks, which every instance shares and which the caller must
 * set before the user taps. onStart sizes the window from the stored height.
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.fragment.ChooseGoodsFragment
import common.ui.dialog.callback.ConfirmCallback

class ShoppingCartDialog : DialogFragment() {
    private var merchantId: String? = null
    private var drugName: String? = null
    private var shopCode: String? = null
    /**
     * Window height from the "height_key" argument, 0 when it is absent; onStart applies it
     * unchanged.
     */
    private var height: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.ppw_shopping_cart, container)

        val arg = arguments
        if (arg != null) {
            drugName = arg.getString("drugName")
            merchantId = arg.getString("merchantId")
            shopCode = arg.getString("shopCode")
            height = arg.getInt("height_key", 0)
        }

        // The child fragment gets the same three strings plus channel 1, and it replaces whatever
        // flyoutContainer currently holds.
        val bundle = Bundle()
        bundle.putString("drugName", drugName)
        bundle.putString("merchantId", merchantId)
        bundle.putString("shopCode", shopCode)
        bundle.putInt("channel", 1)
        val mainFragment = BaseFragment.newFragment(ChooseGoodsFragment::class.java, bundle)
        FragmentUtils.replaceFragment(childFragmentManager, mainFragment, R.id.flyoutContainer, false)

        // When drugName is null, Kotlin string concatenation shows the label followed by "null".
        view?.findViewById<TextView>(R.id.tvOrderCustomer)?.text = "下单客户：" + drugName
        view?.findViewById<TextView>(R.id.tvOrderCustomer)?.setOnClickListener {
            // The dialog is closed first, and the callback still receives the merchant id that was
            // read from the arguments.
            dismissAllowingStateLoss()
            orderCustomerCallback?.invoke(merchantId)
        }
        view?.findViewById<TextView>(R.id.tvClear)?.setOnClickListener {
            // The first callback given to DialogUtils reports the clear through
            // cartClearedCallback with 0, and the second does nothing; the cart dialog itself
            // stays open either way.
            DialogUtils.showOptionsDialogCancelable(activity, "确认删除购物车内所有商品吗？", "取消", "确定", false, object : ConfirmCallback() {
                override fun onBtnClick() {
                    cartClearedCallback?.invoke(0)
                }
            }, object : ConfirmCallback() {
                override fun onBtnClick() {
                }
            })
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog?.window
        val lp = dialog!!.attributes
        lp.windowAnimations = R.style.DialogWindowAnim
        lp.dimAmount = 0.3f
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = height
        lp.gravity = Gravity.BOTTOM
        dialog.attributes = lp
        dialog.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Applies the same window attributes as onStart but with the given height, so it needs the
     * dialog to exist; the height field is not changed, so a later onStart applies the argument
     * height again.
     */
    fun setDialogHeight(height: Int) {
        val dialog = dialog?.window
        val lp = dialog!!.attributes
        lp.windowAnimations = R.style.DialogWindowAnim
        lp.dimAmount = 0.3f
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = height
        lp.gravity = Gravity.BOTTOM
        dialog.attributes = lp
        dialog.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        /**
         * These live in the companion object, so setting one replaces the handler for every
         * instance; a null callback is skipped through ?.invoke.
         */
        var orderCustomerCallback: ((merchantId: String?) -> Unit)? = null
        var cartClearedCallback: ((Int) -> Unit)? = null

        /**
         * These exceptions are declared because of the reflective newInstance call below; with a
         * null manager the dialog is created but never shown.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun show(manager: FragmentManager?, drugName: String?, merchantId: String?, height: Int, shopCode: String?): ShoppingCartDialog {
            val transaction = manager?.beginTransaction()
            val prev = manager?.findFragmentByTag("cartGoods")
            if (prev != null && transaction != null) {
                transaction.remove(prev)
            }
            transaction?.addToBackStack(null)
            val bundle = Bundle()
            bundle.putString("drugName", drugName)
            bundle.putString("merchantId", merchantId)
            bundle.putString("shopCode", shopCode)
            bundle.putInt("height_key", height)
            val dialog = ShoppingCartDialog::class.java.newInstance()
            dialog.arguments = bundle
            try {
                if (dialog.isAdded) {
                    dialog.dismiss()
                } else if (transaction != null) {
                    dialog.show(transaction, "cartGoods")
                }
            } catch (e: Exception) {

            }
            return dialog
        }
    }
}
