/*
 * Hosts the two-tab main screen, home and personal, in a bottom navigation bar fed by lazily built
 * fragments collected at construction. While the activity is alive it listens for location fixes
 * and writes valid coordinates into the saved user info. On start it runs an update check, and a
 * true result triggers the home fragment's ad dialog fetch. A "tab" extra selects the starting
 * tab. onNewIntent replaces the intent and reruns initListeners, so all of this setup repeats for
 * the new intent.
 */
package com.normeno.app.crm.channel.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.location.LocationHelper
import com.normeno.app.crm.channel.util.AppRouter
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.UpdateChecker
import com.normeno.app.crm.channel.view.fragment.HomeFragment
import com.normeno.app.crm.channel.view.fragment.PersonalFragment
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
        private val fragments = ArrayList<Fragment>()
        // Titles, normal icons, selected icons and fragments are matched by index: 0 is home and 1
        // is personal.
        private val titles = arrayOf("首页", "我的")
        private val normalIcons = intArrayOf(R.drawable.icon_home, R.drawable.icon_mine)
        private val selectedIcons = intArrayOf(R.drawable.icon_home_blue, R.drawable.icon_mine_blue)

        private val homeFragment by lazy { BaseFragment.newFragment(HomeFragment::class.java, null) }
        private val personalFragment by lazy { BaseFragment.newFragment(PersonalFragment::class.java, null) }
        private val locationListener = LocationHelper.LocationListener { location ->
            //定位到的y、x为double.min时为无效定位数据，需要过滤
            if (location.latitude != Double.MIN_VALUE && location.longitude != Double.MIN_VALUE) {
                // Coordinates are stored as strings, and the whole user info is saved again on
                // each valid fix.
                val userinfo = LoginManager.userInfo
                userinfo.latitude = location.latitude.toString()
                userinfo.longitude = location.longitude.toString()
                userinfo.isLocationSucceed = true
                LoginManager.saveUserInfo(userinfo)
            }
        }
        private var tabParam: String? = null

        // Touching the lazy properties here builds both fragments when the activity is
        // constructed, before the bar receives the list.
        init {
            //首页
            fragments.add(homeFragment)
            //我的
            fragments.add(personalFragment)
        }

        private fun checkAppVersion() {
            val updateChecker = UpdateChecker(this)
            updateChecker.checkUpdate()
            // The callback is assigned after checkUpdate is called, and the ad fetch happens only
            // when it reports true.
            updateChecker.onUpdateFinished = {
                if (it) {
                    homeFragment?.fetchAdDialogData()
                }
            }
        }

        override fun initListeners() {

            val navigation = bottomNavigationBar.setTitles(titles)
                    .setNormalIcons(normalIcons)
                    .setSelectedIcons(selectedIcons)
                    .setFragments(fragments)
                    .setFragmentManager(supportFragmentManager)
                    .setMode(1)
                    .setAnimDuration(100)
                    .setTabHeight(-2)
            navigation.setDefaultTab(0).setSmoothScroll(false).setOnTabSelectListener { _, _ -> false }.build()

            //获取定位操作
            LocationHelper.getInstance().registerListener(locationListener)

            checkAppVersion()
            //获取跳转项
            tabParam = intent?.getStringExtra("tab")
            // Any exception from parsing or selecting, such as one from a non-numeric value, is
            // swallowed, and the default tab set above is left in place.
            tabParam?.let {
                try {
                    val i = it.toInt()
                    selectTab(i)
                } catch (e: Exception) {
                }
            }
        }
        fun selectTab(index: Int) {
            bottomNavigationBar.selectTab(index)
        }

        override fun showLoading() {
            DialogUtils.dismissLoading()
        }

        override fun hideLoading() {
            DialogUtils.showDefaultLoading()
        }

        override fun getLayoutId(savedInstanceState: Bundle?) = R.layout.activity_main

        override fun onBackPressed() {
            AppRouter.handleBackPress()
        }

        override fun onDestroy() {
            super.onDestroy()
            // This pairs with the registration in initListeners.
            LocationHelper.getInstance().unregisterListener(locationListener)
        }

        override fun onNewIntent(intent: Intent?) {
            super.onNewIntent(intent)
            // setIntent makes the new "tab" extra visible to initListeners.
            setIntent(intent)
            initListeners()
        }

        //传入空Bundle，不保存Fragment状态
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(Bundle())
        }

}
