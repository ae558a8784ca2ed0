package com.normeno.app.crm.channel.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.lannetia.common.util.EncryptUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.base.baselist.BaseListFragment;
import com.normeno.app.crm.channel.dev.HostApplication;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.ActivityStack;
import com.normeno.app.crm.channel.util.LoginManager;
import com.normeno.app.crm.channel.view.fragment.SearchFragment;
import com.normeno.app.crm.server.ChannelServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests of this package share: Rx on the calling thread, a seed login, the server's calls, a list row, a search. */
final class ScreenTests {
    private ScreenTests() {}

    static void logIn(String account, String password) {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.getInstance().reset();
        LoginManager.instance.saveUserInfo(ApiEngine.getNoCache().getApiService()
                .login(account, EncryptUtils.encryptMD5ToString(password)).blockingFirst().getData());
    }

    static void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A test's session: logged in as the seed account before the test, the schedulers given back after it. */
    static TestRule session(String account, String password) {
        return new ExternalResource() {
            @Override
            protected void before() {
                logIn(account, password);
            }

            @Override
            protected void after() {
                resetSchedulers();
            }
        };
    }

    /** A plain screen to start others from, as the app's callers do. */
    static Activity launcher() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Requests the server stand-in answered, query decoded, less the parameters every request carries. */
    static List<String> serverCalls() throws Exception {
        Field f = HostApplication.class.getDeclaredField("SERVER");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (String c : ((ChannelServer) f.get(null)).calls) out.add(URLDecoder.decode(c, "UTF-8")
                .replaceAll("(?<=[?&])(mtUserId|macAddr|timestamp)=[^&]*&?", "").replaceAll("[?&]$", ""));
        return out;
    }

    /** The view of data row `index` of a list screen, laid out. */
    static View row(BaseListFragment<?, ?, ?> list, int index) {
        return layOut(list).findViewHolderForAdapterPosition(index + list.getListAdapter().getHeaderLayoutCount()).itemView;
    }

    static RecyclerView layOut(BaseListFragment<?, ?, ?> list) {
        RecyclerView rv = list.requireView().findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    /** Taps the screen's search entry, types the keyword and searches: the results' list. */
    static SearchFragment<?> search(Activity from, int entry, String keyword) {
        from.findViewById(entry).performClick();
        SearchHistoryActivity search = Robolectric.buildActivity(SearchHistoryActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                Shadows.shadowOf(search).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return (SearchFragment<?>) results.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The screen the user is on: the last open screen that is not finishing. */
    static Activity onTop() {
        List<Activity> open = ActivityStack.INSTANCE.getActivities();
        for (int i = open.size() - 1; i >= 0; i--) if (!open.get(i).isFinishing()) return open.get(i);
        return null;
    }
}
