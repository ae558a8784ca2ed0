/*
 * Base for MVP screens that receive a captured picture. When the result for request code 101 comes
 * back OK, it reads the path held by ImagePathStore and hands it to the subclass through
 * onPicturesSelected.
 */
package com.normeno.app.crm.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lannetia.common.util.ToastUtils;
import com.lannetia.utilslibrary.base.activity.BaseMVPCompatActivity;

import app.mvp.BasePresenter;
import app.util.AppLogger;
import app.image.ImagePathStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectPictureActivity<P extends BasePresenter> extends BaseMVPCompatActivity<P> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, and onPicturesSelected is not called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 拍照
        if (requestCode == 101) {
            // The file is found through the path held by the ImagePathStore singleton, not through
            // anything in data.
            File file = new File(ImagePathStore.getInstance().getImagePath());
            // Both checks only show toasts; neither returns, so the callback still runs.
            if (!file.exists()) {
                ToastUtils.showShort("文件file不存在了");
            }
            if (file.length() <= 0) {
                ToastUtils.showShort("不行啊，文件损坏了");
            }
            AppLogger.logMessage("file.length() = " + file.length());
            ArrayList<String> arrayList = new ArrayList<>();
            // A missing file leaves the list empty, so onPicturesSelected receives an empty list
            // rather than null; a zero-length file that exists is still passed on.
            if (file.exists()) {
                arrayList.add(file.getAbsolutePath());

            }
            onPicturesSelected(arrayList);
        }
    }

    /**
     * 图片选中回调
     */
    protected abstract void onPicturesSelected(List<String> paths);
}
