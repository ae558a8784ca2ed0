/*
 * Shows the schedule's picked image URLs as a five-column grid and reacts to the adapter's add,
 * remove and tap actions. The grid, the adapter and the upload flags all use the ScheduleViewModel
 * taken from the host activity, so selectedItems is the one list that the adapter draws and that
 * the add and remove paths change. bind must run first, because activity, viewModel and the
 * adapter are lateinit and the lazy permission helper reads activity on first use. Upload results
 * come back through setImgUploadStatus and addUploadedImages, which clear the submitting flag and
 * merge URLs up to ten.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.support.core.helper.image.ImageCleaner
import app.permission.PermissionDialogs
import app.util.ClickThrottle
import com.tbruyelle.rxpermissions2.RxPermissions
import com.lannetia.common.util.ConvertUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.GridSpacingItemDecoration
import com.normeno.app.crm.channel.view.adapter.SelectImgAdapter
import com.normeno.app.crm.channel.view.newvisit.activity.BaseSelectPictureActivity
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel
import com.normeno.app.crm.channel.view.activity.PhotoViewActivity
import com.normeno.app.crm.widget.FullyGridLayoutManager
import io.reactivex.functions.Consumer

/**
 * 实现拍照,照片选择,删除
 */
open class ScheduleImageListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), SelectImgAdapter.OnImageActionListener,
    ScheduleFormItem {

    val name: String
        get() = "ImageList"

    /**
     * Built on first use from activity, so touching it before bind throws because activity is
     * still uninitialized.
     */
    private val rxPermissions by lazy { RxPermissions(activity) }

    protected lateinit var activity: AppCompatActivity
    protected lateinit var viewModel: ScheduleViewModel
    private lateinit var selectImgAdapter: SelectImgAdapter

    /**
     * The adapter receives the view model's list itself, so later changes to selectedItems appear
     * after a notify call. Its cap of ten matches the limit in addUploadedImages.
     */
    override fun bind(activity: CreateScheduleActivityV2) {
        this.activity = activity
        viewModel = ViewModelProviders.of(activity).get(ScheduleViewModel::class.java)
        val layoutManager = FullyGridLayoutManager(activity, 5)
        this.layoutManager = layoutManager
        val left = ConvertUtils.dp2px(10f)
        val top = ConvertUtils.dp2px(10f)
        val gridSpacingItemDecoration = GridSpacingItemDecoration(5, left, top, false)
        this.addItemDecoration(gridSpacingItemDecoration)
        selectImgAdapter = SelectImgAdapter(
            viewModel.selectedItems,
            activity, true,
            this
        )
        selectImgAdapter.setMaxCount(10)
        this.adapter = selectImgAdapter
    }

    @SuppressLint("CheckResult")
    override fun onAddClick() {
        // Camera and storage are requested together, and the consumer gets true only when every
        // requested permission is granted.
        rxPermissions
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(granted: Boolean) {
                    if (granted) {
                        // A true ready flag makes the next granted add clear ImageCleaner and drop
                        // the flag, so the clear runs once per ready state.
                        if (viewModel.ready) {
                            ImageCleaner.clear()
                            viewModel.ready = false
                        }
                        // While an upload is in progress no pick starts, and the user gets a toast
                        // to wait instead.
                        if (viewModel.submitting) {
                            ToastUtils.showShort("有图片正在上传，请稍后...")
                        } else {
                            // The throttle drops taps that come too soon after the previous one,
                            // and only a BaseSelectPictureActivity host gets resetFontScale.
                            if (ClickThrottle.isIntervalPassed()) {
                                if (activity is BaseSelectPictureActivity<*>) {
                                    (activity as BaseSelectPictureActivity<*>).resetFontScale()
                                }
                            }
                        }
                    } else {
                        PermissionDialogs.showPermissionDialog(
                            context,
                            "需要相机和存储权限才能使用", true
                        )
                    }
                }
            })
    }

    fun getImgSize(): Int {
        return viewModel.selectedItems.size
    }

    fun setImgUploadStatus(isSubmitting: Boolean) {
        viewModel.submitting = isSubmitting
    }

    /**
     * Each URL is skipped if it is already present, if the list already holds ten, or if it is
     * null. Example: with nine stored and input [a, null, b] where a and b are new, a is added to
     * make ten, null is skipped, and b fails the size check. errorMsg is toasted whatever the
     * merge does.
     */
    fun addUploadedImages(imgUrl: List<String?>, errorMsg: String?) {
        viewModel.submitting = false
        ToastUtils.showShortSafe(errorMsg)
        for (s in imgUrl) {
            if (viewModel.selectedItems.contains(s)) continue
            if (viewModel.selectedItems.size >= 10) continue
            if (s == null) continue
            viewModel.selectedItems.add(s)
        }
        selectImgAdapter.notifyDataSetChanged()
    }


    /**
     * The adapter's position indexes selectedItems directly, so removing there and refreshing
     * keeps the grid and the list in step.
     */
    override fun onRemove(position: Int) {
        viewModel.selectedItems.removeAt(position)
        selectImgAdapter.notifyDataSetChanged()
    }

    override fun onImageClick(view: View, url: String, position: Int) {
        PhotoViewActivity.start(activity, url, view)
    }
}
