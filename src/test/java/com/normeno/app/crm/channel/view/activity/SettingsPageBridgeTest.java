/*
 * Walks from the main screen's "mine" tab to the Flutter settings page, then acts as its Dart
 * side: it opens a MethodChannel on the page engine's messenger under the bridge's channel name
 * and invokes app methods, checking their answers. settle() waits for asynchronous answers by
 * sleeping and idling the main looper until a flag is set or 20 rounds pass. The Rx schedulers are
 * reset straight after login, so the page's later requests answer on background threads and must
 * be polled for.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lannetia.common.util.AppUtils;
import com.normeno.app.crm.channel.CustomFlutterActivity;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.util.LoginManager;
import com.normeno.app.crm.channel.view.fragment.PersonalFragment;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The Flutter settings page that "mine" opens, and the app's bridge that its Dart side calls over the channel. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageBridgeTest {

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void settingsPageAnswersVersionRequestAndUploadAndLogsOut() throws Exception {
        ScreenTests.logIn("zhangwei", "123456");
        // Login runs on trampoline schedulers, which are then put back, so the bridge's requests
        // run off the test thread; tearDown resets them again in case the test fails early.
        ScreenTests.resetSchedulers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // A supplier that never reports done makes settle() run all 20 rounds, about 3 s, giving
        // the main screen's loads time to finish.
        settle(() -> false);
        main.selectTab(1);
        settle(() -> false);
        // get() throws if no attached fragment is a PersonalFragment, so the test fails here
        // rather than on a null.
        PersonalFragment mine = (PersonalFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalFragment).findFirst().get();
        mine.requireView().findViewById(R.id.iv_toolbar_setting).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        CustomFlutterActivity page = Robolectric.buildActivity(CustomFlutterActivity.class, next).setup().get();
        assertEquals("Flutter page: /SettingsPage", ((TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getText());
        // Messages on this channel reach the handler the app registered under the same name on the
        // page's engine, so the test plays the Dart caller.
        MethodChannel bridge = new MethodChannel(page.getFlutterEngine().getDartExecutor().getBinaryMessenger(), "XYYXX_bridge");

        assertEquals(AppUtils.getAppVersionName(), ((Map<?, ?>) call(bridge, "app_version", new HashMap<>())).get("versionName"));

        Map<String, Object> request = new HashMap<>();
        request.put("method", "get");
        request.put("path", "person/index");
        String mineAnswer = (String) call(bridge, "network", request);
        // mineAnswer is the failure message, so the whole JSON answer of the person/index request
        // is shown if the check fails.
        assertTrue(mineAnswer, mineAnswer.contains("\"code\":200") && mineAnswer.contains("张伟"));

        File photo = new File(page.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG gives the upload an actual image file to send.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, Object> upload = new HashMap<>();
        upload.put("uploadUrl", "visit/upload");
        upload.put("localPaths", Collections.singletonList(photo.getPath()));
        Object uploaded = call(bridge, "upload_photo", upload);
        // The answer is a map whose data entry holds the message; the whole answer's toString() is
        // the failure message.
        assertEquals(uploaded.toString(), "上传成功", ((Map<?, ?>) ((Map<?, ?>) uploaded).get("data")).get("msg"));
        // With the common parameters and the trailing separator removed by serverCalls(), the
        // upload's call reads as bare method and path.
        assertTrue(ScreenTests.serverCalls().contains("POST /app/visit/upload"));

        // No result callback is passed; the test waits on the confirmation dialog that logout
        // shows instead.
        bridge.invokeMethod("logout", new HashMap<>(), null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Confirming must both clear the login and finish the Flutter page.
        assertFalse(LoginManager.instance.isLoggedIn());
        assertTrue(page.isFinishing());
    }

    /** Calls a bridge method as the Dart side does and waits for its answer (an error answers "code msg"). */
    private static Object call(MethodChannel bridge, String method, Object arguments) throws InterruptedException {
        // One-element arrays let the anonymous Result store the answer where the enclosing method
        // can read it after settle().
        Object[] answer = {null};
        boolean[] answered = {false};
        bridge.invokeMethod(method, arguments, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
                answered[0] = true;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // The error details object is dropped; only the code and message reach the caller.
                answer[0] = errorCode + " " + errorMessage;
                answered[0] = true;
            }

            @Override
            public void notImplemented() {
                answer[0] = "notImplemented";
                answered[0] = true;
            }
        });
        // If no answer comes within the 20 rounds, the assertion below fails and names the method.
        settle(() -> answered[0]);
        assertTrue(method + " answered", answered[0]);
        return answer[0];
    }

    /** Lets the server stand-in answer and the main looper run what the answers post, until done or 3 s. */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 20 rounds of 150 ms give the 3 s bound; done is checked before each round, so an answer
        // that is already in returns at once.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper();
        }
    }
}
