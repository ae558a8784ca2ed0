package com.lannetia.apm.okhttp;

public final class R {

    private R() {
    }
}
