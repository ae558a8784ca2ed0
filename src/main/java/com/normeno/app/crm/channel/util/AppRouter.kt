/*
 * Routes in-app navigation by path through the router library, shows toasts for paths it refuses
 * and for failed routes, and handles press-back-twice-to-exit. openUrl screens special paths
 * before handing the rest to navigate, which builds one request, copies the extras into it and
 * attaches a new RouterCallback. The back-press timestamp is the only state, and it lasts for the
 * whole process because the object is a singleton.
 */
package com.normeno.app.crm.channel.util

import android.content.Context
import com.lannetia.common.ActivityStackManager
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.platform.R
import java.io.Serializable

object AppRouter {

    class RouterCallback : com.sankuai.waimai.router.core.OnCompleteListener {
        override fun onSuccess(request: com.sankuai.waimai.router.core.UriRequest) {
            // 成功路由到了一个界面
        }

        /**
         * Only code 404 produces a toast; every other failure code is ignored silently.
         */
        override fun onError(request: com.sankuai.waimai.router.core.UriRequest, code: Int) {
            // 路由到一个界面失败
            if (code == 404) {
                ToastUtils.showShortSafe("未找到目标界面")
            }
        }
    }

    /**
     * 返回时处理
     */
    private var lastBackPressTime: Long = 0

    fun handleBackPress() {
        // A second press within 2000 ms of the stored one exits. Presses at 10000 and 11500 ms
        // exit, but presses at 10000 and 12500 ms only restart the window.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            ActivityStackManager.getInstance().appExit()
            BehaviorTracker.flushTracking()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.showShortSafe(Abase.getResources().getString(R.string.platform_press_again))
        }
    }

    /**
     * 直接跳转
     */
    fun openUrl(context: Context, url: String, paramsMap: HashMap<String, Serializable>) {
        when (url) {
            // 当url为/accountManager时，不进行路由跳转
            "/accountManager" -> ToastUtils.showShortSafe("暂不支持跳转")
            // 当url无需进行特殊判断时，直接路由跳转
            else -> navigate(context, url, paramsMap)
        }
    }

    private fun navigate(context: Context, url: String, paramsMap: HashMap<String, Serializable>?) {
        val requestBuilder = com.sankuai.waimai.router.common.DefaultUriRequest(context, url)
        requestBuilder.onComplete(RouterCallback())
        // 增加传递的参数
        paramsMap?.takeIf {
            it.isNotEmpty()
        }?.forEach {
            requestBuilder.putExtra(it.key, it.value)
        }
        requestBuilder.start()
    }
}
