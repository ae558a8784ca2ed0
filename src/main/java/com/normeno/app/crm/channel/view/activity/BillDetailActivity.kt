/*
 * Shows one bill statement and lets the user confirm it. readArguments takes statementNo from the
 * intent, and initListeners loads the detail through resetFontScale and wires the confirm button
 * to a title dialog. Confirming calls resetShake, which sends the confirmation and, on success,
 * reloads the detail and posts a CodedEvent with code 14 through EventDispatcher. Both requests
 * use statementNo and go through RxTransformers.applyProgress with this activity, and the loaded
 * state decides whether the confirm row is visible. Lifecycle overrides report to ActivityEvent
 * before super, except onResume.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import common.ui.dialog.callback.ConfirmCallback
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.BillDetailBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.widget.CustomToast

class BillDetailActivity : BaseActivity() {

    /**
     * This field is filled only by readArguments, from the statementNo extra that start puts in,
     * and is null when the extra is missing.
     */
    private var statementNo: String? = null

    override fun readArguments(savedInstanceState: Bundle?) {
        val intent = intent
        statementNo = intent?.getStringExtra("statementNo")
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bill_detail
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("账单详情")
            .builder()
    }

    override fun initListeners() {
        // The first detail load starts here; when statementNo is null or empty it does nothing.
        resetFontScale()
        // The button only opens a dialog; the confirmation request is sent from the dialog's
        // confirm callback.
        findViewById<RoundTextView>(R.id.bt_confirm).setOnClickListener {
            DialogUtils.showTitleDialog(this, "是否确认账单？", object : ConfirmCallback() {
                override  fun onConfirm() {
                    resetShake()
                }
            })
        }
    }


    private fun resetShake() {
        val api = ApiEngine.getNoCache()
        api.apiService.confirmStatement(statementNo)
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<Any>() {
                override fun onData(data: Any?) {
                    CustomToast.ToastBuilder(this@BillDetailActivity).setMessage("账单确认成功").setSuccess(true).build().show()
                    // Reloading after success refreshes the status text and, through the state
                    // switch, shows or hides the confirm row for the new state.
                    resetFontScale()
                    val codedEvent: CodedEvent<*> = CodedEvent<Any>()
                    // The code is set before posting, so anything receiving this event through
                    // EventDispatcher sees 14.
                    codedEvent.code = 14
                    EventDispatcher.getInstance().post(codedEvent)
                }

                // A failed confirmation only shows a message, so the confirm button stays
                // visible and can be tapped again.
                override fun onError(error: ApiException) {
                    CustomToast.ToastBuilder(this@BillDetailActivity).setMessage("账单确认失败").setSuccess(false).build().show()
                }
            })
    }

    private fun resetFontScale() {
        // A null or empty statementNo skips the request, leaving every view at its layout default.
        if (TextUtils.isEmpty(statementNo)) {
            return
        }
        val api = ApiEngine.getNoCache()
        api.getApiService().getBillDetail(statementNo)
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<BillDetailBean>() {
                override fun onData(bean: BillDetailBean?) {
                    // bean is nullable, so with a null body each template renders the text null;
                    // for example, the title becomes null账单.
                    findViewById<TextView>(R.id.tv_title).text = "${bean?.month}账单"
                    findViewById<RoundTextView>(R.id.tv_prompt).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_billNo).setText("账单号：${statementNo}")
                    findViewById<TextView>(R.id.tv_stockDater).setText("结算时间：${bean?.balanceTime}")

                    findViewById<TextView>(R.id.tv_saleProceeds_value).setText("${bean?.salesAmount}")
                    findViewById<TextView>(R.id.tv_saleCost_value).setText("${bean?.costAmount}")
                    findViewById<TextView>(R.id.tv_VAT_value).setText("${bean?.vatFee}")
                    findViewById<TextView>(R.id.tv_shippingFee_value).setText("${bean?.fbxFee}")
                    findViewById<TextView>(R.id.tv_serviceCharge_value).setText("${bean?.chargeFee}")
                    findViewById<TextView>(R.id.tv_totalPromotionTee_value).setText("${bean?.promotionFee}")

                    findViewById<TextView>(R.id.tv_billStatus).setText("${bean?.stateName}")
                    // 只有状态 2 显示确认按钮
                    when (bean?.state ?: 2) {
                        2 -> {
                            findViewById<FrameLayout>(R.id.root_confirm).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_billStatus).setTextColor(ContextCompat.getColor(this@BillDetailActivity, R.color.color_FF3C2E))
                        }
                        3 -> {
                            findViewById<FrameLayout>(R.id.root_confirm).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_billStatus).setTextColor(ContextCompat.getColor(this@BillDetailActivity, R.color.color_ACACAC))
                        }
                        4 -> {
                            findViewById<FrameLayout>(R.id.root_confirm).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_billStatus).setTextColor(ContextCompat.getColor(this@BillDetailActivity, R.color.color_FF3C2E))
                        }
                        6 -> {
                            findViewById<FrameLayout>(R.id.root_confirm).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_billStatus).setTextColor(ContextCompat.getColor(this@BillDetailActivity, R.color.color_00D8CC))
                        }
                    }
                }

                // A failed load changes nothing on screen, so the views keep their layout defaults
                // or the last loaded values.
                override fun onError(error: ApiException) {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.Companion.beforeOnCreate(this, BillDetailActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, BillDetailActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.Companion.beforeOnPause(this, BillDetailActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, BillDetailActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        ActivityEvent.Companion.afterOnResume(this, BillDetailActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.Companion.beforeOnStart(this, BillDetailActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.Companion.beforeOnStop(this, BillDetailActivity::class.java.canonicalName)
        super.onStop()
    }


    companion object {
        /**
         * statementNo is passed under the statementNo key that readArguments reads; a null value
         * still launches the screen, which then makes no detail request.
         */
        fun start(activity: Activity, statementNo: String?) {
            ActivityUtils.startActivity(activity, BillDetailActivity::class.java, "statementNo", statementNo)
        }
    }
}
