/*
 * Quantity stepper built from an inflated layout holding a reduce image, an editable count field
 * and an add image. Clicks on add or reduce do not change the count themselves: they pass the step
 * size to the registered listener, and the caller then applies the change through increase,
 * decrease or setCountShow. Every new count from a step passes through clampCount, which applies
 * the minimum purchase, the order cap, the stock cap and a floor of zero. The reduce image slides
 * in from, and out to, the add image's position, using left offsets recorded at first layout,
 * unless setShowIvReduce(true) keeps it shown.
 */
package com.normeno.app.crm.channel.view.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.platform.R

/**
 * 封装商品数量加减以及显示
 */
class AddOrReduceView : FrameLayout {

    /**
     * Minimum purchase quantity; zero or less means clampCount applies no minimum.
     */
    var leastPurchaseNum = 0
    /**
     * Step passed to onReduce and used by calcDecreaseNum as the amount to subtract.
     */
    var spanMinusCount = 0

    var ivAdd: ImageView? = null
    var tvCount: EditText? = null
    var ivReduce: ImageView? = null

    private val animDuration: Long = 300 //列表动画统一动画时间

    /**
     * Left offsets of the two images, recorded once at first layout; both stay 0 until then, so an
     * earlier animation has no slide distance.
     */
    var reduceLeft = 0
    var addLeft = 0

    var count = 0
    private var showIvReduce = false
    /**
     * Stock cap; the default leaves only maxSelectCount as the upper limit.
     */
    var maxAvailableCount = Int.MAX_VALUE
    /**
     * Step passed to onAdd and added to count by getIncreaseNum.
     */
    var spanCount = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val view = View.inflate(context, R.layout.platform_add_reduce_view, this)
        ivReduce = view.findViewById(R.id.iv_goods_reduce)
        tvCount = view.findViewById(R.id.tv_goods_count)
        ivAdd = view.findViewById(R.id.iv_goods_add)
        // Each layout listener removes itself after its first call, so later relayouts do not
        // refresh the recorded offsets.
        ivAdd?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                addLeft = ivAdd!!.left
                ivAdd!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        ivReduce?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ivReduce?.apply {
                    reduceLeft = left
                }
                ivReduce?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

        // The check uses the current count, not count plus the step: with count 9, stock 10 and a
        // step of 5, onAdd(5) still fires, and clampCount later caps the result at 10.
        ivAdd?.setOnClickListener {
            addListener?.apply {
                if (count < maxAvailableCount) {
                    this.onAdd(spanCount)
                }
                else {
                    ToastUtils.showShort("超过最大可售库存")
                }
            }
        }

        // No bounds check here; the listener and calcDecreaseNum decide the outcome.
        ivReduce?.setOnClickListener {
            reduceListener?.apply {
                this.onReduce(spanMinusCount)
            }
        }


        tvCount?.setOnClickListener {
            // Forwards to the lambda property declared below, not to View.setOnClickListener.
            setOnClickListener?.invoke(it)
        }
    }

    fun setEtInputLength(length: Int){
        tvCount?.filters = arrayOf(MaxLengthFilter(length,length))
    }

    private var addListener: AddListener? = null
    private var reduceListener: ReduceListener? = null

    var setOnClickListener: ((View) -> Unit)? = null

    fun setAddListener(listener: AddListener?) {
        addListener = listener
    }

    fun setReduceListener(listener: ReduceListener?) {
        reduceListener = listener
    }

    /**
     * 是否显示减号
     */
    fun setShowIvReduce(show: Boolean) {
        // When true, increase and decrease skip the slide animations, and decrease at zero shows
        // "0" instead of hiding the count.
        showIvReduce = show
    }

    interface AddListener {
        fun onAdd(num: Int)
    }

    interface ReduceListener {
        fun onReduce(num: Int)
    }


    fun setAddOrReduceClickable(boolean: Boolean?) {
        // Null leaves the current clickability unchanged.
        if (boolean == null) return
        if (boolean) {
            ivAdd?.isClickable = true
            ivReduce?.isClickable = true
        } else {
            ivAdd?.isClickable = false
            ivReduce?.isClickable = false
        }

    }

    /**
     * 最少购买数、最大可售库存、超出最大可售库存不允许添加
     */
    enum class NumState {
        NORMAL,
        LEAST_PURCHASE,
        MAX_AVAILABLE,
        NEGATIVE, //负数
        MAX_SELECT //当前订单内单产品超过最大下单量不能下单
    }

    // 获取增加的产品数量 计算过程 考虑起购数、可售库存
    fun getIncreaseNum(): Pair<Int, NumState> {
        // Example: count 0, spanCount 1, leastPurchaseNum 5 gives 1, which clampCount raises to
        // (5, LEAST_PURCHASE).
        val increase = count + spanCount
        return clampCount(increase)

    }

    // 获取减少商品数量 计算过程 考虑起购数、可售库存
    fun calcDecreaseNum(num: Int): Pair<Int, NumState> {
        val current = count
        val spanCount = spanMinusCount
        // 破零时小于0则变成0，大于0时如果不为倍数则取模
        val neo =
                if (num == 0 && (current > 0) && (spanCount > 0) && current % spanCount != 0)
                    (current - current % spanCount)
                else {
                    current - spanCount
                }
        val decreaseResult = clampCount(neo)
        return when (decreaseResult.second) {
            // Falling below the minimum purchase removes the item entirely, so the result is 0
            // rather than the minimum. Example: count 6, step 3, minimum 5 gives 3, which is
            // returned as 0.
            NumState.LEAST_PURCHASE -> 0 to NumState.LEAST_PURCHASE // 破零
            else -> decreaseResult // 非破零
        }
    }

    /**
     * Checks run in a fixed order and later ones overwrite earlier ones, so the last limit that
     * applies sets the state. Example: 12 with stock 10 gives (10, MAX_AVAILABLE). A negative
     * stock cap ends as (0, NEGATIVE).
     */
    fun clampCount(num: Int): Pair<Int, NumState> {
        var resultNum = num
        var state = NumState.NORMAL
        if (leastPurchaseNum > 0 && resultNum < leastPurchaseNum) {
            state = NumState.LEAST_PURCHASE
            resultNum = leastPurchaseNum
        }
        if (resultNum > maxSelectCount) {
            state = NumState.MAX_SELECT
            resultNum = maxSelectCount
        }
        if (resultNum > maxAvailableCount) {
            state = NumState.MAX_AVAILABLE
            resultNum = maxAvailableCount
        }
        if (resultNum < 0) {
            state = NumState.NEGATIVE
            resultNum = 0
        }
        return resultNum to state
    }

    /**
     * Per-order cap checked by clampCount before the stock cap.
     */
    var maxSelectCount = 9999 // 当前订单可拍总量 9999

    /**
     * Sets the count directly with no clamping or animation. Null is ignored, and zero or less
     * resets to 0. The reduce image becomes INVISIBLE so it keeps its space, while the count field
     * is GONE.
     */
    fun setCountShow(integer: Int?) {
        if (integer == null) return
        if (integer > 0) {
            count = integer
            ivReduce?.visibility = View.VISIBLE
            tvCount?.visibility = View.VISIBLE
            tvCount?.setText("$integer")
        } else {
            count = 0
            ivReduce?.visibility = View.INVISIBLE
            tvCount?.visibility = View.GONE
        }
    }

    /**
     * 增加数量
     */
    fun increase() {
        // The old count is kept so the slide-in runs only when the count leaves zero.
        val current = count
        val inc = getIncreaseNum()
        count = inc.first
        if (current == 0) { //显示Reduce
            if (!showIvReduce) {
                animateReduceIn(ivReduce)
            }
        }
        tvCount?.setText("$count")
        tvCount?.visibility = View.VISIBLE
    }

    /**
     * 减少数量
     * @param num
     */
    fun decrease(num: Int) {
        // Stores the clamped result before choosing the UI branch.
        val dec = calcDecreaseNum(num)
        count = dec.first
        when {
            count == 0 -> { //减为0之后隐藏
                if (!showIvReduce) {
                    animateReduceOut(ivReduce)
                    tvCount?.visibility = View.GONE
                } else {
                    tvCount?.setText("$count")
                }
            }
            count < 0 -> count = 0
            else -> {
                tvCount?.visibility = View.VISIBLE
                tvCount?.setText("$count")
            }
        }
    }

    private fun animateReduceIn(view: ImageView?) {
        val animatorSet = AnimatorSet()
        // The image starts shifted by the gap between the two images (addLeft 200, reduceLeft 40
        // gives 160 px) and slides back to its own place while rotating half a turn.
        val animator = ObjectAnimator.ofFloat(view,"translationX",(addLeft-reduceLeft).toFloat(),0f)
        val animator2 = ObjectAnimator.ofFloat(view,"rotation",0f,180f)
        animatorSet.playTogether(animator, animator2)
        animatorSet.setDuration(animDuration).start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Checked at the end because a decrease to zero may have happened during the
                // animation.
                if(count !=0)
                    view?.visibility = View.VISIBLE
            }
        })
    }

    private fun animateReduceOut(view: ImageView?) {
        val animatorSet = AnimatorSet()
        // Slides the image toward the add image while rotating.
        val animator = ObjectAnimator.ofFloat(view,"translationX",0f,(addLeft-reduceLeft).toFloat())
        val animator2 = ObjectAnimator.ofFloat(view,"rotation",0f,180f)
        animatorSet.playTogether(animator, animator2)
        animatorSet.setDuration(animDuration).start()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Snaps the translation back to 0 at once and hides the image, so the next
                // slide-in starts from its resting place.
                val animator = ObjectAnimator.ofFloat(view,"translationX",(addLeft-reduceLeft).toFloat(),0f)
                animator.duration = 0L
                animator.start()
                view?.visibility = View.INVISIBLE
            }
        })
    }



    /**
     * 手动输入
     */
    fun setInputFocusable(boolean: Boolean) {
        if (boolean) {
            tvCount?.isFocusableInTouchMode = true
            tvCount?.isFocusable = true
            tvCount?.requestFocus()
        } else {
            tvCount?.isFocusable = false
            tvCount?.isFocusableInTouchMode = false
        }
    }
}
