package com.normeno.app.crm.channel.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannetia.common.util.EncryptUtils;
import com.normeno.app.crm.channel.util.LoginManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The envelope and its error mapping, against the server stand-in the host Application started. */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {
    private final List<String> seen = new ArrayList<>();
    private ChannelService api;

    private final ResponseObserver<Object> observer = new ResponseObserver<Object>() {
        @Override public void onData(Object data) { seen.add("data"); }
        @Override public void onBizError(ApiException e) { seen.add("biz " + e.errorCode + " " + e.errorUserMsg); }
        @Override public void onError(ApiException e) { seen.add("error " + e.errorCode); }
    };

    @Before
    public void logIn() {
        RetrofitClient.getInstance().reset();
        api = ApiEngine.getNoCache().getApiService();
        LoginManager.instance.saveUserInfo(api.login("lina", EncryptUtils.encryptMD5ToString("abc123")).blockingFirst().getData());
    }

    @Test
    public void stockExceededIsABusinessErrorWithTheServersMessage() {
        api.addCartSku("m1", "3000", "51", "s1").map(r -> (BaseResponse<Object>) (BaseResponse<?>) r).blockingSubscribe(observer);
        assertEquals("biz 1029 超出库存数量，请重新加购", seen.get(0));
        api.addCartSku("m1", "3000", "50", "s1").map(r -> (BaseResponse<Object>) (BaseResponse<?>) r).blockingSubscribe(observer);
        assertEquals("data", seen.get(1));
    }

    @Test
    public void otherFailuresOnlyShowTheMessageAndTransportErrorsGoToOnError() {
        api.addCartSku("m1", "no-such-sku", "1", "s1").map(r -> (BaseResponse<Object>) (BaseResponse<?>) r).blockingSubscribe(observer);
        assertTrue(seen.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());

        RetrofitClient.baseUrl = "http://127.0.0.1:1/app/";
        RetrofitClient.getInstance().reset();
        ApiEngine.getNoCache().getApiService().addCartSku("m1", "3000", "1", "s1")
                .map(r -> (BaseResponse<Object>) (BaseResponse<?>) r).blockingSubscribe(observer);
        assertEquals(1, seen.size());
        assertTrue(seen.get(0).startsWith("error "));
    }
}
