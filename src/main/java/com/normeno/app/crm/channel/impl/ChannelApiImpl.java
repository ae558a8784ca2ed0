/*
 * Implements ChannelApi by forwarding each call unchanged to the API service of the shared
 * RetrofitClient, mapping uploadPictures to uploadVisitPictures and submitData to addVisit.
 */
package com.normeno.app.crm.channel.impl;

import com.normeno.app.crm.channel.bean.UploadPicturesBean;
import com.normeno.app.crm.channel.contract.ChannelApi;
import com.normeno.app.crm.channel.http.BaseResponse;
import com.normeno.app.crm.channel.http.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class ChannelApiImpl implements ChannelApi {


    /**
     * Returns a new instance on every call; the class holds no state, so any instance behaves the
     * same.
     */
    public static ChannelApiImpl create() {
        return new ChannelApiImpl();
    }

    @Override
    public Observable<BaseResponse<UploadPicturesBean>> uploadPictures(HashMap<String, RequestBody> params) {
        return RetrofitClient.getInstance().getApiService().uploadVisitPictures(params);
    }

    @Override
    public Observable<BaseResponse<Object>> submitData(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApiService().addVisit(params);
    }
}
