/*
 * Fixes UnitConfig as the TypeToken argument, so getType gives Gson the target type at runtime.
 */
package com.oplus.ointent.regex;

import com.google.gson.reflect.TypeToken;

import d8.UnitConfig;

public final class UnitSingleton$load$1$1$type$1 extends TypeToken<UnitConfig> {}
