package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertTrue;

import com.normeno.app.crm.channel.dev.HostApplication;
import com.normeno.app.crm.server.ChannelServer;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The analytics SDK, started by the Application, sends the page events of the screens a user opens to the server. */
@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void pageEventsOfTheHomeAndMineScreensReachTheServer() throws Exception {
        Field f = HostApplication.class.getDeclaredField("SERVER");
        f.setAccessible(true);
        ChannelServer server = (ChannelServer) f.get(null);
        int before = server.eventBatches.size();
        ScreenTests.logIn("zhangwei", "123456");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.selectTab(1);
        // leaving the app (back twice) sends what is queued
        screen.onBackPressed();
        screen.onBackPressed();

        String sent = "";
        for (int i = 0; i < 50 && !sent.contains("PersonalFragment"); i++) {
            Thread.sleep(100);
            sent = String.join("\n", server.eventBatches.subList(before, server.eventBatches.size()));
        }
        assertTrue(sent, sent.contains("\"type\":7,\"name\":\"Page-Android-HomeFragment\""));
        assertTrue(sent, sent.contains("\"type\":7,\"name\":\"Page-Android-PersonalFragment\""));
        // with the app's channel and device id
        assertTrue(sent, sent.matches("(?s).*\"appChannel\":\"official\",\"deviceId\":\"\\w+\".*"));
    }
}
