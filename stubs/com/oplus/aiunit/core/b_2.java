package com.oplus.aiunit.core;

import android.content.Context;

import engine.AiEngine;

/**
 * Stand-in for the on-device AI unit's client base (obfuscated name as the app calls it): n(block)
 * runs a block against the engine that i() returns.
 */
public class b_2<I, O> {
    public interface a_2<T> {
        T run() throws Exception;
    }

    private final Context context;
    private final AiEngine<I, O> engine;
    private final String tag;

    public b_2(Context context, AiEngine<I, O> engine, String tag) {
        this.context = context;
        this.engine = engine;
        this.tag = tag;
    }

    public AiEngine<I, O> i() {
        return engine;
    }

    public <T> T n(a_2<T> block) {
        try {
            return block.run();
        } catch (Exception e) {
            android.util.Log.e(tag, "AI unit call failed: " + e);
            return null;
        }
    }
}
