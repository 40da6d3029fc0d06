/*
 * Reads one UnitConfig per unit IntentType from a JSON asset on demand and keeps each in its own
 * field. getUnitMap maps the requested type to its field and asset name and, when the field is
 * empty, calls loadUnitMap, which parses with Gson and logs failures instead of throwing. The
 * single instance comes from companion.getInstance(), backed by a synchronized Lazy that
 * UnitSingletonFactory fills on first access. Because getUnitMap locks the instance, concurrent
 * first calls for one type read its asset only once.
 */
package com.oplus.ointent.regex;

import android.content.Context;

import com.google.gson.Gson;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.utils.IntentLog;

import d8.UnitConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UnitSingleton {
    /**
     * Null means the config has not been loaded yet or its last load returned null.
     */
    public d8.UnitConfig areaMap;
    public d8.UnitConfig lengthMap;
    public d8.UnitConfig powerMap;
    public d8.UnitConfig pressureMap;
    public d8.UnitConfig speedMap;
    public d8.UnitConfig temperatureMap;
    public d8.UnitConfig volumeMap;
    public d8.UnitConfig weightMap;
    public static final UnitSingletonCompanion companion = new UnitSingletonCompanion(null);
    public static final Lazy<UnitSingleton> instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, UnitSingletonFactory.instance);

    public static final Lazy getInstanceHolder() {
        return instanceHolder;
    }

    public UnitSingleton() {
    }

    /**
     * The field is written back even when loading returned null, so a failed load is retried on
     * the next call. Types other than the eight unit cases return null without reading any asset.
     * Example: the first UNIT_SPEED call reads speed_map.json into speedMap; later UNIT_SPEED
     * calls return speedMap directly.
     */
    public final synchronized d8.UnitConfig getUnitMap(Context context, IntentType type) {
        d8.UnitConfig unitMap;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case UNIT_WEIGHT:
                unitMap = this.weightMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "weight_map.json");
                }
                this.weightMap = unitMap;
                break;
            case UNIT_LENGTH:
                unitMap = this.lengthMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "length_map.json");
                }
                this.lengthMap = unitMap;
                break;
            case UNIT_AREA:
                unitMap = this.areaMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "area_map.json");
                }
                this.areaMap = unitMap;
                break;
            case UNIT_VOLUME:
                unitMap = this.volumeMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "volume_map.json");
                }
                this.volumeMap = unitMap;
                break;
            case UNIT_TEMPERATURE:
                unitMap = this.temperatureMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "temperature_map.json");
                }
                this.temperatureMap = unitMap;
                break;
            case UNIT_POWER:
                unitMap = this.powerMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "power_map.json");
                }
                this.powerMap = unitMap;
                break;
            case UNIT_SPEED:
                unitMap = this.speedMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "speed_map.json");
                }
                this.speedMap = unitMap;
                break;
            case UNIT_PRESSURE:
                unitMap = this.pressureMap;
                if (unitMap == null) {
                    unitMap = loadUnitMap(context, "pressure_map.json");
                }
                this.pressureMap = unitMap;
                break;
            default:
                unitMap = null;
                break;
        }
        return unitMap;
    }

    /**
     * Parses unitFile into a UnitConfig, or returns null when the asset is missing or can't be
     * parsed. It takes no lock itself; getUnitMap calls it while holding the instance lock.
     */
    public final UnitConfig loadUnitMap(Context c, String unitFile) {
        IntentLog.d("UnitSingleton", "load:" + unitFile);
        UnitConfig unitConfig = null;
        Object result;
        // Catches every Throwable, Errors included, and keeps it in result rather than rethrowing;
        // it is logged after the block.
        try {
            InputStream stream = c.getAssets().open(unitFile);
            try {
                Type type = new UnitSingleton$load$1$1$type$1().getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                InputStreamReader reader = new InputStreamReader(stream);
                try {
                    unitConfig = new Gson().fromJson(reader, type);
                    IntentLog.i("UnitSingleton", "load symbol: " + (unitConfig != null ? unitConfig.getSymbol() : null));
                } catch (Throwable t) {
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                CloseableKt.closeFinally(reader, null);
            } catch (Throwable t) {
                CloseableKt.closeFinally(stream, t);
                throw t;
            }
            CloseableKt.closeFinally(stream, null);
            result = Unit.INSTANCE;
        } catch (Throwable t) {
            result = t;
        }
        // If parsing succeeded but closing a stream then threw, unitConfig is already set, so the
        // error is logged and the parsed config is still returned.
        Throwable error = (result instanceof Throwable ? (Throwable) result : null);
        if (error != null) {
            IntentLog.e("UnitSingleton", "load err. " + error);
        }
        return unitConfig;
    }

    public static final class UnitSingletonCompanion {
        public UnitSingletonCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first call runs UnitSingletonFactory under the Lazy's lock; later calls return that
         * same instance.
         */
        public final UnitSingleton getInstance() {
            return (UnitSingleton) UnitSingleton.getInstanceHolder().getValue();
        }

        public UnitSingletonCompanion() {}
    }
}
