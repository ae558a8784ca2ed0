package com.normeno.app.crm.channel.impl;

import com.normeno.app.crm.channel.bean.UploadPicturesBean;
import com.normeno.app.crm.channel.contract.ChannelApi;
import com.normeno.app.crm.channel.http.BaseResponse;
import com.normeno.app.crm.channel.http.RetrofitClient;

import io.reactivex.i;

import java.util.HashMap;

import okhttp3.b0;

/**
 * create() returns a new instance on every call. Each method fetches the RetrofitClient singleton
 * afresh and passes the params map straight through.
 */
public class ChannelApiImpl implements ChannelApi {


    public static ChannelApiImpl create() {
        return new ChannelApiImpl();
    }

    @Override
    public i<BaseResponse<UploadPicturesBean>> uploadPictures(HashMap<String, b0> params) {
        return RetrofitClient.getInstance().getApiService().requestUploadPictures(params);
    }

    @Override
    public i<BaseResponse<Object>> submitData(HashMap<String, Object> params) {
        return RetrofitClient.getInstance().getApiService().requestSubmitData(params);
    }
}
