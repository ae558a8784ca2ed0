/*
 * Hosts the new-customer registration web page in a web view and lets that page ask the native
 * side to place a phone call. initListeners configures the view, loads the page under
 * RetrofitClient.webUrl and exposes a bridge object named "hybrid". The bridge's callPhone shows a
 * confirm dialog before dialing. A key listener turns the back key into web history navigation
 * while the page has history. onDestroy stops loading, removes the bridge and destroys the view
 * before super, and every lifecycle hook reports to ActivityEvent.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.tencent.smtt.sdk.WebView
import common.ui.dialog.callback.ConfirmCallback
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.ycbjie.webviewlib.X5WebViewClient
import kotlinx.android.synthetic.main.activity_new_customer.*

class NewCustomerRegistrationActivity : BaseActivity() {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_new_customer
    }

    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("新客登记")
                .setLeftIcon(R.drawable.kj_common_navigationbar_back_xml)
                .builder()

    }

    override fun initListeners() {
        super.initListeners()
        // Configure the X5 web view settings
        val settings = webView.settings
        // JavaScript must be enabled for page script to reach the bridge registered below.
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setAllowFileAccess(true)
        settings.setUseWideViewPort(true)
        settings.setDomStorageEnabled(true)
        settings.setCacheMode(2)
        settings.setLoadWithOverviewMode(true)
        settings.setDatabaseEnabled(true)
        // The back key is intercepted on the web view itself, so web history is consulted before
        // the activity sees the key.
        webView.setOnKeyListener(backKeyListener)

        // The client is built with both the web view and this activity. Its SSL-error override
        // only delegates to the parent class, so SSL errors are handled exactly as the parent
        // client handles them.
        webView.setWebViewClient(object : X5WebViewClient(webView, this) {
            override fun onReceivedSslError(view: com.tencent.smtt.sdk.WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
            }
        })
        // The page name is appended directly to webUrl, so webUrl must end with a slash to yield a
        // path such as base/newCustomer.html.
        webView.loadUrl("${RetrofitClient.webUrl}newCustomer.html")
        // Only methods marked @JavascriptInterface on this object are callable from page script,
        // under the name hybrid, for example hybrid.callPhone(number).
        webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun callPhone(str: String) {
                // The raw string from the page is shown in the dialog, and dialing happens only if
                // the user confirms.
                DialogUtils.showTitleDialog(this@NewCustomerRegistrationActivity, str, object : ConfirmCallback() {
                    override fun onConfirm() {
                        // The dial is posted to the UI thread, because JavaScript bridge methods
                        // are invoked on a non-UI thread.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                try {
                                    // Dashes are stripped before dialing, so "400-123-4567"
                                    // becomes "4001234567". Any failure is printed and shown to the user.
                                    val phoneFormat = str.replace("-", "")
                                    PhoneCallHelper.callPhone(this@NewCustomerRegistrationActivity, phoneFormat)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(this@NewCustomerRegistrationActivity, "拨打电话失败", Toast.LENGTH_SHORT).show()
                                }
                            }
                        })
                    }
                })
            }
        }, "hybrid")
    }

    // This listener is a property, so it is initialized when the activity is constructed. That
    // happens before initListeners attaches it to the web view.
    private val backKeyListener = object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
            val action = event.action
            // The cast relies on this listener being attached only to the web view, as
            // initListeners does.
            val webView = v as WebView
            if (action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // Back is consumed only when there is web history to pop. Otherwise false
                        // lets the activity handle the key and close.
                        if (webView.canGoBack()) {
                            webView.goBack()
                            return true
                        }
                    }
                }
            }
            // Key-up events and every key other than back also fall through to false here.
            return false
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, NewCustomerRegistrationActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, NewCustomerRegistrationActivity::class.java.canonicalName)
        // Teardown order is stop loading, remove the hybrid bridge, then destroy the view. After
        // destroy, webView must not be used again.
        webView.stopLoading()
        webView.removeJavascriptInterface("hybrid")
        webView.destroy()
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, NewCustomerRegistrationActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, NewCustomerRegistrationActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, NewCustomerRegistrationActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, NewCustomerRegistrationActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, NewCustomerRegistrationActivity::class.java.canonicalName)
        super.onStop()
    }

}
