/*
 * Presenter for a channel form that submits field values and uploads pictures through the
 * ChannelApi model from ChannelApiImpl.create. Each call runs only while the view is still
 * reachable, wraps the request in RxTransformers.applyProgress with that view, and reports back
 * through ChannelView callbacks. uploadImages turns local file paths into multipart bodies and
 * hands the server's image URL back together with the paths it sent.
 */
package com.normeno.app.crm.channel.presenter;

import android.text.TextUtils;

import com.lannetia.common.util.ToastUtils;
import com.normeno.app.crm.channel.base.BasePresenter;
import com.normeno.app.crm.channel.bean.UploadPicturesBean;
import com.normeno.app.crm.channel.http.ApiException;
import com.normeno.app.crm.channel.http.BaseResponse;
import com.normeno.app.crm.channel.http.SimpleObserver;
import com.normeno.app.crm.channel.http.RxTransformers;
import com.normeno.app.crm.channel.contract.ChannelApi;
import com.normeno.app.crm.channel.contract.ChannelView;
import com.normeno.app.crm.channel.impl.ChannelApiImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadPresenter extends BasePresenter<ChannelView, ChannelApi> {

    public UploadPresenter(ChannelView baseView) {
        super(ChannelApiImpl.create(), baseView);
    }

    public void submitForm(HashMap<String, Object> params) {
        // Nothing is sent once the weak view reference no longer returns a view.
        if (model != null && getView() != null) {
            model.submitData(params)
                    .compose(RxTransformers.applyProgress(getView()))
                    .subscribe(new SimpleObserver<BaseResponse<Object>>() {

                        @Override
                        public void onData(BaseResponse<Object> response) {
                            // A response that is not a success goes to the view through
                            // showLoading2, the same callback the transport error path uses.
                            if (response.isSuccess()) {
                                getView().hideLoading2();
                            } else {
                                getView().showLoading2();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            getView().showLoading2();
                        }

                    });
        }
    }


    public void uploadImages(final List<String> images) {
        if (model != null && getView() != null) {
            HashMap<String, RequestBody> fileParams = new HashMap<>();
            // A null or empty list skips the loop and still sends the request with an empty map.
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    String filePath = images.get(i);
                    // One empty path aborts the whole upload with a toast before any request is
                    // made, even if earlier files were already prepared.
                    if (TextUtils.isEmpty(filePath)) {
                        ToastUtils.showLong("上传图片异常");
                        return;
                    }
                    File file = new File(images.get(i));
                    //表单类型转换，file→RequestBody（okhttp自带）
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The key closes the part name and appends a filename; for example,
                    // /sdcard/a.jpg gives files\"; filename=\"a.jpg, so a key placed inside a
                    // quoted part name also carries the file name.
                    String key = "files\"; filename=\"" + file.getName();
                    fileParams.put(key, fileBody);
                }
            }
            model.uploadPictures(fileParams)
                    .compose(RxTransformers.applyProgress(getView()))
                    .subscribe(new SimpleObserver<BaseResponse<UploadPicturesBean>>() {

                        @Override
                        public void onData(BaseResponse<UploadPicturesBean> response) {
                            // A null response, or a success without data, ends silently. On
                            // success, the single returned URL is wrapped in a one-item list and
                            // passed back with the original paths, so the view can match them.
                            if (response != null) {
                                if (response.isSuccess()) {
                                    UploadPicturesBean baseMapBean = response.getData();
                                    if (baseMapBean != null) {
                                        List<String> paths = new ArrayList<>();
                                        paths.add(baseMapBean.getImageUrl());
                                        getView().showUploadResult(paths, baseMapBean.getMsg(), images);
                                    }
                                } else {
                                    getView().showMessage(response.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            // Transport and API failures both show the user message carried by
                            // ApiException.
                            getView().showMessage(e.errorUserMsg);
                        }

                    });
        }
    }
}
