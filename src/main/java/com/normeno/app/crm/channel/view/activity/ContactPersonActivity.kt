/*
 * Hosts ContactPersonFragment as the whole screen and titles it by where it was opened from.
 * launch packs merchantId and fromSource into the extras. readArguments reads fromSource for the
 * title, and the full extras bundle is handed to the fragment.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.ContactPersonFragment

class ContactPersonActivity : BaseActivity() {
    /**
     * Stays null until readArguments fills it; initData reads it to choose the title.
     */
    private var fromSource : Int? = null

    override fun initData() {

        // Only a fromSource of 0 gives "联系人". Any other value, including null, gives "选择联系人".
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle(if (fromSource == 0) "联系人" else "选择联系人")
            .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {

        // Puts the fragment into the window's content view with the intent extras. It returns 0
        // rather than a layout resource.
        FragmentUtils.replaceFragment(supportFragmentManager,
            BaseFragment.newFragment(ContactPersonFragment::class.java, intent?.getExtras()),
            android.R.id.content, false)

        return 0
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        if (intent != null){
            // Defaults to 0, the plain-list title, when the extra is absent.
            fromSource = intent?.getIntExtra("fromSource", 0)
        }
    }

    companion object Launcher{

        fun launch(activity : Activity, merchantId:String, fromSource : Int){
            Bundle().apply {
                putString("merchantId", merchantId)
                putInt("fromSource", fromSource)
                ActivityUtils.startActivity(this, activity, ContactPersonActivity::class.java)
            }
        }
    }
}
