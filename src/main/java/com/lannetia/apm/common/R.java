package com.lannetia.apm.common;

public final class R {

    private R() {
    }
}
