package com.lannetia.common.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls. call() needs the CALL_PHONE permission; dial() only opens the dialer.
 */
public class PhoneUtils {

    public static void dial(String phoneNumber) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void call(String phoneNumber) {
        start(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    private static void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Abase.getContext().startActivity(intent);
    }
}
