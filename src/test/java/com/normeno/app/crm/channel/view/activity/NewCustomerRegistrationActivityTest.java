/*
 * Checks that NewCustomerRegistrationActivity loads newCustomer.html under RetrofitClient.webUrl
 * in its WebView right after setup, with no sign-in.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.tencent.smtt.sdk.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New customer registration is the server's registration page. */
@RunWith(RobolectricTestRunner.class)
public class NewCustomerRegistrationActivityTest {

    @Test
    public void opensTheRegistrationPage() {
        NewCustomerRegistrationActivity screen = Robolectric.buildActivity(NewCustomerRegistrationActivity.class).setup().get();
        // The URL is read back from the WebView itself.
        assertEquals(RetrofitClient.webUrl + "newCustomer.html", ((WebView) screen.findViewById(R.id.webView)).getUrl());
    }
}
