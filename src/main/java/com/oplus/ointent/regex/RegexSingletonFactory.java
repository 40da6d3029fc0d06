/*
 * Provides the initializer for RegexSingleton.instanceHolder: invoke builds a new RegexSingleton,
 * and the synchronized Lazy calls it once.
 */
package com.oplus.ointent.regex;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RegexSingletonFactory extends Lambda<RegexSingleton> implements Function0<RegexSingleton> {
    public static final RegexSingletonFactory instance = new RegexSingletonFactory();

    public RegexSingletonFactory() {
        super(0);
    }

    @Override
    public final RegexSingleton invoke() {
        return new RegexSingleton();
    }
}
