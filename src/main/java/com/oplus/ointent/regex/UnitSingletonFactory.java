/*
 * Provides the initializer for UnitSingleton.instanceHolder: invoke builds a new UnitSingleton,
 * and the synchronized Lazy calls it once.
 */
package com.oplus.ointent.regex;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class UnitSingletonFactory extends Lambda<UnitSingleton> implements Function0<UnitSingleton> {
    public static final UnitSingletonFactory instance = new UnitSingletonFactory();

    public UnitSingletonFactory() {
        super(0);
    }

    @Override
    public final UnitSingleton invoke() {
        return new UnitSingleton();
    }
}
