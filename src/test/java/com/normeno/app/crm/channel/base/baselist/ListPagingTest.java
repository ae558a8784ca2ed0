package com.normeno.app.crm.channel.base.baselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import org.robolectric.RuntimeEnvironment;
import com.lannetia.common.util.EncryptUtils;
import com.normeno.app.crm.channel.bean.ItemMyBillBean;
import com.normeno.app.crm.channel.bean.UserInfoBean;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.http.ApiException;
import com.normeno.app.crm.channel.http.BaseResponse;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.presenter.BillListPresenter;
import com.normeno.app.crm.channel.util.LoginManager;
import com.normeno.app.crm.server.ChannelServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The bill list pages through the server stand-in by the list presenter's rules. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {
    private final ChannelServer server = new ChannelServer();
    private final List<Object[]> loads = new ArrayList<>();
    private Boolean lastPage;

    private final PageListView<ItemMyBillBean> view = new PageListView<ItemMyBillBean>() {
        @Override public void onDataLoaded(List<ItemMyBillBean> data, boolean refresh, ApiException e) {
            loads.add(new Object[]{data == null ? null : new ArrayList<>(data), refresh, e});
        }
        @Override public void setRefreshing(boolean isLastPage) { lastPage = isLastPage; }
        @Override public void showLoading() {}
        @Override public void hideLoading() {}
    };

    @Before
    public void logIn() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.baseUrl = server.start();
        RetrofitClient.getInstance().reset();
        BaseResponse<UserInfoBean> login = ApiEngine.getNoCache().getApiService()
                .login("zhangwei", EncryptUtils.encryptMD5ToString("123456")).blockingFirst();
        assertTrue(login.isSuccess());
        LoginManager.instance.saveUserInfo(login.getData());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private Object[] last() { return loads.get(loads.size() - 1); }

    @Test
    public void pagesUntilTheLastPageThenAnEmptyPageGives1008() {
        BillListPresenter presenter = new BillListPresenter(view, null);
        presenter.loadPage(5, true);
        assertEquals(5, ((List<?>) last()[0]).size());
        assertEquals(Boolean.FALSE, lastPage);
        presenter.loadPage(5, false);
        presenter.loadPage(5, false);
        assertEquals(14, ((List<?>) last()[0]).size());
        assertEquals(Boolean.TRUE, lastPage);
        assertEquals(3, presenter.pageIndex);

        presenter.loadPage(5, false);
        assertNull(last()[0]);
        assertEquals(1008, ((ApiException) last()[2]).errorCode);
        assertEquals(4, presenter.pageIndex);

        presenter.loadPage(5, true);
        assertEquals(5, ((List<?>) last()[0]).size());
        assertEquals(1, presenter.pageIndex);
    }

    @Test
    public void offlineGivesCode4AndSendsNothing() {
        BillListPresenter presenter = new BillListPresenter(view, null);
        presenter.loadPage(5, true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        int calls = server.calls.size();
        presenter.loadPage(5, false);
        assertEquals(4, ((ApiException) last()[2]).errorCode);
        assertEquals(1, presenter.pageIndex);
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void aFailedRequestStepsThePageIndexBack() {
        BillListPresenter presenter = new BillListPresenter(view, null);
        presenter.loadPage(5, true);
        server.stop();
        presenter.loadPage(5, false);
        ApiException e = (ApiException) last()[2];
        assertNotNull(e);
        assertTrue(e.errorCode != 1008);
        assertEquals(1, presenter.pageIndex);
    }
}
