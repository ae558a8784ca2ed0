/*
 * Shows a web page in an X5 WebView, taking its address from the "url" fragment argument.
 * initViews loads the page and installs a client that cancels on SSL errors. onDestroyView
 * destroys the WebView before the base teardown.
 */
package com.normeno.app.crm.channel.view.fragment

import android.os.Bundle
import android.view.View
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.http.ApiConfig
import com.ycbjie.webviewlib.X5WebViewClient
import common.util.log.Logger
import kotlinx.android.synthetic.main.fragment_web.*

/**
 *
 * 描述: 网页展示
 */
class WebFragment : BaseFragment() {


    override fun initViews(view: View?) {

        val url = arguments?.getString("url")
        // Only addresses starting with "http" or "Http" load as given; anything else is treated as
        // a path under ApiConfig.BASE_URL, so "news/1.html" loads BASE_URL + "news/1.html".
        if (url != null && (url.startsWith("Http") || url.startsWith("http"))) {
            webView.loadUrl(url)
        } else {
            webView.loadUrl(ApiConfig.BASE_URL + url)
        }
        webView.webViewClient = object : X5WebViewClient(webView, baseActivity) {
            override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
                // 证书校验失败时不继续加载
                sslErrorHandler?.cancel()
            }
        }
    }


    override fun getLayoutId(bundle: Bundle?) = R.layout.fragment_web

    override fun onDestroyView() {
        // Releasing the WebView may throw; the exception is only logged so super.onDestroyView still
        // runs.
        try {
            // webView is the view from the fragment_web layout, reached through the synthetic
            // import.
            if (webView != null) {
                webView.destroy()
            }
        } catch (e: Exception) {
            Logger.log("X5WebViewActivity", e.message)
        }
        super.onDestroyView()
    }


}
