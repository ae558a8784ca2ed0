/*
 * Shows one visit record read-only. start puts the visit id into the launch extras, and
 * initListeners reads it back and calls loadDetail. loadDetail fetches the detail through the
 * no-cache API service, then fills the text views and a photo grid. A fetch error appears only as
 * a short toast with the server's user message. Tapping a photo opens PhotoViewActivity with the
 * tapped view, and each lifecycle transition is reported to ActivityEvent.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.GridSpacingItemDecoration
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.VisitDetailBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.adapter.SelectImgAdapter

import kotlinx.android.synthetic.main.activity_visit_detail.*

class VisitDetailActivity : BaseActivity() {

    companion object {

        /**
         * A null caller returns without launching. A null visitId is still stored and reaches
         * getVisitDetail unchanged.
         */
        fun start(context: Activity?, visitId: String?) {
            if (context == null) {
                return
            }

            val bundle = Bundle()
            // This key must match the one read back in initListeners.
            bundle.putString("visit_id", visitId)

            ActivityUtils.startActivity(bundle, context, VisitDetailActivity::class.java)
        }

    }

    private fun loadDetail(visitId: String?) {
        // The request is wrapped by applyProgress with this activity, and its result arrives on
        // the ResponseObserver callbacks below.
        ApiEngine.getNoCache().getApiService()
            .getVisitDetail(visitId)
            .compose(RxTransformers.applyProgress(this))
            .subscribe(object : ResponseObserver<VisitDetailBean>() {

                // With a null bean the plain text fields get null text, contact and purpose show
                // "--", and the image grid is skipped.
                override fun onData(t: VisitDetailBean?) {
                    tv_visitCustomer.text = t?.merchantName
                    tv_visitWay.text = t?.visitTypeStr
                    tv_visitSubmit.text = t?.saleName
                    tv_visitTime.text = t?.createTime
                    // An empty or null contractor falls back to "--"; for example, "" shows --.
                    tv_contact_value.text = if (TextUtils.isEmpty(t?.contractor)) "--" else t?.contractor
                    tv_visitPurpose_value.text = if(!TextUtils.isEmpty(t?.visitObjectiveStr)) t?.visitObjectiveStr else "--"
                    tv_visitSummary_value.text = t?.visitContent

                    val address = t?.address

                    tv_schedule_address.text = address

                    // The address row is hidden rather than left blank when the address is null or
                    // empty, so the layout collapses around it.
                    tv_schedule_address.visibility = if (address.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // Only a non-null image list builds the grid.
                    showImages(t?.images)
                }

                override fun onError(e: ApiException?) {
                    // On failure no field is filled, and the screen keeps its layout defaults.
                    ToastUtils.showShort(e?.errorUserMsg)
                }

            })
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_visit_detail

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("拜访详情")
            .builder()
    }

    override fun initListeners() {
        // The detail load starts here, so if there is no intent, nothing is fetched.
        intent?.let {
            loadDetail(it.getStringExtra("visit_id"))
        }
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()
    }

    private fun showImages(imgs: List<String>?) {
        // A null list skips setup entirely, and the recycler keeps no layout manager or adapter.
        if (imgs == null) {
            return
        }
        // Five columns, so seven images fill one full row and two cells of the next.
        val layoutManager = GridLayoutManager(this, 5)
        recycler_view.layoutManager = layoutManager
        // Both spacing arguments are 10dp converted to pixels for the device density.
        recycler_view.addItemDecoration(
            GridSpacingItemDecoration(5, ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f), false)
        )

        val adapter = SelectImgAdapter(imgs, this, false, object : SelectImgAdapter.OnImageActionListener{
            override fun onImageClick(view: View?, url: String?, position: Int) {
                // The tapped view is passed along with the URL to the photo viewer.
                PhotoViewActivity.start(this@VisitDetailActivity, url, view)
            }

            override fun onRemove(position: Int) {
            }

            override fun onAddClick() {

            }

        })
        adapter.setMaxCount(10)
        recycler_view.adapter = adapter
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Lifecycle hooks report before the super call, except onResume, which reports after it.
        ActivityEvent.beforeOnCreate(this, VisitDetailActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, VisitDetailActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, VisitDetailActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, VisitDetailActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, VisitDetailActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, VisitDetailActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, VisitDetailActivity::class.java.canonicalName)
        super.onStop()
    }

}
