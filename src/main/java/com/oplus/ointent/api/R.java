package com.oplus.ointent.api;

public final class R {
    private R() {
    }
}
