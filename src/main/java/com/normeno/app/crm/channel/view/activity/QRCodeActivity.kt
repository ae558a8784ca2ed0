/*
 * Opens the camera scanner once camera permission is granted and handles the scanned text.
 * onActivityResult receives the scan; text starting with "http" is saved to the WebDoor history
 * and opened through its callback, then the screen closes. Any other text is shown with a copy
 * button that puts it on the clipboard. A cancelled or failed scan closes the screen.
 */
package com.normeno.app.crm.channel.view.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.didichuxing.doraemonkit.kit.webdoor.WebDoorManager
import com.didichuxing.doraemonkit.zxing.activity.CaptureActivity
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.util.PermissionDialogUtils

class QRCodeActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_qr_code

    override fun initView() {
        super.initView()
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("二维码")
            .setLeftIcon(R.drawable.icon_left)
            .builder()
    }

    /**
     * Permission is requested each time initData runs; a grant launches the scanner at once.
     */
    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        val rxPermission = RxPermissions(this)
        rxPermission
                .requestEach(Manifest.permission.CAMERA)
            .subscribe {
                if (it.granted) {
                    startCaptureActivity()
                } else if (it.shouldShowRequestPermissionRationale) {
                    ToastUtils.showShort("请打开相机权限，才能使用该功能")
                } else {
                    PermissionDialogUtils.showPermissionDialog(this, "需要相机权限", false)
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not a successful scan with this request code closes the activity.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // A missing "result" extra defaults to empty and, like an empty scan, leaves
                    // the screen unchanged.
                    val resultStr = bundle.getString("result", "")
                    if (resultStr.isNotEmpty()) {
                        handleScanResult(resultStr)
                    }
                }
            }
        } else {
            finish()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_copy) {
            // Nothing is copied until a non-URL scan has filled the value text.
            if (!findViewById<TextView>(R.id.tv_qr_code_value).text.isNullOrEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("simple text", findViewById<TextView>(R.id.tv_qr_code_value).text)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("${findViewById<TextView>(R.id.tv_qr_code_value).text} 已复制")
            }
        }
    }

    private fun handleScanResult(result: String?) {
        if (result == null) {
            return
        }

        if (result.startsWith("http", true)) {
            WebDoorManager.getInstance().saveHistory(this, result)
            WebDoorManager.getInstance().webDoorCallback.overrideUrlLoading(this, result)
            finish()
        } else {
            // The copy button appears only here, with the scanned text.
            findViewById<TextView>(R.id.tv_copy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_qr_code_value).text = result
        }
    }

    private fun startCaptureActivity() {
        val intent = Intent(this, CaptureActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SCAN)
    }

    companion object {
        /**
         * Request code matched in onActivityResult to recognise the scanner's result.
         */
        const val REQUEST_CODE_SCAN = 0X03
    }
}
