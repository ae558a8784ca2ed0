package com.normeno.app.crm.channel

import android.os.Bundle
import app.mvp.BasePresenter
import app.mvp.PlatformView
import com.lannetia.common.util.ToastUtils
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import com.normeno.app.crm.channel.util.ActivityStack
import com.normeno.app.crm.channel.util.DialogUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * The app's Flutter page: the container's page, and the PlatformView that the bridge's network requests
 * (NetworkRequester) report to. Their subscriptions live in compositeDisposable until the page is destroyed.
 */
open class CustomFlutterActivity : FlutterRunnerActivity(), PlatformView {

    val compositeDisposable = CompositeDisposable()

    /** No presenter drives this page (the bridge's handlers do): this one only holds the view. */
    private val presenter = object : BasePresenter<Any, PlatformView>() {
        var view: PlatformView? = this@CustomFlutterActivity
        override fun attachView(view: PlatformView) {
            this.view = view
        }

        override fun detachView() {
            view = null
        }
    }

    /** In ActivityStack as every BaseActivity is, so that the bridge's logout (finishAll) closes this page. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.activities.add(this)
    }

    override fun setMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
    }

    override fun setStatus(status: String?) {
        if (!status.isNullOrEmpty()) ToastUtils.showShort(status)
    }

    override fun showLoading() = DialogUtils.showDefaultLoading()

    override fun hideLoading() = DialogUtils.dismissLoading()

    override fun getDialog(): BasePresenter<*, *> = presenter

    override fun onDestroy() {
        compositeDisposable.clear()
        presenter.detachView()
        ActivityStack.activities.remove(this)
        super.onDestroy()
    }
}
