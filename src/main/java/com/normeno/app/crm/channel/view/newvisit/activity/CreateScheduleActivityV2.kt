/*
 * Screen for creating a visit record. It collects input through a set of schedule form views that
 * share one ScheduleViewModel, uploads chosen photos through UploadPresenter, and submits the
 * assembled fields. initListeners gets the view model, registers and binds the form views, seeds
 * the view model, and wires the submit button. That button stays disabled until the view model
 * holds both a non-empty remark and a selected customer. EventBus events with codes 19 and 20 feed
 * a picked target or contact back into the form, and a touch outside a focused EditText hides the
 * keyboard.
 */
package com.normeno.app.crm.channel.view.newvisit.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.contract.ChannelView
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.photo.ImageCompressor
import com.normeno.app.crm.channel.presenter.UploadPresenter
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleFormItem
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleImageListView
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleLocationView
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleMultiEditLayout
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleSelectTypeView
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleVisitCauseView
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleVisitContactView
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleVisitTargetView
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel
import com.normeno.app.crm.ui.activity.location.LocationManager
import app.util.date.format.DateUtils
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe:（新建拜访活动）
 */
open class CreateScheduleActivityV2 : BaseSelectPictureActivity<UploadPresenter>(), ChannelView {

    /**
     * Assigned at the start of initListeners. initFormViews, openCamera and both observers read or
     * write it, so it must be set before any of them run.
     */
    private lateinit var viewModel: ScheduleViewModel

    /**
     * Filled from the launching intent by readArguments. When both merchant values are non-null,
     * openCamera presets the customer and hideLoading2 skips posting code 21.
     */
    private var merchantName: String? = null
    private var merchantId: String? = null
    /**
     * These flags cache the two observed conditions. The button is enabled only while both are
     * true, whichever LiveData changed last.
     */
    private var visitContentFilled = false
    private var merchantSelected = false

    // 所有需要校验/绑定的表单项，key 为字段名
    private val formViews = LinkedHashMap<String, ScheduleFormItem>()

    companion object Launcher {
        /**
         * 启动新建拜访页（带入商家时 merchantName/merchantId 非空）
         */
        fun start(context: Context, merchantName: String? = null, merchantId: String? = null) {
            // Null arguments are stored as null extras, so readArguments reads them back as null
            // and the screen opens without a preset merchant.
            val intent = Intent(context, CreateScheduleActivityV2::class.java)
            val bundle = Bundle()
            bundle.putString("merchantName", merchantName)
            bundle.putString("merchantId", merchantId)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(bundle: Bundle?): Int {
        return R.layout.activity_create_schedule
    }

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("新建拜访")
            .builder()
    }

    override fun initListeners() {
        super.initListeners()
        // This must come first, because initFormViews writes visitType, and openCamera writes
        // initCustomer and visitCauseOptionalBean, all through this view model.
        viewModel = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        initFormViews()
        // Binding runs only after the map is fully filled, so every registered item is bound
        // before openCamera writes its initial values.
        formViews.values.forEach { it.bind(this) }
        openCamera()
        findViewById<RoundTextView>(R.id.bt_submit).setOnClickListener {
            // If any form item fails validation, buildSubmitParams returns null and nothing is
            // sent. A null presenter also skips the call.
            buildSubmitParams()?.let { presenter?.submitForm(it) }
        }
        // Both observers recompute the same combined condition. For example, with a selected
        // customer, clearing the remark text turns the button grey again.
        viewModel.remarkTextStr.observe(this, Observer { text ->
            visitContentFilled = !TextUtils.isEmpty(text)
            setSubmitButtonEnabled(visitContentFilled && merchantSelected)
        })
        viewModel.customer.observe(this, Observer { customer ->
            merchantSelected = customer != null
            setSubmitButtonEnabled(visitContentFilled && merchantSelected)
        })
        // 初始置灰，商家和拜访内容筛选通过后才能可点
        setSubmitButtonEnabled(false)
    }

    open fun initFormViews() {
        // Clearing first keeps a repeated call from leaving stale entries. The LinkedHashMap's
        // insertion order is the order in which allFormViewsValid checks the items.
        formViews.clear()
        formViews["type"] = findViewById<ScheduleSelectTypeView>(R.id.siv_select_type)
        formViews["target"] = findViewById<ScheduleVisitTargetView>(R.id.siv_visit_target)
        formViews["contacts"] = findViewById<ScheduleVisitContactView>(R.id.siv_visit_contacts)
        formViews["visit"] = findViewById<ScheduleVisitCauseView>(R.id.siv_visit_cause)
        formViews["explain"] = findViewById<ScheduleMultiEditLayout>(R.id.sme_schedule_explain)
        formViews["img"] = findViewById<ScheduleImageListView>(R.id.rv_select_img)
        formViews["location"] = findViewById<ScheduleLocationView>(R.id.slv_location)
        viewModel.visitType.value = 2
    }

    /**
     * 所有表单项均校验通过时组装提交参数，否则返回 null
     */
    private fun buildSubmitParams(): HashMap<String, Any?>? {
        val params = HashMap<String, Any?>()
        if (!allFormViewsValid()) return null
        // The three location-related keys are added only when visitTime is non-empty. Otherwise
        // they are absent from the map, not sent as empty values.
        if (!TextUtils.isEmpty(viewModel.visitTime)) {
            params["address"] = viewModel.visitTime
            params["lat"] = viewModel.visitDate
            params["lon"] = viewModel.scheduleTime
        }
        params["contractor"] = viewModel.customerId ?: ""
        params["merchantId"] = viewModel.customer.value?.id ?: ""
        params["visitContent"] = viewModel.remark
        params["visitObjective"] = viewModel.visitCauseOptionalBean.value?.code ?: ""
        params["visitType"] = viewModel.visitType.value
        params["merchantName"] = viewModel.customer.value?.realName
        params["merchantId"] = viewModel.customer.value?.id
        // Joins the selected items with commas and no trailing comma: ["a","b","c"] gives "a,b,c",
        // one item gives "a", and an empty list gives "".
        val builder = StringBuilder()
        for ((i, item) in viewModel.selectedItems.withIndex()) {
            if (i == viewModel.selectedItems.size - 1) {
                builder.append(item)
            } else {
                builder.append("$item,")
            }
        }
        params["image"] = builder.toString()
        return params
    }

    /**
     * Stops at the first failure, so later items are not validated. If "target" fails, "contacts"
     * through "location" are never checked.
     */
    private fun allFormViewsValid(): Boolean {
        for (view in formViews.values) {
            if (!view.validate()) {
                return false
            }
        }
        return true
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    override fun resetShake(): UploadPresenter {
        return UploadPresenter(this)
    }

    override fun showUploadResult(imgUrl: List<String>, oldImgUrl: String?, multiImgUrl: List<String>?) {
        // Forwards only imgUrl and oldImgUrl to the image list view.
        findViewById<ScheduleImageListView>(R.id.rv_select_img).addUploadedImages(imgUrl, oldImgUrl)
    }

    override fun showLoading2() {
        ToastUtils.showShort("拜访创建失败")
    }

    override fun hideLoading2() {
        // Shows the success toast, then queues the event post on the handler, so it runs after
        // finish() below has been called. Code 21 is posted only when the screen was not opened
        // with both merchant values.
        ToastUtils.showShort("拜访创建成功")
        getHandler().postDelayed({
            if (merchantId == null || merchantName == null) {
                val codedEvent = CodedEvent<Any>()
                codedEvent.code = 21
                EventDispatcher.getInstance().post(codedEvent)
            }
        }, 0)
        finish()
    }

    override fun onPicturesSelected(photos: List<String>?) {
        // A null or empty list shows a toast and uploads nothing.
        if (photos == null || photos.isEmpty()) {
            ToastUtils.showLongSafe("获取图片失败")
            return
        }
        // Each photo is compressed and uploaded separately. A missing file shows a toast and the
        // loop moves on, but an empty compression result returns at once and skips the remaining
        // photos.
        for (element in photos) {
            val picPath = File(element)
            if (picPath.exists()) {

                val arrayList = ImageCompressor.compressImage(picPath, 640 * 1000, true, viewModel.visitTime, DateUtils.format("yyyy/MM/dd HH:mm:ss"))
                if (arrayList == null || arrayList.size == 0) {
                    ToastUtils.showLongSafe("图片压缩失败")
                    return
                } else {
                    presenter.uploadImages(arrayList)
                    // Marks the image list as uploading. showMessage sets this back to false.
                    findViewById<ScheduleImageListView>(R.id.rv_select_img).setImgUploadStatus(true)
                }

            } else {
                ToastUtils.showLongSafe("图片存储失败")
            }
        }
    }

    override fun showMessage(message: String?) {
        // Every message from the presenter also ends the uploading state of the image list,
        // whatever the message says.
        ToastUtils.showShortSafe(message)
        findViewById<ScheduleImageListView>(R.id.rv_select_img).setImgUploadStatus(false)
    }

    /**
     * Delivered on the posting thread with priority 100, ahead of lower-priority subscribers of
     * the same event.
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    fun onEvent(codedEvent: CodedEvent<Any>?) {
        when (codedEvent?.code) {
            19 -> {
                // An event without data, or with data lacking an id, is ignored. The target is
                // replaced only when the id differs from the current customer's, so re-picking the
                // same merchant leaves the view untouched.
                val data = codedEvent.data as? ItemDrugBean?
                val currentId = data?.id ?: return
                if (currentId != viewModel.customer.value?.id) {
                    findViewById<ScheduleVisitTargetView>(R.id.siv_visit_target).setTarget(data)
                }
            }

            20 -> {
                // Data of another type becomes null through the safe cast and is still passed to
                // setContact.
                val person = codedEvent.data as? ItemContactPersonBean?
                findViewById<ScheduleVisitContactView>(R.id.siv_visit_contacts).setContact(person)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On ACTION_DOWN, the keyboard is hidden when the focused view is an EditText and the
        // touch lands outside it, and then the normal dispatch runs. Other actions go straight to
        // the window and fall back to onTouchEvent. The v!! is non-null there, because
        // isTouchOutsideEditText returns true only for a non-null EditText.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isTouchOutsideEditText(v, ev)) {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(v!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            return super.dispatchTouchEvent(ev)
        }
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    /**
     * Compares the touch against the EditText's bounds in window coordinates. At left 100, top
     * 200, width 300 and height 50, a touch is inside only if 100<x<400 and 200<y<250. Because the
     * checks are strict, a touch exactly on the edge counts as outside. It returns false for null
     * or for any view that is not an EditText.
     */
    open fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    open fun openCamera() {
        // 带入商家
        if (merchantId != null && merchantName != null) {
            val customer = ItemDrugBean()
            customer.realName = merchantName
            customer.id = merchantId!!.toInt()
            viewModel.initCustomer.value = customer
        }
        viewModel.currentStep = 1
        viewModel.visitCauseOptionalBean.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle hook reports to ActivityEvent before calling super, except onResume,
        // which reports after it.
        ActivityEvent.beforeOnCreate(this, CreateScheduleActivityV2::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, CreateScheduleActivityV2::class.java.canonicalName)
        super.onRestart()
    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this, CreateScheduleActivityV2::class.java.canonicalName)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Locating restarts on every resume. The listener is removed only in onDestroy.
        findViewById<ScheduleLocationView>(R.id.slv_location).startLocating()
        ActivityEvent.afterOnResume(this, CreateScheduleActivityV2::class.java.canonicalName)
    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this, CreateScheduleActivityV2::class.java.canonicalName)
        super.onPause()
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this, CreateScheduleActivityV2::class.java.canonicalName)
        super.onStop()
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, CreateScheduleActivityV2::class.java.canonicalName)
        super.onDestroy()
        // Runs after super.onDestroy(), and relies on findViewById still returning the location
        // view at that point.
        LocationManager.getInstance().removeCallback(findViewById<ScheduleLocationView>(R.id.slv_location).locationListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(Bundle())
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // A missing extra yields null, which leaves the screen without a preset merchant.
        intent?.let {
            merchantName = it.getStringExtra("merchantName")
            merchantId = it.getStringExtra("merchantId")
        }
    }

    /**
     * 商家与拜访内容均通过筛选后才允许点击提交，否则置灰
     */
    private fun setSubmitButtonEnabled(enabled: Boolean) {
        // The enabled state and the background colour always change together, so a grey button is
        // also one that cannot be clicked. The button is looked up again on each call.
        if (enabled) {
            findViewById<RoundTextView>(R.id.bt_submit)?.isEnabled = true
            findViewById<RoundTextView>(R.id.bt_submit)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.common_red_color_4))
        } else {
            findViewById<RoundTextView>(R.id.bt_submit)?.isEnabled = false
            findViewById<RoundTextView>(R.id.bt_submit)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.color_btn_d1d1d6))
        }
    }
}
