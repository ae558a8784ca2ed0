/*
 * Tests the authorisation application flow: the preview screen in draft and sent modes, and the
 * customer and goods pickers that drop an entry and send the rest to the server. Each test runs
 * under a session rule logged in as one account. Screens are opened from intents carrying their
 * extras, and the main looper is idled so loaded pages reach the list fragment hosted in
 * android.R.id.content. Requests are checked in ScreenTests.serverCalls, a list of "METHOD
 * path?query" strings. notices counts server messages before and after a send.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.base.baselist.BaseListFragment;
import com.normeno.app.crm.channel.bean.AuthApplyDetilaBean;
import com.normeno.app.crm.channel.bean.UserInfoBean;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.util.LoginManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The customer authorisation application: its preview and sending, and taking customers or goods off it. */
@RunWith(RobolectricTestRunner.class)
public class AuthPreviewActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * The caller passes only extras. setClass points that intent at the screen class, so one
     * helper opens any picker.
     */
    private static <A extends FragmentActivity> A open(Class<A> screen, Intent extras) {
        A a = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * The list fragment is taken from android.R.id.content. The cast fails if another kind of
     * fragment sits there.
     */
    private static BaseListFragment<?, ?, ?> list(FragmentActivity a) {
        return (BaseListFragment<?, ?, ?>) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String title(FragmentActivity a) {
        return ((TextView) a.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    /** Opens the preview of type 0 (a sent application) or 1 (the draft) for a customer. */
    private static AuthPreviewActivity preview(int type, String merchantId) {
        // answers come through the main looper, after the list is laid out, as on a device: the list's header
        // holds the contract page's container
        RxAndroidPlugins.reset();
        Intent extras = new Intent(RuntimeEnvironment.getApplication(), AuthPreviewActivity.class)
                .putExtra("page_auth_preview_type", type).putExtra("page_parameter_merchant_type", merchantId);
        AuthPreviewActivity screen = Robolectric.buildActivity(AuthPreviewActivity.class, extras).setup().get();
        // Runs queued main-looper tasks one at a time until the adapter has a header, for at most
        // 50 tasks. The cap stops the loop if no header ever arrives, and the steps below then run
        // on a header-less list.
        for (int i = 0; i < 50 && list(screen).getListAdapter().getHeaderLayoutCount() == 0; i++)
            Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        ScreenTests.layOut(list(screen));
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static int notices() {
        // Reads the total of the first page of noticeMessageList (page size 100, offset 0),
        // straight through the API service and blocking until it answers.
        return ApiEngine.getNoCache().getApiService().getMessageList("noticeMessageList", 100, 0).blockingFirst().getData().getTotal();
    }

    @Test
    public void thePreviewListsTheApplicationAndSendsItOnConfirm() throws Exception {
        // The count is taken before the screen opens, so the final check compares against the
        // state before sending.
        int sent = notices();
        AuthPreviewActivity screen = preview(1, "5000");
        assertEquals("授权申请预览", title(screen));
        assertFalse(list(screen).getListAdapter().getData().isEmpty());
        View send = screen.findViewById(R.id.bt_send);
        assertEquals(View.VISIBLE, send.getVisibility());

        send.performClick();
        ArrayList<View> confirm = new ArrayList<>();
        // Collects every view in the latest dialog whose text contains 确认, and the last match is
        // tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming sends the application as a GET to applySubOrder, after which the preview
        // finishes itself.
        assertTrue(ScreenTests.serverCalls().contains("GET /app/grantInfo/applySubOrder"));
        assertTrue(screen.isFinishing());
        assertTrue(notices() > sent);   // a notice per store of the application
    }

    @Test
    public void theDetailOfAnApplicationShowsItsGoodsAndOffersNoSending() {
        AuthPreviewActivity screen = preview(0, "5003");
        assertEquals("授权申请详情", title(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.bt_send).getVisibility());
        // the goods of the application sent for 百姓药房
        assertEquals("[板蓝根颗粒, 维生素C片]", names(list(screen)));
    }

    private static String names(BaseListFragment<?, ?, ?> list) {
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to AuthApplyDetilaBean.RowsBean. List.toString joins the names
        // as "[a, b]" for a single comparison.
        for (Object row : list.getListAdapter().getData()) names.add(((AuthApplyDetilaBean.RowsBean) row).getShowName());
        return names.toString();
    }

    @Test
    public void takingACustomerOffSendsTheOthers() throws Exception {
        // The picker opens with customers 100, 101 and 102. Tapping row 1 drops 101, so 100 and
        // 102 are sent joined by a comma.
        SelectCustomerActivity screen = open(SelectCustomerActivity.class, new Intent()
                .putIntegerArrayListExtra("auth_customer", new ArrayList<>(Arrays.asList(100, 101, 102))));
        assertEquals("选择申请客户", title(screen));
        // each store's distance in metres from 张伟's point
        assertEquals("距您7592m", ((TextView) ScreenTests.row(list(screen), 0).findViewById(R.id.tv_distance)).getText().toString());
        assertEquals("距您7164m", ((TextView) ScreenTests.row(list(screen), 1).findViewById(R.id.tv_distance)).getText().toString());
        ScreenTests.row(list(screen), 1).findViewById(R.id.ll_root).performClick();
        assertTrue(ScreenTests.serverCalls().contains("GET /app/grantInfo/chooseStores?merchantIds=100,102"));

        // from another stored point, opened again, the rows read other metres
        UserInfoBean user = LoginManager.instance.getUserInfo();
        // Saving a new latitude and longitude on the logged-in user moves the point the distances
        // are measured from. In the reopened list, row 0 then reads 5642 m instead of 7592 m.
        user.setLatitude("30.50");
        user.setLongitude("114.34");
        LoginManager.instance.saveUserInfo(user);
        screen = open(SelectCustomerActivity.class, new Intent()
                .putIntegerArrayListExtra("auth_customer", new ArrayList<>(Arrays.asList(100, 102))));
        assertEquals("距您5642m", ((TextView) ScreenTests.row(list(screen), 0).findViewById(R.id.tv_distance)).getText().toString());
        // taking off the last one leaves no comma behind
        ScreenTests.row(list(screen), 1).findViewById(R.id.ll_root).performClick();
        assertTrue(ScreenTests.serverCalls().contains("GET /app/grantInfo/chooseStores?merchantIds=100"));
    }

    @Test
    public void takingAGoodOffSendsTheOthers() throws Exception {
        SelectGoodsActivity screen = open(SelectGoodsActivity.class, new Intent()
                .putIntegerArrayListExtra("auth_goods", new ArrayList<>(Arrays.asList(3000, 3001))));
        assertEquals("控销商品品种", title(screen));
        // Dropping row 0 of goods 3000 and 3001 sends skuIds=3001. merchantId stays empty because
        // the intent carries none.
        ScreenTests.row(list(screen), 0).findViewById(R.id.ll_root).performClick();
        assertTrue(ScreenTests.serverCalls().contains("GET /app/grantInfo/chooseProducts?skuIds=3001&merchantId="));
    }
}
