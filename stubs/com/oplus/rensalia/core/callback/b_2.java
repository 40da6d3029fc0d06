package com.oplus.rensalia.core.callback;

/**
 * Stand-in for the AI unit's connection callback as the text engine names it (obfuscated name as
 * the app calls it): a() connected, b(code) failed, i() disconnected.
 */
public interface b_2 {
    void a();

    void b(int status);

    void i();
}
