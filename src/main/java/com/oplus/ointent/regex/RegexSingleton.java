/*
 * Supplies shared, lazily built matching resources for currency and phone recognition: one regex
 * per currency, a PhoneNumberUtil, and currency and phone entity lists parsed with Gson from
 * bundled JSON assets. The single instance comes from companion.getInstance(), which reads a
 * synchronized Lazy that RegexSingletonFactory fills on first access. The config getters and clear
 * methods all lock this instance, so a clear lands between loads and the next getter call rereads
 * its asset. Currency patterns live in a ConcurrentHashMap keyed by currency code, are built on
 * first request and are not touched by either clear method.
 */
package com.oplus.ointent.regex;


import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oplus.ointent.api.utils.IntentLog;
import com.oplus.ointent.regex.rate.CurrencyConfig;
import com.oplus.ointent.regex.rate.CurrencyEntity;
import com.oplus.ointent.regex.tel.PhoneConfig;
import com.oplus.ointent.regex.tel.PhoneEntity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegexSingleton {
    /**
     * Keyed by getCCode(); ConcurrentHashMap rejects null keys, so a currency passed to
     * getCurrencyPattern must have a non-null code.
     */
    public final ConcurrentHashMap<String, Pattern> patternCache;
    public PhoneConfig phoneConfig;
    public PhoneNumberUtil phoneNumberUtil;
    public CurrencyConfig currencyConfig;
    public static final RegexSingletonCompanion companion = new RegexSingletonCompanion(null);
    public static final Lazy<RegexSingleton> instanceHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RegexSingletonFactory.instance);

    public static final Lazy getInstanceHolder() {
        return instanceHolder;
    }

    public RegexSingleton() {
        ConcurrentHashMap<String, Pattern> concurrentMap = new ConcurrentHashMap<>();
        this.patternCache = concurrentMap;
    }

    /**
     * Joins the currency's markers into one alternation group, then wraps it in a two-branch
     * amount regex. Example: symbols "$;US$" and no units give "(\$|US\$|" followed by getCNameCN,
     * getCNameEN and getCCode joined by "|" and closed with ")". The first branch allows one
     * optional space between marker and number and the second allows none; both need a leading
     * digit, then digits, commas or spaces, one optional dot, and an optional suffix from a fixed
     * list of characters.
     */
    public final Pattern buildCurrencyPattern(CurrencyEntity c) {
        StringBuilder stringBuilder;
        String dollarEscaped;
        String dotEscaped;
        String escapedSymbols;
        String escapedUnits;
        String cSymbols = c.getCSymbols();
        // Escapes "$" and "." so they match literally and turns the ";"-separated list into regex
        // alternatives; a null list is skipped.
        if (cSymbols != null && (dollarEscaped = cSymbols.replace("$", "\\$")) != null
                && (dotEscaped = dollarEscaped.replace(".", "\\.")) != null) {
            escapedSymbols = dotEscaped.replace(";", "|");
        } else {
            escapedSymbols = null;
        }
        String prefix = "";
        if (escapedSymbols != null && escapedSymbols.length() != 0) {
            prefix = "(" + escapedSymbols;
        }
        String cUnits = c.getCUnits();
        if (cUnits != null && (dollarEscaped = cUnits.replace("$", "\\$")) != null
                && (dotEscaped = dollarEscaped.replace(".", "\\.")) != null) {
            escapedUnits = dotEscaped.replace(";", "|");
        } else {
            escapedUnits = null;
        }
        if (escapedUnits != null && escapedUnits.length() != 0) {
            // Units extend the symbols' open group with "|", or open the group themselves when
            // there were no symbols.
            if (prefix.length() == 0) {
                prefix = "(" + escapedUnits;
            } else {
                prefix = prefix + "|" + escapedUnits;
            }
        }
        // With no symbols or units the group opens bare; otherwise a trailing "|" separates the
        // markers from the names and code that always follow.
        if (prefix.length() == 0) {
            stringBuilder = new StringBuilder("(");
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(prefix);
            stringBuilder.append('|');
        }
        stringBuilder.append(c.getCNameCN());
        stringBuilder.append('|');
        stringBuilder.append(c.getCNameEN());
        stringBuilder.append('|');
        stringBuilder.append(c.getCCode());
        stringBuilder.append(')');
        String unionStr = stringBuilder.toString();
        // An amount with the currency marker either in front of it or after it
        Pattern pattern = Pattern.compile("(" + unionStr
                + "\\s?\\d(\\d|,|\\s)*\\.?(\\d|\\s)*(\u4e07|\u5341\u4e07|\u767e\u4e07|\u5343\u4e07|\u4ebf|\u5341\u4ebf|\u767e\u4ebf|\u5343\u4ebf)?)|(\\d(\\d|,|\\s)*\\.?(\\d|\\s)*(\u4e07|\u5341\u4e07|\u767e\u4e07|\u5343\u4e07|\u4ebf|\u5341\u4ebf|\u767e\u4ebf|\u5343\u4ebf)?"
                + unionStr + ")");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        return pattern;
    }

    /**
     * Creates PhoneNumberUtil.getInstance() once under this instance's lock and reuses it; the
     * context is only null-checked.
     */
    public final synchronized PhoneNumberUtil getPhoneNumUtil(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (this.phoneNumberUtil == null) {
            IntentLog.d("RegexSingleton", "createPhoneNumUtil");
            this.phoneNumberUtil = PhoneNumberUtil.getInstance();
        }
        PhoneNumberUtil util = this.phoneNumberUtil;
        Intrinsics.checkNotNull(util);
        return util;
    }

    /**
     * The lookup and the put are not under one lock, so two threads missing on the same code can
     * both build a pattern; the later put wins.
     */
    public final Pattern getCurrencyPattern(CurrencyEntity c) {
        Intrinsics.checkNotNullParameter(c, "c");
        Pattern pattern = this.patternCache.get(c.getCCode());
        if (pattern == null) {
            try {
                pattern = this.buildCurrencyPattern(c);
                this.patternCache.put(c.getCCode(), pattern);
            } catch (Exception e) {
                IntentLog.e("RegexSingleton", "getCurrencyPattern " + c.getCCode() + " failed. " + e.getMessage());
            }
        }
        return pattern;
    }

    /**
     * Returns the cached config's entities, or reads ointent_exchange_rate.json, caches the parsed
     * config and returns its entities. Returns null if the asset can't be opened or parsed, or if
     * Gson yields null (as for an empty file); the cache then stays empty, so the next call reads
     * the asset again.
     */
    public final synchronized List<CurrencyEntity> getCurrencyEntities(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        CurrencyConfig config = this.currencyConfig;
        if (config != null) {
            return config.getEntities();
        }
        try {
            InputStream stream = context.getAssets().open("ointent_exchange_rate.json");
            try {
                Type type = new TypeToken<CurrencyConfig>() {}.getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                InputStreamReader reader = new InputStreamReader(stream);
                try {
                    config = new Gson().fromJson(reader, type);
                    this.currencyConfig = config;
                    IntentLog.i("RegexSingleton", "read CurrencyConfig " + (config != null ? config.getVersion() : null));
                } catch (Throwable t) {
                    // Closes the reader with t as the primary exception, then rethrows so the
                    // outer block closes the stream too.
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                CloseableKt.closeFinally(reader, null);
            } catch (Throwable t) {
                CloseableKt.closeFinally(stream, t);
                throw t;
            }
            CloseableKt.closeFinally(stream, null);
        } catch (Exception e) {
            IntentLog.e("RegexSingleton", "read err. " + e);
        }
        return config != null ? config.getEntities() : null;
    }

    /**
     * Same load-once flow as getCurrencyEntities, reading tel_phone_cn.json into phoneConfig and
     * returning its phone list, or null on failure.
     */
    public final synchronized List<PhoneEntity> getPhoneEntities(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PhoneConfig config = this.phoneConfig;
        if (config != null) {
            return config.getPhones();
        }
        try {
            InputStream stream = context.getAssets().open("tel_phone_cn.json");
            try {
                Type type = new TypeToken<PhoneConfig>() {}.getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                InputStreamReader reader = new InputStreamReader(stream);
                try {
                    config = new Gson().fromJson(reader, type);
                    this.phoneConfig = config;
                    IntentLog.i("RegexSingleton", "readPhone " + (config != null ? config.getVersion() : null));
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
        } catch (Exception e) {
            IntentLog.e("RegexSingleton", "readPhone err. " + e);
        }
        return config != null ? config.getPhones() : null;
    }

    /**
     * The next getCurrencyEntities call rereads the asset; compiled patterns already in
     * patternCache are kept.
     */
    public final synchronized void clearCurrencyConfig() {
        this.currencyConfig = null;
    }

    public final synchronized void clearPhoneConfig() {
        this.phoneConfig = null;
    }

    public static final class RegexSingletonCompanion {
        public RegexSingletonCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The first call runs RegexSingletonFactory under the Lazy's lock; later calls return that
         * same instance.
         */
        public final RegexSingleton getInstance() {
            return (RegexSingleton) RegexSingleton.getInstanceHolder().getValue();
        }

        public RegexSingletonCompanion() {}
    }
}
