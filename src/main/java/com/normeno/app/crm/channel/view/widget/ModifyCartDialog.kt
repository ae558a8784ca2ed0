/*
 * Shows a dialog for editing the quantity of one cart item, using an AddOrReduceView counter
 * together with a numeric text field. The companion's show packs the limits into an argument
 * Bundle, removes any dialog already shown under the same tag, and shows a new one. onCreateView
 * copies those arguments into fields and wires up the plus and minus buttons, a text watcher, and
 * the cancel and confirm buttons. On confirm, the typed quantity is checked against stock, step
 * and split rules. The result is a delete prompt, a corrected field with a toast, or a dismiss
 * that reports the result through the companion callback.
 */
package com.normeno.app.crm.channel.view.widget

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.KeyboardUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.widget.AddOrReduceView.NumState
import common.ui.dialog.callback.ConfirmCallback
import kotlin.Pair

class ModifyCartDialog : DialogFragment() {

    /**
     * These fields are copied from the arguments in onCreateView. Until then they hold these
     * defaults.
     */
    private var buyCount: Int? = null
    /**
     * The step used by the plus and minus buttons. When splitting is not allowed, confirmed
     * quantities must be a multiple of it.
     */
    private var spanCount: Int = 1
    private var availableQty: Int = 0
    /**
     * A value of 1 accepts any quantity within stock. Any other value makes confirm accept only
     * multiples of spanCount.
     */
    private var isSplit: Int = 1
    private var leastPurchaseNum: Int = 0

    companion object {

        /**
         * The callback lives in the companion, so every dialog instance shares it and it stays set
         * until replaced. It receives the chosen count with its NumState, or (0, NORMAL) when the
         * user agrees to delete the item.
         */
        private var onConfirmCallback: ((Pair<Int, NumState?>) -> Unit)? = null

        fun getOnConfirmCallback() = onConfirmCallback

        fun setOnConfirmCallback(l: ((Pair<Int, NumState?>) -> Unit)?) {
            onConfirmCallback = l
        }

        /**
         * 加减输入框数量，修改购物车商品数量
         * @param manager
         * @param isSplit 是否允许拆零，1 允许，其他不允许
         * @param leastPurchaseNum 最小起购数量
         * @param buyCount 购买数量
         * @param spanCount 加减步长
         * @param availableQty 可用库存
         */
        fun show(
            manager: FragmentManager?,
            isSplit: Int?,
            leastPurchaseNum: Int?,
            buyCount: Int?, spanCount: Int?, availableQty: Int
        ) {
            // Any dialog already shown under the same tag is removed in the same transaction that
            // shows the new one. A null manager means nothing is shown.
            val fragmentTransaction = manager?.beginTransaction()
            val fragment = manager?.findFragmentByTag("ModifyCartDialog")
            if (fragment != null && fragmentTransaction != null) {
                fragmentTransaction.remove(fragment)
            }
            fragmentTransaction?.addToBackStack(null)

            val bundle = Bundle()
            // Null parameters fall back to a quantity of 0, a step of 1, splitting allowed and no
            // minimum. These match the defaults used when the Bundle is read back.
            bundle.putInt("buy_count", buyCount ?: 0)
            bundle.putInt("spanCount", spanCount ?: 1)
            bundle.putInt("availableQty", availableQty)
            bundle.putInt("isSplit", isSplit ?: 1)
            bundle.putInt("leastPurchaseNum", leastPurchaseNum ?: 0)
            val dialog = ModifyCartDialog()
            dialog.arguments = bundle
            // Any exception raised while showing is swallowed, so a failed show leaves no dialog
            // and no error for the caller.
            try {
                if (dialog.isAdded) {
                    dialog.dismiss()
                } else if (fragmentTransaction != null) {
                    dialog.show(fragmentTransaction, "ModifyCartDialog")
                }
            } catch (e: Exception) {
                // 显示失败时忽略
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title bar is removed before the layout is inflated.
        var dialog: Dialog? = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.layout_add_cart_dialog, container)

        val arguments = arguments
        if (arguments != null) {
            buyCount = arguments.getInt("buy_count", 0)
            spanCount = arguments.getInt("spanCount", 1)
            availableQty = arguments.getInt("availableQty", 0)
            isSplit = arguments.getInt("isSplit", 1)
            leastPurchaseNum = arguments.getInt("leastPurchaseNum", 0)

        }

        // Configures the counter before the text field is styled and the listeners are attached.
        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.setInputFocusable(true)
        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)
            ?.setCountShow(buyCount ?: 0)
        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.setEtInputLength(4)
        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.setShowIvReduce(true)

        val tvCount = view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.tvCount
        // The keyboard request is posted 100 ms later, so it runs after onCreateView has returned
        // the view.
        val handler = Handler()
        handler.postDelayed(ShowKeyboardRunnable(tvCount), 100);
        // The field is widened to 40dp, limited to numeric input, and its cursor moved to the end.
        val lp = tvCount?.layoutParams as? LinearLayout.LayoutParams?
        lp?.width = ConvertUtils.dp2px(40f)
        tvCount?.layoutParams = lp
        tvCount?.inputType = InputType.TYPE_CLASS_NUMBER
        tvCount?.setBackgroundResource(R.drawable.shape_add_count_bg)
        tvCount?.setSelection(tvCount.getText().length)
        // The watcher writes every edit into the counter's count, so the plus and minus buttons
        // step from the typed value.
        tvCount?.addTextChangedListener(QuantityTextWatcher(tvCount, view))
        // The minus step is set equal to the plus step. Stock and the minimum purchase are handed
        // to the counter as its bounds.
        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.apply {
            spanCount = this@ModifyCartDialog.spanCount
            spanMinusCount = this@ModifyCartDialog.spanCount
            leastPurchaseNum = this@ModifyCartDialog.leastPurchaseNum
            maxAvailableCount = this@ModifyCartDialog.availableQty
        }

        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.setAddListener(object :
            AddOrReduceView.AddListener {
            // The field is updated only when validateNumState accepts the proposed count.
            // MAX_AVAILABLE and MAX_SELECT show a toast and leave the text as it was, while
            // LEAST_PURCHASE shows a toast and is still applied.
            override fun onAdd(count: Int) {
                view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.let {
                    val numStatePair = it.getIncreaseNum()
                    if (validateNumState(numStatePair, true)) {
                        tvCount?.setText(numStatePair.first.toString())
                        tvCount?.setSelection(tvCount.text.length)
                    }
                }
            }
        })

        view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.setReduceListener(object :
            AddOrReduceView.ReduceListener {
            // Decreasing is left to the counter, which is given the split flag; here only the
            // cursor is moved.
            override fun onReduce(count: Int) {
                view.findViewById<AddOrReduceView>(R.id.addOrReduceView)?.decrease(isSplit)
                tvCount?.setSelection(tvCount.text.length)
            }
        })

        view.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
            // The keyboard is hidden before dismissing.
            KeyboardUtils.hideSoftInput(tvCount)
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            // With a step of zero or less, confirm does nothing. This also keeps the divisions by
            // spanCount below from dividing by zero.
            if (spanCount > 0) {
                val countString = tvCount?.text?.toString() ?: "null"
                // Empty input counts as a delete request. The dialog closes first, and (0, NORMAL)
                // is reported only if the user accepts the prompt.
                if (TextUtils.isEmpty(countString)) {
                    dismiss()
                    DialogUtils.showTitleDialog(activity, "是否删除该商品", object : ConfirmCallback() {
                        override fun onConfirm() {
                            onConfirmCallback?.invoke(Pair(0, NumState.NORMAL))
                        }
                    })
                } else if (countString.length > 1 && countString.startsWith("0")) {
                    val countNumInt = countString.toInt()

                    if (countNumInt == 0) {
                        dismiss()
                        DialogUtils.showTitleDialog(activity, "是否删除该商品", object : ConfirmCallback() {
                            override fun onConfirm() {
                                onConfirmCallback?.invoke(Pair(0, NumState.NORMAL))
                            }
                        })
                    } else {
                        tvCount?.setText(countNumInt.toString())
                        tvCount?.setSelection(tvCount.text.length)
                    }

                } else {
                    val countNumInt = countString.toInt()
                    // Stock below one step rules out any purchase, whatever was typed. For
                    // example, stock 3 with step 5 only shows this toast.
                    if (availableQty < spanCount) {
                        ToastUtils.showShort("当前库存不足，无法购买")
                    } else if (countNumInt <= 0) {
                        dismiss()
                        DialogUtils.showTitleDialog(activity, "是否删除该商品", object : ConfirmCallback() {
                            override fun onConfirm() {
                                onConfirmCallback?.invoke(Pair(0, NumState.NORMAL))
                            }
                        })
                    } else {
                        // shang counts whole steps and yu is the remainder. For example, 23 with
                        // step 10 gives 2 and 3.
                        val shang = countNumInt / spanCount
                        val yu = countNumInt % spanCount
                        // Over stock, the field is clamped and the dialog stays open. It becomes
                        // the stock itself when splitting is allowed, otherwise the largest
                        // multiple of the step within stock. For example, stock 23 with step 10
                        // gives 20.
                        if (countNumInt > availableQty) {
                            if (isSplit == 1) {
                                tvCount?.setText(availableQty.toString())
                                tvCount?.setSelection(tvCount.text.length)
                            } else {
                                val maxResult = availableQty / spanCount * spanCount
                                tvCount?.setText(maxResult.toString())
                                tvCount?.setSelection(tvCount.text.length)
                            }

                            ToastUtils.showShort("超出库存数量，请重新加购")
                        } else {
                            // Within stock, the counter's clampCount decides the reported pair.
                            // Without the counter view, the typed count is reported with NORMAL.
                            val numState = view.findViewById<AddOrReduceView>(R.id.addOrReduceView)
                                ?.clampCount(countNumInt) ?: Pair(countNumInt, NumState.NORMAL)

                            if (isSplit == 1) {
                                dismiss()

                                onConfirmCallback?.invoke(numState)
                            } else {
                                // For non-split goods, only an exact multiple confirms. Otherwise
                                // the field is rounded down to a multiple, or set to one step if
                                // the count is below it, and the user must confirm again. For
                                // example, with step 10, 23 becomes 20 and 7 becomes 10.
                                if (yu == 0) {
                                    dismiss()
                                    onConfirmCallback?.invoke(numState)

                                } else {
                                    // 不可拆零时修正为步长的倍数
                                    if (shang > 0) {
                                        val maxResult = shang * spanCount

                                        tvCount?.setText(maxResult.toString())
                                    } else {
                                        tvCount?.setText(spanCount.toString())
                                    }
                                    tvCount?.setSelection(tvCount?.text?.length ?: 0)
                                    ToastUtils.showShort("该商品不可拆零，只能输入" + spanCount + "的倍数")
                                }
                            }

                        }



                    }
                }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // The window is sized to 72% of the screen width with content height; a 1080px-wide screen
        // gives 777px. Touches outside cancel the dialog, and the window background is made
        // transparent so only the layout's background shows.
        val dialog = dialog
        val window = dialog?.window
        val display = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(display)
        window?.setLayout((display.widthPixels * 0.72).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        getDialog()?.setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * 验证并处理加减按钮结果
     * @param numStatePair 加减按钮返回的结果-> Pair<Int:数量, NumState:状态>
     * @param isSelect 为 false 时不提示，也不拦截
     * @return Boolean isSelect 不为 false 时：true 正常; false 超出库存或最大购买数量
     */
    private fun validateNumState(numStatePair: Pair<Int, NumState?>, isSelect: Boolean?): Boolean {
        // Only MAX_AVAILABLE and MAX_SELECT can reject. LEAST_PURCHASE only informs, and null or
        // any other state passes without a toast.
        when (numStatePair.second) {
            NumState.LEAST_PURCHASE -> {
                if ((isSelect != false))
                    ToastUtils.showShort("已按照最小起购数量${leastPurchaseNum}加购")
            }

            NumState.MAX_AVAILABLE -> {
                if (isSelect != false) {
                    ToastUtils.showShort("超出库存数量，请重新加购")
                    return false
                }
            }

            NumState.MAX_SELECT -> {
                if (isSelect != false) {
                    ToastUtils.showShort("超出最大购买数量")
                    return false
                }
            }
            else -> {
            }
        }
        return true
    }

    private var cache: HashMap<*, *>? = null

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
