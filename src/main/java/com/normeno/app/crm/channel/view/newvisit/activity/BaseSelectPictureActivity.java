/*
 * Asks for camera and storage permission, opens the camera once storage access is granted, and
 * hands the captured photo path to the subclass. resetFontScale starts the request, and the
 * consumer receives a separate result for each permission. Only a granted non-camera result calls
 * openCamera. The camera result returns through onActivityResult with request code 101, where the
 * path stored in preferences is read and passed to onPicturesSelected as a list of zero or one
 * entries.
 */
package com.normeno.app.crm.channel.view.newvisit.activity;

import android.Manifest;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lannetia.common.ActivityStackManager;
import com.lannetia.common.util.PreferencesUtil;
import com.lannetia.common.util.ToastUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.base.BaseMvpActivity;
import com.normeno.app.crm.channel.base.BasePresenter;
import com.normeno.app.crm.channel.photo.CameraLauncher;
import com.normeno.app.crm.channel.photo.PictureCacheHelper;
import com.normeno.app.crm.channel.util.PermissionDialogUtils;

import logging.print.util.Logger2;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectPictureActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
    private RxPermissions rxPermissions;
    /**
     * Kept in a field so the consumer can dispose its own subscription once camera access is
     * refused.
     */
    Disposable permissionDisposable;
    //标记是否需要初始化拍照目录 true需要初始化 false不需要初始化
    private boolean needInit = true;


    public void resetFontScale() {

        // Created lazily and reused, so repeated calls share one RxPermissions instance.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        permissionDisposable = rxPermissions
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        // A granted camera permission does nothing on its own; the camera is
                        // opened only from the storage branch below.
                        if (Manifest.permission.CAMERA.equals(permission.name)) {
                            if (!permission.granted) {
                                PermissionDialogUtils.showPermissionDialog(ActivityStackManager.getInstance().currentActivity(), getString(R.string.camera_permission_tips),
                                        false);
                                permissionDisposable.dispose();
                            }
                        } else {
                            // Any result that is not the camera one is the storage permission, the
                            // only other name requested. Granting it opens the camera, and
                            // refusing it only shows a toast.
                            if (!permission.granted) {
                                ToastUtils.showShort(getString(R.string.write_read_permission_tips));
                            } else {
                                openCamera();
                            }

                        }


                    }
                });
    }


    private void openCamera() {
        // Image and cache directories are prepared only on the first camera launch of this
        // activity instance; needInit stays false after that.
        if (needInit) {
            PictureCacheHelper.initImageDir();
            PictureCacheHelper.initCacheDir();
            needInit = false;
        }
        CameraLauncher.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only an OK result with code 101 is handled; other codes and cancelled results are
            // ignored here.
            if (requestCode == 101) {
                File file = new File(PreferencesUtil.getCameraImaFilePath());
                // A missing file also has length 0, so it triggers both toasts, and neither toast
                // stops the code below.
                if (!file.exists()) {
                    ToastUtils.showShort("文件file不存在了");
                }

                if (file.length() <= 0) {
                    ToastUtils.showShort("不行啊，文件损坏了");

                }
                Logger2.debug("file.length() = " + file.length(), new Object[0]);
                ArrayList<String> selectPictures = new ArrayList<>();
                //单张图片，直接获取
                if (file.exists()) {
                    selectPictures.add(file.getAbsolutePath());
                }
                // The list holds the path only when the file exists. A missing photo reaches the
                // subclass as an empty list, while an existing zero-length file is still passed
                // on.
                onPicturesSelected(selectPictures);

            }
        }
    }

    /**
     * Receives at most one absolute path per camera result; subclasses must also handle the empty
     * list.
     */
    protected abstract void onPicturesSelected(List<String> urls);
}
