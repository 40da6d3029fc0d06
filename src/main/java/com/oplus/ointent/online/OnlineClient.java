/*
 * Keeps one lazily created client. On its first init with internet access allowed, it builds a
 * remote config controller, subscribes to the list of disabled intent types and starts a token
 * update. The subscription callback replaces the disabled array each time it delivers a list, and
 * getOnlineDisabled returns whatever array is current, which is empty before any delivery. init
 * also checks the saved token through TokenHandler until a stored flag records a pass, and tells
 * TokenClient whether that check failed. The internet flag is stored on every init call and can be
 * changed later through its setter.
 */
package com.oplus.ointent.online;

import android.content.Context;

import cloudconfig.CloudConfigCtrl;
import cloudconfig.Environment;

import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.utils.IntentLog;

import app.upgrade.config.ConfigCode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import app.threading.Observable;

import cloudconfig.params.AppInfo;

import kotlin.jvm.functions.Function1;

import app.retry.CloudRetryPolicy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnlineClient {

    private OnlineClient() {
    }

    private final static String TAG = "OnlineClient";

    private volatile boolean enableAccessInternet = true;

    private CloudConfigCtrl cloudConfig;

    private final static String REGION_CODE = "CN";

    private final static String CONFIG_CODE_INTENT_DISABLED = "ointent_disabled_list";

    private IntentType[] disabled = new IntentType[0]; /// disable的意图列表

    public final IntentType[] getOnlineDisabled() {
        return this.disabled;
    }

    public final boolean getEnableAccessInternet() {
        return this.enableAccessInternet;
    }

    public final void setEnableAccessInternet(boolean enable) {
        this.enableAccessInternet = enable;
    }

    private final static long RETRY_TIME = 1 * 60L;
    private final static int RETRY_NUM = 1;

    /// 初始化云控配置，并按本地token检查结果更新token
    public final synchronized void init(Context context, boolean accessInternet, boolean isTest)
            throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(context, "context");
        this.enableAccessInternet = accessInternet;
        // The builder runs only while no controller exists and access is allowed, so a call with
        // access off leaves a later call free to build it. Once the controller is built, later
        // calls only update the flag. synchronized keeps concurrent calls from building it twice.
        if (this.cloudConfig == null && accessInternet) {
            CloudConfigCtrl.Builder builder = new CloudConfigCtrl.Builder()
                    .setEnvironment(Environment.RELEASE)
                    .setParams(new AppInfo(REGION_CODE))
                    .setProductId("mdp_1682")
                    .setDebuggable(true)
                    .setRetryPolicy(new CloudRetryPolicy(OnlineClient.RETRY_NUM, OnlineClient.RETRY_TIME));
            cloudConfig = builder.build(context);
            updateDisabled();

            TokenClient.Companion.setIS_TEST_ENV(isTest);
            //init sharepreference
            TokenHandler handler = TokenHandler.INSTANCE;
            boolean checkTag = handler.getCheckTag(context);
            // Stays true when the stored flag shows an earlier pass, so the file is read only
            // until the check first succeeds. A failed check stores false and is repeated on the
            // next init that builds the controller.
            boolean isTokenUpdate = true;
            if (!checkTag) {
                isTokenUpdate = handler.checkLocalToken(context);
                IntentLog.i(TAG, "init checkLocalToken:" + isTokenUpdate);
                handler.setCheckTag(context, isTokenUpdate);
            }
            // The first argument is true only when the check ran on this call and failed.
            TokenClient.Companion.getInstance(context).updateTokenDiscrete(!isTokenUpdate, null);
        }
    }

    /// 更新disabled的意图列表
    private final void updateDisabled() {
        try {
            // With no controller or no config entry, nothing is subscribed and the disabled array
            // keeps its current value.
            ConfigCode config = cloudConfig != null ? cloudConfig.getCodeConfig("ointent_disabled_list") : null;
            Observable observable = config != null ? config.observe(String.class) : null;
            if (observable != null) {
                final class DisabledListCallback extends Lambda<Unit> implements Function1<List<String>, Unit> {

                    DisabledListCallback() {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(List<String> r) {
                        Intrinsics.checkNotNullParameter(r, "r");
                        // Each name maps through IntentType.valueOf, and names it rejects become
                        // UNKNOWN with a warning, so the array keeps the list's length and order.
                        // For example, one known name followed by one unknown name gives that type
                        // followed by UNKNOWN.
                        disabled = (IntentType[]) ((Collection) r.stream().map((value) -> {
                            IntentType type;
                            try {
                                Intrinsics.checkNotNull(value);
                                type = IntentType.valueOf(value);
                            } catch (Throwable e) {
                                IntentLog.w("OnlineClient", "updateDisabled valueOf " + value +
                                        " warning. " + e.getMessage());
                                type = IntentType.UNKNOWN;
                            }
                            return type;
                        }).collect(Collectors.toList())).toArray(new IntentType[0]);
                        String value = Arrays.toString(disabled);
                        Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
                        IntentLog.i(TAG, "updateDisabled success. " + value);
                        return Unit.INSTANCE;
                    }
                }

                // Handles errors that the subscription reports; failures while setting up the
                // subscription are caught by the outer catch instead.
                Function1<Throwable, Unit> onError = (it) -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    IntentLog.e(TAG, "updateDisabled failed in. " + it.getMessage());
                    return Unit.INSTANCE;
                };
                observable.subscribeNow(new DisabledListCallback(), onError);
            }
            return;
        } catch (Throwable e) {
            IntentLog.e(TAG, "updateDisabled failed out. " + e.getMessage());
        }
    }

    /**
     * SYNCHRONIZED mode runs the constructor at most once, even when first calls race.
     */
    private static final Lazy<OnlineClient> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            () -> new OnlineClient());

   public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final OnlineClient getINSTANCE() {
            return lazyInstance.getValue();
        }
    }
   public static final Companion Companion = new Companion(null);

}
