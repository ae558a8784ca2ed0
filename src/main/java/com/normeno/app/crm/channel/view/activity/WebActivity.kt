/*
 * Shows one WebFragment full screen. The activity takes a "url", and a title, from either the
 * launching intent's data URI or its extras, passes them as arguments to a new fragment placed in
 * android.R.id.content, and then sets the navigation bar title. The companion start method
 * supplies the extras. Each lifecycle override reports to ActivityEvent next to its superclass
 * call.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.WebFragment

class WebActivity : BaseActivity() {

    /**
     * Fragment arguments; stays an empty Bundle when the intent has neither data nor extras.
     */
    private var args = Bundle()

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // URL from the intent data takes precedence over the passed extras
        intent.data?.let {
            // A URI without a url query parameter stores null under "url", and any extras are
            // ignored on this path.
            val url = it.getQueryParameter("url")
            args.putString("url", url)
        } ?: run { if (intent?.extras != null) args = intent.extras!! }

        // The fragment receives args itself, so it sees only "url" on the data path but every
        // extra on the extras path.
        args.let { FragmentUtils.replaceFragment(supportFragmentManager, BaseFragment.newFragment(WebFragment::class.java, it), android.R.id.content, false) }
        return 0
    }

    companion object {
        fun start(activity: Activity?, url: String, title: String?) {
            activity?.let {
                // A null activity, or a url that is blank after trimming such as "  ", starts
                // nothing.
                if (!StringUtils.isTrimEmpty(url)) {
                    val args = Bundle()
                    args.putString("url", url)
                    args.putString("title", title)
                    ActivityUtils.startActivity(args, it, WebActivity::class.java)
                }
            }
        }
    }
    override fun initData() {
        // A title in the extras wins; the data URI's title parameter is read only when the extras
        // carry none.
        val title = intent?.extras?.getString("title") ?: intent.data?.getQueryParameter("title")
        ChannelDefaultNavigationBar.Builder(this).setTitle(title).builder()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, WebActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, WebActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, WebActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, WebActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        // Unlike the other hooks, resume is reported after super.onResume returns.
        super.onResume()
        ActivityEvent.afterOnResume(this, WebActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, WebActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, WebActivity::class.java.canonicalName)
        super.onStop()
    }
}
