/*
 * Shows a dialog telling the user to grant a named permission in the app's system settings. Its
 * confirm button opens the app details screen through openAppSettings. The two show methods differ
 * only in whether cancelling notifies a CancelListener.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.normeno.app.crm.platform.R;

import app.dialog.PlatformDialog;
import app.util.ColorUtils;

public class PermissionDialogs {

    /**
     * cancelable is unboxed, so it must not be null. When true, a cancel button dismisses the
     * dialog and then calls the listener, which may be null. When false, no cancel button is
     * shown.
     */
    public static void showPermissionDialogWithCancel(final Context context, String permissionDesc, Boolean cancelable, final CancelListener cancelListener) {
        PlatformDialog dialog = new PlatformDialog(context, null, cancelable);
        dialog.setSecondContent(permissionDesc + "权限，请到 “应用信息 -> 权限”" + " 中授予！");
        dialog.setTitleVisible(false);
        dialog.setRightButtonTextColor(ColorUtils.getColor(context, R.color.color_03A9F4));
        dialog.boldRightButton();
        if (cancelable) {
            dialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.cancel();
                    }
                }
            });
        } else {
            dialog.setLeftButtonVisible(false);
        }
        dialog.setRightButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are launched before dismissal, so the dialog's context is still valid
                // when startActivity runs.
                openAppSettings(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same layout and buttons as showPermissionDialogWithCancel, but cancelling only dismisses the
     * dialog.
     */
    public static void showPermissionDialog(final Context context, String permissionDesc, Boolean cancelable) {
        PlatformDialog dialog = new PlatformDialog(context, null, cancelable);
        dialog.setSecondContent(permissionDesc + "权限，请到 “应用信息 -> 权限”" + " 中授予！");
        dialog.setTitleVisible(false);
        dialog.setRightButtonTextColor(ColorUtils.getColor(context, R.color.color_03A9F4));
        dialog.boldRightButton();
        if (cancelable) {
            dialog.setLeftButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.setLeftButtonVisible(false);
        }
        dialog.setRightButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings(context);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the system details page for this app's own package through a package: URI.
     */
    public static void openAppSettings(Context context) {
        //链接应用详情页面
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK allows the call from a non-Activity context. NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Callback run only by showPermissionDialogWithCancel, after its dialog has been dismissed
     * through the cancel button.
     */
    public interface CancelListener {
        void cancel();
    }


}
