/*
 * Shows a dialog that lists SplashAd entries, each with a status name, an expiring-count line and
 * a button that opens OrderActivity for that entry's status. The static show() passes the list
 * through the fragment arguments, and onCreate reads it back. onCreateView binds the list to a
 * RecyclerView, and onStart closes the dialog when the list is missing or empty or otherwise sizes
 * it to 86.7% of the screen width. The dismiss callback sits in the companion object, so one
 * callback is shared by every instance and runs with true on each dismissal.
 */
package com.normeno.app.crm.channel.view.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.content.DialogInterface

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.fold.recyclyerview.flexibledivider.HorizontalDividerItemDecoration
import com.lannetia.common.util.ConvertUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.SplashAd
import com.normeno.app.crm.channel.view.activity.OrderActivity

class AdDialog : DialogFragment() {
    private var ads: ArrayList<SplashAd>? = null

    companion object {
        /**
         * Being static, the callback stays set across dialogs until it is replaced, possibly with
         * null.
         */
        private var dismissCallback: ((Boolean) -> Unit)? = null

        fun setDismissCallback(callback: ((Boolean) -> Unit)?) {
            dismissCallback = callback
        }

        /**
         * When fm is null no transaction exists, so the new dialog is returned without being
         * shown.
         */
        fun show(list: ArrayList<SplashAd>, fm: FragmentManager?): AdDialog {

            val ft: FragmentTransaction? = fm?.beginTransaction()
            // Any earlier dialog with the same tag is removed in the same transaction, so only one
            // is stacked.
            val prev: Fragment? = fm?.findFragmentByTag("ad_dialog")
            if (prev != null && ft != null) {
                ft.remove(prev)
            }
            // DialogFragment pops this back-stack entry again when the dialog is dismissed.
            ft?.addToBackStack(null)
            val args = Bundle()
            val dialog = AdDialog()
            // Passing the list in arguments lets it survive fragment recreation; onCreate reads it
            // back.
            args.putParcelableArrayList("ad", list)
            dialog.arguments = args
            // Exceptions from showing are swallowed, so the caller still receives the instance.
            try {
                if (dialog.isAdded) {
                    dialog.dismiss()
                } else {
                    if (ft != null) {
                        dialog.show(ft, "ad_dialog")
                    }
                }
            } catch (e: Exception) {
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ads = arguments?.getParcelableArrayList<SplashAd>("ad")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_ad, container, false)
        // A transparent window background lets the inflated layout's own shape show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val closeIcon = view.findViewById<ImageView>(R.id.tv_close)
        val adRv = view.findViewById<RecyclerView>(R.id.ad_rv)
        val adAdapter = object : BaseQuickAdapter<SplashAd, BaseViewHolder>(R.layout.item_ad_layout) {
            override fun convert(helper: BaseViewHolder, item: SplashAd?) {
                if (item == null) {
                    return
                }
                helper.setText(R.id.tv_expire_title, item.statusName)
                // With cnt 3 the line reads 3个, the status name, then 即将失效.
                helper.setText(R.id.tv_expire_num, "${item.cnt}个${item.statusName}即将失效")
                // This registers tv_look, so the item-child listener below receives its clicks.
                helper.addOnClickListener(R.id.tv_look)
            }
        }
        adRv.adapter = adAdapter
        adRv.apply {
            layoutManager = WrapLayoutManager(this@AdDialog.context)
            val diver = HorizontalDividerItemDecoration.Builder(this@AdDialog.context).run {
                size(ConvertUtils.dp2px(0.5f))
                // The divider is 0.5dp thick and inset 15dp from both sides.
                margin(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f))
                color(ContextCompat.getColor(this@AdDialog.context!!, R.color.color_e6e6e6))
                build()
            }
            addItemDecoration(diver)
        }
        adAdapter.setNewData(ads)
        adAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                when(view.id){
                    R.id.tv_look -> {
                        // A missing data list, item or status falls back to -1 before the launch,
                        // and the dialog closes afterwards.
                        OrderActivity.OrderStatusLauncher.launch(activity, adAdapter.data?.get(position)?.status ?: -1)
                        // Allowing state loss avoids the exception that dismiss() throws after the
                        // activity has saved its state.
                        dismissAllowingStateLoss()
                    }
                }
            }
        })

        closeIcon.setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs with true however the dialog closed: the close icon, tv_look, an empty list or
        // back.
        dismissCallback?.invoke(true)
    }

    override fun onStart() {
        super.onStart()
        // A missing or empty list closes the dialog once it exists.
        if (ads.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        val dialog = dialog
        val window = dialog?.window
        //设置宽度
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        // A 1080 px wide display gives 936 px (1080 × 0.867 = 936.36, truncated), with height
        // wrapping the content.
        window?.setLayout((dm.widthPixels * 0.867).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
