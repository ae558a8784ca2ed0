package com.normeno.app.crm.channel.contract;

import com.normeno.app.crm.channel.base.ActivityMarker;
import com.normeno.app.crm.channel.bean.UploadPicturesBean;
import com.normeno.app.crm.channel.http.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * uploadPictures takes RequestBody values, while submitData takes arbitrary objects. Both wrap the result
 * in BaseResponse.
 */
public interface ChannelApi extends ActivityMarker {

    Observable<BaseResponse<UploadPicturesBean>> uploadPictures(HashMap<String, RequestBody> params);

    Observable<BaseResponse<Object>> submitData(HashMap<String, Object> params);

}
