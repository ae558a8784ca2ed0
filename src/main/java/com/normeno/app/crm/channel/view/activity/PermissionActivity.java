/*
 * Asks at runtime for storage and phone-state permissions through EasyPermissions, for screens
 * that extend this activity and call checkSdcardPermission. Request code 123 asks for all three
 * entries of the permissions array at once. Once storage write is granted, the callbacks go on to
 * ask for phone state alone with code 125. EasyPermissions routes results from
 * onRequestPermissionsResult into onPermissionsGranted, onPermissionsDenied and the methods marked
 * @AfterPermissionGranted. A permanent storage denial opens the app-settings dialog, and a plain
 * denial closes the screen.
 */
package com.normeno.app.crm.channel.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lannetia.common.util.Abase;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc: 对于android6.0及以上系统 需要动态获取权限
 * <p>
 * 继承该基类activity使用checkSdcardPermission方法实现自定义逻辑
 */
public class PermissionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The storage request asks for all three at once, and the checks in checkSdcardPermission and
     * onPermissionsDenied need every entry granted, so READ_PHONE_STATE here also gates the
     * storage path.
     */
    private String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", Manifest.permission.READ_PHONE_STATE};
    private String phonePermission = Manifest.permission.READ_PHONE_STATE;


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage request is followed up; if phone state was refused in that same request
        // while storage write was granted, the phone permission is requested again on its own.
        if (requestCode == 123) {
            if (perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                //sd卡权限
                // Do request the next permission
                readPhonePermissionTask();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 123) {
            if (perms.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                //sd卡权限
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_require)).setRationale(getString(R.string.permission_sdcard_refuse))
                            .build().show();
                } else {
                    // This check runs on the full array, not on perms, so every entry in the field
                    // counts; the screen closes while any of them is still missing.
                    if (!EasyPermissions.hasPermissions(this, permissions)) {
                        finish();
                    }
                }
            }
        }
    }

    //申请权限方式，会先检查是否已经授权已经授权过了 就不弹窗了
    public boolean checkSdcardPermission(boolean isRequest) {
        // Returns false straight after starting a request, because the outcome arrives later
        // through the permission callbacks rather than through this return value.
        if (!EasyPermissions.hasPermissions((Context) this, permissions)) {
            if (isRequest) {
                sdcardPermissionTask();
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a result with code 16061 the permissions are checked again without a new request, and
        // the settings dialog is shown again while any of them is still missing.
        if (requestCode == 16061) {
            if (!checkSdcardPermission(false)) {
                new AppSettingsDialog.Builder(this).setTitle(getString(R.string.permission_require)).setRationale(getString(R.string.permission_sdcard_refuse))
                        .build().show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(125)
    public void readPhonePermissionTask() {
        if (!EasyPermissions.hasPermissions((Context) this, new String[]{phonePermission})) {
            // Request one permission
            EasyPermissions.requestPermissions(this, Abase.getResources().getString(R.string.permission_phone_request), 125, new String[]{phonePermission});
        }
    }

    @AfterPermissionGranted(123)
    public void sdcardPermissionTask() {
        if (!EasyPermissions.hasPermissions((Context) this, permissions)) {
            EasyPermissions.requestPermissions(this, Abase.getResources().getString(R.string.permission_sdcard_request), 123, permissions);
        }
    }

}
