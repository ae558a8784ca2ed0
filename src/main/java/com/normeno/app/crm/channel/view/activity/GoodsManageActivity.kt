/*
 * Opens the goods management screen. launch stores the shop code and two flags as extras, and
 * getLayoutId passes them to GoodsManageFragment placed in android.R.id.content. When listeners
 * are set up, resetShake styles the status bar and catches any failure.
 */
package com.normeno.app.crm.channel.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle

import com.tencent.bugly.crashreport.CrashReport
import com.lannetia.common.bar.ImmersionBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.util.FlagConverter
import com.normeno.app.crm.channel.view.fragment.GoodsManageFragment

import com.orhanobut.logger.Logger

/**
 * 商品管理
 */
class GoodsManageActivity : BaseActivity() {

    companion object GoodsManageLauncher {
        fun launch(activity: Activity, shopCode: String?, isMultiShop: Boolean, isSaveShopCode: Boolean) {
            val bundle = Bundle()
            // shopCode may be null and is stored as given.
            bundle.putString("shopCode", shopCode)
            // The booleans are stored as strings through FlagConverter rather than as Boolean
            // extras, so they have to be read with getString.
            bundle.putString("isMultiShop", FlagConverter.toStringFlag(isMultiShop))
            bundle.putString("isSaveShopCode", FlagConverter.toStringFlag(isSaveShopCode))
            ActivityUtils.startActivity(bundle, activity, GoodsManageActivity::class.java)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Extras go through unchanged, and returning 0 leaves the view to the fragment.
        val fragment = BaseFragment.newFragment(GoodsManageFragment::class.java, intent?.extras)!!
        FragmentUtils.replaceFragment(supportFragmentManager, fragment, android.R.id.content, false)
        return 0
    }

    private fun resetShake() {
        // Any Throwable from the status bar setup is reported to Bugly and logged under the tag
        // CATCH_ERROR, so a failure here does not crash the screen.
        try {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(false, 0.2f)   //状态栏字体是深色，不写默认为亮色
                    .statusBarColor(2131100091)//手动设置状态栏颜色
                    .flymeOSStatusBarFontColor(R.color.p_text_color_333344).init()
        } catch (e: Throwable) {
            CrashReport.postCatchedException(e)
            Logger.t("CATCH_ERROR").e(e.toString())
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Status bar styling runs after the base class has set up its listeners.
        resetShake()
    }
}
