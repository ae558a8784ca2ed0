/*
 * Shows a dialog with an optional header image, title, description and confirm/cancel buttons,
 * configured from its arguments Bundle. onCreate copies the Bundle values into nullable fields,
 * where -1 marks an unset int value and an empty or missing string hides or keeps a view.
 * onCreateView then inflates the layout and applies each field in turn, so the fields must be
 * filled before the view is created. Listeners live only in fields set through the setters, not in
 * the arguments. Each button click runs its listener and dismisses, and onDismiss reports to the
 * dismiss listener before the base handling.
 */
package com.normeno.app.crm.channel.view.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import common.ui.dialog.callback.ConfirmCallback
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.widget.RoundTextView
import com.lannetia.common.widget.RoundedImageView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.DialogDescTextAttribute

class HeaderImgDialog : DialogFragment() {

    private var rootView: View? = null
    private var title: String? = ""
    private var desc: String? = ""
    /**
     * Drawable resource id for the header image; -1 (also the value when the key is missing) hides
     * the image.
     */
    private var imgSrc: Int? = -1
    private var confirmText: String? = ""
    private var cancelText: String? = ""
    /**
     * These hold color resource ids that go through ContextCompat.getColor, not raw ARGB values;
     * -1 keeps the layout's color.
     */
    private var descColor: Int? = -1
    private var titleColor: Int? = -1
    private var descAttribute: DialogDescTextAttribute? = null

    private var confirmListener: ConfirmCallback? = null
    private var cancelListener: ConfirmCallback? = null
    /**
     * Sizes are in dp because they are applied with COMPLEX_UNIT_DIP; -1 keeps the layout's size.
     */
    private var descFontSize: Int? = -1
    private var titleFontSize: Int? = -1
    private var dismissListener: DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, every field keeps its default. A missing string key gives
        // null, which later counts as empty.
        arguments?.let {
            title = it.getString("title")
            desc = it.getString("desc")
            imgSrc = it.getInt("img_src", -1)
            confirmText = it.getString("confirm_txt")
            cancelText = it.getString("cancel_txt")
            descColor = it.getInt("desc_color", -1)
            titleColor = it.getInt("title_color", -1)
            descFontSize = it.getInt("descfont_size", -1)
            titleFontSize = it.getInt("titlefont_size", -1)
            // Optional span styling for part of the description, applied after the plain text.
            descAttribute = it.getParcelable("desc_text_type")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_header_img, container, false)
        rootView?.let {
            // A transparent window background leaves only the inflated layout visible as the
            // dialog's backdrop.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Both buttons call their listener first and then close with dismissAllowingStateLoss,
            // which does not fail when the host state is already saved. A null listener simply
            // closes the dialog.
            rootView?.findViewById<RoundTextView>(R.id.btn_confirm)?.setOnClickListener {
                confirmListener?.onBtnClick()
                dismissAllowingStateLoss()
            }
            rootView?.findViewById<RoundTextView>(R.id.btn_cancel)?.setOnClickListener {
                cancelListener?.onBtnClick()
                dismissAllowingStateLoss()
            }
            if (imgSrc != null && imgSrc != -1) {
                rootView?.findViewById<RoundedImageView>(R.id.header_img)?.visibility = View.VISIBLE
                rootView?.findViewById<RoundedImageView>(R.id.header_img)?.setImageResource(imgSrc!!)
            } else {
                rootView?.findViewById<RoundedImageView>(R.id.header_img)?.visibility = View.GONE
            }
            // Without a title, the title view is hidden and the description gets a 36dp top and
            // 12dp bottom margin to fill the gap. The cast needs the description to sit in a
            // RelativeLayout.
            if (TextUtils.isEmpty(title)) {
                rootView?.findViewById<TextView>(R.id.tv_order_title)?.visibility = View.GONE
                if (rootView?.findViewById<TextView>(R.id.tv_desc) != null) {
                    val params = rootView?.findViewById<TextView>(R.id.tv_desc)?.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(0, ConvertUtils.dp2px(36f), 0, ConvertUtils.dp2px(12f))
                    rootView?.findViewById<TextView>(R.id.tv_desc)?.layoutParams = params
                }
            } else {
                rootView?.findViewById<TextView>(R.id.tv_order_title)?.visibility = View.VISIBLE
                rootView?.findViewById<TextView>(R.id.tv_order_title)?.text = title
            }
            if (TextUtils.isEmpty(desc)) {
                rootView?.findViewById<TextView>(R.id.tv_desc)?.visibility = View.GONE
            } else {
                rootView?.findViewById<TextView>(R.id.tv_desc)?.visibility = View.VISIBLE
                rootView?.findViewById<TextView>(R.id.tv_desc)?.text = desc
            }
            // An empty confirm text keeps the layout's label, but an empty cancel text hides the
            // cancel button and leaves a single-button dialog.
            if (!TextUtils.isEmpty(confirmText)) {
                rootView?.findViewById<RoundTextView>(R.id.btn_confirm)?.text = confirmText
            }
            if (!TextUtils.isEmpty(cancelText)) {
                rootView?.findViewById<RoundTextView>(R.id.btn_cancel)?.text = cancelText
            } else {
                rootView?.findViewById<RoundTextView>(R.id.btn_cancel)?.visibility = View.GONE
            }

            // Resolving color resources needs a context, so colors are skipped when the fragment
            // has none.
            context?.let { context ->
                if (descColor != null && descColor != -1) {
                    rootView?.findViewById<TextView>(R.id.tv_desc)?.setTextColor(ContextCompat.getColor(context, descColor!!))
                }
                if (titleColor != null && titleColor != -1) {
                    rootView?.findViewById<TextView>(R.id.tv_order_title)?.setTextColor(ContextCompat.getColor(context, titleColor!!))
                }
            }
            if (descFontSize != null && descFontSize != -1) {
                rootView?.findViewById<TextView>(R.id.tv_desc)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descFontSize!!.toFloat())
            }
            if (titleFontSize != null && titleFontSize != -1) {
                rootView?.findViewById<TextView>(R.id.tv_order_title)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize!!.toFloat())
            }
            // This replaces the plain description with styled text, and it runs only when the
            // description is non-empty and a context exists. Every attribute field must be
            // non-null. Start and end are character offsets: for "1234 items" with start 0 and end
            // 4, only "1234" gets the color and the size. The size is in dp because the span's dip
            // flag is true. Offsets outside the text length make setSpan throw.
            if (descAttribute != null && !desc.isNullOrEmpty() && context?.let { it } != null) {
                val spannableString = SpannableString(desc)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, descAttribute!!.changeTxtColos!!)),
                        descAttribute!!.changeTxtStart!!, descAttribute!!.changeTxtEnd!!,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(descAttribute!!.size!!, true),
                        descAttribute!!.changeTxtStart!!, descAttribute!!.changeTxtEnd!!,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                rootView?.findViewById<TextView>(R.id.tv_desc)?.visibility = View.VISIBLE
                rootView?.findViewById<TextView>(R.id.tv_desc)?.text = spannableString
            }
        }
        return rootView
    }


    /**
     * These return whatever listener is stored, which may be null.
     */
    fun getConfirmListener(): ConfirmCallback? {
        return confirmListener
    }

    fun getCancelListener(): ConfirmCallback? {
        return cancelListener
    }

    fun setConfirmListener(listener: ConfirmCallback?) {
        confirmListener = listener
    }

    fun setCancelListener(listener: ConfirmCallback?) {
        cancelListener = listener
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    /**
     * 点击消失的回调接口
     */
    interface DismissListener {
        /**
         * 点击消失监听
         *
         * @param dialog  dialog
         */
        fun onDismissed(dialog: DialogInterface?)
    }

    /**
     * The dismiss listener runs before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismissed(dialog)
        super.onDismiss(dialog)
    }

    private var cache: HashMap<*, *>? = null

    /**
     * Empties the map only when one exists; a null cache is left as is.
     */
    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * The cache is cleared each time the dialog's view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
