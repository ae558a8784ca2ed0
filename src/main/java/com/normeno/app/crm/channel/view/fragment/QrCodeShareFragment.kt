/*
 * Shows one of two QR code images, chosen by the integer "type" fragment argument, and opens an
 * external web page when the ll container is tapped. initViews depends on initArgs having already
 * stored fragmentType, since its image choice reads that field.
 */
package com.normeno.app.crm.channel.view.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment

class QrCodeShareFragment : BaseFragment() {

    /**
     * The default of 0 means a missing argument shows the type-0 image; any value other than 0 or
     * 1 leaves ivQr with whatever image the layout gives it.
     */
    private var fragmentType: Int = 0

    override fun initArgs(bundle: Bundle?) {
        // Reads from the fragment's own arguments, not the bundle parameter.
        fragmentType = arguments?.getInt("type", 0) ?: 0
    }

    private fun launchUrl(url: String) {
        val intent = Intent()
        intent.run {
            action = "android.intent.action.VIEW"
            data = Uri.parse(url)
        }
        // Uses the nullable context, so a tap after the fragment is detached starts nothing.
        context?.startActivity(intent)
    }

    override fun initViews(view: View) {
        // Each type shows its own QR code image
        when (fragmentType) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.ivQr).setImageResource(2131231135)
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.ivQr).setImageResource(2131231134)
            }
        }

        requireView().findViewById<LinearLayout>(R.id.ll).setOnClickListener {
            launchUrl("http://www.pharmacy-mall.example")
        }
    }

    override fun getLayoutId(bundle: Bundle?): Int = 2131492999

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
