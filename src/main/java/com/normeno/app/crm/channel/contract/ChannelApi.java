package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.ActivityMarker;
import com.normeno.app.crm.channel.bean.UploadPicturesBean;
import com.normeno.app.crm.channel.http.BaseResponse;

import io.reactivex.i;

import java.util.HashMap;

import okhttp3.b0;

/**
 * uploadPictures takes b0 values, while submitData takes arbitrary objects. Both wrap the result
 * in BaseResponse.
 */
public interface ChannelApi extends ActivityMarker {

    i<BaseResponse<UploadPicturesBean>> uploadPictures(HashMap<String, b0> params);

    i<BaseResponse<Object>> submitData(HashMap<String, Object> params);

}
