/*
 * Handles a bridge request from a FlutterRunnerActivity by placing a phone call. execute reads
 * phone_num from the params and reports error code -1 when it is absent or empty. Otherwise it
 * requests CALL_PHONE through RxPermissions, and each permission result flows into
 * PermissionResultConsumer. That consumer dials only on a grant; on a denial it tells the user the
 * call permission is needed.
 */
package app.flutter.phone

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import com.lannetia.common.util.ToastUtils
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import app.permission.PermissionDialogs
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

class PhoneCallBridge : BaseHandler() {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is discarded.
     */
    @SuppressLint("CheckResult", "MissingPermission")
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        // A missing key and a null value both become the empty string, so they share the error
        // path; for example, a numeric 10086 becomes "10086" through toString.
        val num = params.get("phone_num")?.toString() ?: ""
        if (num.isEmpty()) {
            // Returning here means an empty number never triggers a permission prompt.
            this.error("-1", "手机号为空")
            return
        }
        // 申请权限
        RxPermissions(activity)
                .requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(PermissionResultConsumer(num, activity))
    }

    /**
     * Starts ACTION_CALL to tel:<number> only when permission.granted is true. Otherwise it shows a
     * toast or a dialog, depending on permission.shouldShowRequestPermissionRationale.
     */
    internal class PermissionResultConsumer constructor(private val phoneNum: String, private val activity: FlutterRunnerActivity) : Consumer<Permission> {

        override fun accept(permission: Permission) {
            if (permission.granted) { // 权限允许
                val intent = Intent(Intent.ACTION_CALL)
                // The number is inserted into the URI as given, so "10086" yields tel:10086.
                val data = Uri.parse("tel:$phoneNum")
                intent.data = data
                activity.startActivity(intent)
            } else if (permission.shouldShowRequestPermissionRationale) {// 权限拒绝
                // A rationale flag of true means the user denied without blocking future prompts,
                // so a brief toast is enough; the final branch handles the case where the system
                // will no longer prompt.
                ToastUtils.showShort("请打开通话权限，才能使用该功能")
            } else {// 不在提示权限弹窗
                PermissionDialogs.showPermissionDialog(activity, "请打开通话权限，才能使用该功能", false)
            }
        }
    }
}
