/*
 * Keeps one shared registry and factory for text-detection scenes and detector chains. Callers
 * reach the single instance through Companion.getInstance, and getOrCreateDetector caches one
 * Scene per name. createChain and createDetectorList turn intent types into detectors in three
 * steps: detectorNameOf maps each type to a detector name, groupByDetector groups the types in
 * first-seen order, and createDetector builds a detector for each name. init2 must run first,
 * because it stores the context and config that every scheduled trigger reads when it fires, and
 * it owns the trigger scheduler that the disconnect callback reuses to re-arm a trigger.
 * getExecutor lazily supplies a shared cached thread pool.
 */
package app.detect;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.schedule.ScheduleIntentDetector;

import book.BookDetector;

import com.oplus.ointent.api.base.IDetectChain;
import com.oplus.ointent.api.base.UnknownDetector;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.utils.IntentLog;
import com.oplus.ointent.api.utils.Utils;
import com.oplus.ointent.online.OnlineClient;
import com.oplus.ointent.regex.rate.CurrencyRateDetector;
import com.oplus.ointent.regex.tel.TelPhoneDetector;
import com.oplus.ointent.token.TokenDetector;

import detect.address.AddressIntentDetector;
import engine.AddressEngine;
import intent.detect.EmailDetectChain;
import intent.value.UnitDetector;
import lanid.LanIDDetector;
import ner.NerIntentDetector;
import settings.SceneConfig;
import weburl.WebUrlDetector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SceneManager {
    private final static String TAG = "SceneManager";
    public static final Companion Companion = new Companion();
    /**
     * Built on the first getValue call under the synchronized lazy mode, so concurrent first
     * callers of Companion.getInstance share one SceneManager made by InstanceFactory.
     */
    public static final kotlin.Lazy<SceneManager> instanceLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.instance);

    /**
     * getSupportedTypes returns this array itself, not a copy.
     */
    public static final IntentType[] supportedTypes = {IntentType.TOKEN, IntentType.EMAIL, IntentType.WEB_URL, IntentType.PHONE,
            IntentType.BOOK, IntentType.CURRENCY_RATE, IntentType.ID_NUM, IntentType.BANK_NUM, IntentType.NER, IntentType.SCHEDULE,
            IntentType.ADDRESS, IntentType.TRANSLATE};

    /**
     * Scenes keyed by scene name; only getOrCreateDetector adds entries, and this class never
     * removes them.
     */
    public final ConcurrentHashMap<String, Scene> detectors = new ConcurrentHashMap<>();
    /**
     * Set by init2 and read when a scheduled trigger runs or the service disconnects; while it is
     * null, both return without triggering.
     */
    public SceneConfig config;
    public Context context;
    /**
     * Single-thread scheduler that init2 creates when the init trigger is enabled and that
     * stopScheduler clears; scheduleTrigger does nothing while it is null.
     */
    public ScheduledExecutorService scheduler;

    public ExecutorService executor;

    /**
     * Handed to the address engine on each trigger; only i(), the disconnect callback, acts, and
     * the other two callbacks ignore their calls.
     */
    public com.oplus.rensalia.core.callback.b_2 triggerCallback = new com.oplus.rensalia.core.callback.b_2() {
        @Override // com.oplus.rensalia.core.callback.b_2
        public void a() {
        }

        @Override // com.oplus.rensalia.core.callback.b_2
        public void b(int status) {
        }

        @Override // com.oplus.rensalia.core.callback.b_2
        public void i() {
            IntentLog.d(TAG, "onServiceDisconnect");
            SceneConfig cfg = config;
            if (cfg == null) {
                return;
            }

            // Re-arms a trigger with source 1 after getDisconnectDelay seconds; if init2 stopped
            // the scheduler or never created it, scheduleTrigger drops the request.
            if (cfg.isDisconnectTriggerEnabled()) {
                scheduleDelay(SceneManager.this, cfg.getDisconnectDelay(), 1);
            }
        }
    };

    public SceneManager() {
    }

    @NonNull
    public static IntentType[] getSupportedTypes() {
        return supportedTypes;
    }

    /**
     * Create a detector chain.
     *
     * @param typeList IntentType array.
     * @param context  Context.
     * @return The detectors chain.
     */
    public IDetectChain createChain(@NonNull IntentType[] typeList, @NonNull Context context) {
        IDetectChain chain = null;
        IDetectChain last = null;
        // Entries come from groupByDetector in first-seen order, so the chain follows typeList:
        // [TOKEN, PHONE, NER] yields TokenDetector, then TelPhoneDetector, then NerIntentDetector.
        for (Map.Entry<String, ArrayList<IntentType>> item : groupByDetector(typeList).entrySet()) {
            IDetectChain detector = createDetector(item.getKey(), context);
            // The first detector becomes the head, and each later one is linked after the previous
            // one, which last tracks.
            if (chain != null) {
                if (last != null) {
                    last.setNext(detector);
                }
            } else {
                chain = detector;
            }
            if (item.getValue() != null && !item.getValue().isEmpty()) {
                detector.setSupports(item.getValue());
            }
            last = detector;
        }
        IntentLog.d(TAG, "createChain (" + chain + ")");
        // Null when typeList is empty, because the loop produced no detector.
        return chain;
    }

    /**
     * Create detector instance by detector name.
     *
     * @param name    Detector class name.
     * @param context Context.
     * @return Create detector instance.
     */
    @NonNull
    public IDetectChain createDetector(String name, Context context) {
        // The names match those that detectorNameOf returns, and every call constructs a new
        // detector; any other name, including "unknown" for IntentType.UNKNOWN, falls through to
        // UnknownDetector.
        switch (name) {
            case "UnitDetector":
                return new UnitDetector(context);
            case "TelPhoneDetector":
                return new TelPhoneDetector(context);
            case "CurrencyRateDetector":
                return new CurrencyRateDetector(context);
            case "AddressIntentDetector":
                return new AddressIntentDetector(context);
            case "NerIntentDetector":
                return new NerIntentDetector(context);
            case "LanIDDetector":
                return new LanIDDetector(context);
            case "TokenDetector":
                return new TokenDetector(context);
            case "EmailDetector":
                return new EmailDetectChain(context);
            case "ScheduleIntentDetector":
                return new ScheduleIntentDetector(context);
            case "WebUrlDetector":
                return new WebUrlDetector(context);
            case "BookDetector":
                return new BookDetector(context);
        }
        return new UnknownDetector(context);
    }
    
    @NonNull
    public List<IDetectChain> createDetectorList(@NonNull IntentType[] typeList, @NonNull Context context) {
        List<IDetectChain> detectors = new ArrayList<>();
        for (Map.Entry<String, ArrayList<IntentType>> item : groupByDetector(typeList).entrySet()) {
            IDetectChain detector = createDetector(item.getKey(), context);
            if (item.getValue() != null && !item.getValue().isEmpty()) {
                detector.setSupports(item.getValue());
            }
            detectors.add(detector);
        }
        IntentLog.d(TAG, "createsDetectorList (" + detectors + ")");
        return detectors;
    }

    /**
     * 创建检测处理对象
     *
     * @param name  文本检测类型名称
     * @param types 需要处理的类型列表（暂时只给默认类型使用）
     */
    @NonNull
    public synchronized Scene getOrCreateDetector(@NonNull Context context, @NonNull String name,
                                                  @Nullable IntentType[] types) {
        // The method is synchronized, so two callers asking for an uncached name cannot build two
        // scenes; the one stored here serves every later call.
        Scene scene = detectors.get(name);
        if (scene == null) {
            switch (name) {
                case "DEFAULT":
                    scene = new DefaultScene(context);
                    break;
                case "SCREEN_OCR":
                    scene = new ScreenOcrDetector(context);
                    break;
                case "CLIPBOARD":
                    scene = new ClipboardScene(context);
                    break;
                case "OCR_NER":
                    scene = new OcrNerScene(context);
                    break;
                default:
                    // types is used only here, and only on the first call for a name; later calls
                    // with other types get the cached scene unchanged.
                    scene = new OnceScene(context, name, types);
            }
            detectors.put(name, scene);
        }
        return scene;
    }

    public Scene getDetector(@NonNull IntentSource scene, @NonNull Context context) {
        // The enum constant's name is the cache key, so a constant named like a switch case gets
        // that scene type and any other gets a OnceScene with null types.
        return getOrCreateDetector(context, scene.name(), null);
    }

    public synchronized void stopScheduler() {
        if (scheduler != null && !scheduler.isShutdown()) {
            try {
                if (scheduler != null) {
                    scheduler.shutdown();
                }
            } catch (Exception e) {
                // shutdown failures are ignored
            } finally {
                // The field is cleared even if shutdown throws, so the next init2 with the init
                // trigger enabled creates a fresh scheduler.
                scheduler = null;
            }
        }
    }

    @NonNull
    public synchronized ExecutorService getExecutor() {
        if (executor == null) {
            // Created on the first call and reused afterwards; DetectThreadFactory names the
            // threads Detect-0, Detect-1 and so on.
            executor = Executors.newCachedThreadPool(new DetectThreadFactory());
        }
        return executor;
    }

    /**
     * Get detector name from the IntentType one by one.
     *
     * @param type Detect intent-type.
     * @return Return the detector name.
     */
    public String detectorNameOf(IntentType type) {
        // A null type throws NullPointerException from the switch, and an enum value not listed
        // here throws NoWhenBranchMatchedException.
        switch (type) {
            case BOOK:
                return "BookDetector";
            case PHONE:
                return "TelPhoneDetector";
            case EMAIL:
                return "EmailDetector";
            case WEB_URL:
                return "WebUrlDetector";
            case CURRENCY_RATE:
                return "CurrencyRateDetector";

            case SCHEDULE:
            case SCHEDULE_ALL:
            case SCHEDULE_COMPAT:
                return "ScheduleIntentDetector";

            // ADDRESS is grouped with the NER types under NerIntentDetector.
            case ADDRESS:
                return "NerIntentDetector";

            case NER:
            case NAME:
            case ID_NUM:
            case BANK_NUM:
            case FIGHT_NUM:
            case TRAIN_NUM:
            case EXPRESS_NUM:
                return "NerIntentDetector";

            case TOKEN:
                return "TokenDetector";

            case TRANSLATE:
                return "LanIDDetector";

            case UNIT_PRESSURE:
            case UNIT_SPEED:
            case UNIT_POWER:
            case UNIT_TEMPERATURE:
            case UNIT_VOLUME:
            case UNIT_AREA:
            case UNIT_LENGTH:
            case UNIT_WEIGHT:
                return "UnitDetector";

            // No createDetector case matches "unknown", so this type yields an UnknownDetector.
            case UNKNOWN:
                return "unknown";

            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Nullable
    public IntentType[] loadOnlineDisabledTypes() {
        // Returns null both when the client reports nothing and when any Throwable is thrown, so
        // callers cannot tell these cases apart.
        IntentType[] disabledTypes = null;
        try {
            disabledTypes = OnlineClient.Companion.getINSTANCE().getOnlineDisabled();
        } catch (Throwable throwable) {
            // the online client is optional, a failure means nothing is disabled
        }
        return disabledTypes;
    }

    public synchronized void init2(@NonNull Context ctx, SceneConfig cfg, boolean preHandleSupported, boolean onceDetectSupported) {
        // Context and config are stored before any trigger is scheduled, because the scheduled
        // task reads these fields when it runs.
        context = ctx;
        config = cfg;

        if (cfg != null && cfg.isInitTriggerEnabled()) {
            if (scheduler == null) {
                // One thread named "SceneManager-Trigger" runs every delayed trigger.
                scheduler = Executors.newScheduledThreadPool(1, r -> new Thread(r, TAG + "-Trigger"));
            }

            // Fires after getInitDelay seconds with source 0.
            scheduleTrigger(cfg.getInitDelay(), 0);
        } else {
            // With a null config or the init trigger off, the scheduler is shut down, which also
            // turns later disconnect triggers into no-ops.
            stopScheduler();
        }

        try {
            // A failure here is logged as a warning, and the trigger setup above stays in place.
            OnlineClient.Companion.getINSTANCE().init(ctx, preHandleSupported, onceDetectSupported);
        } catch (Throwable e) {
            IntentLog.w(TAG, "init OnlineClient failed. " + e.getMessage());
        }
    }

    /*
     * Group the intent-types by detector name.
     */
    public LinkedHashMap<String, ArrayList<IntentType>> groupByDetector(IntentType[] types) {
        // LinkedHashMap keeps detector names in the order their first type appears, and that order
        // sets the chain order; for example, [PHONE, NER, ID_NUM, PHONE] gives {TelPhoneDetector:
        // [PHONE], NerIntentDetector: [NER, ID_NUM]}.
        LinkedHashMap<String, ArrayList<IntentType>> detectors = new LinkedHashMap<>();
        for (IntentType type : types) {
            String key = detectorNameOf(type);
            ArrayList<IntentType> list = detectors.get(key);
            if (list == null) {
                list = new ArrayList<>();
                detectors.put(key, list);
            }
            // Repeated types are dropped, so the second PHONE in the example adds nothing.
            if (!list.contains(type)) {
                list.add(type);
            }
        }
        return detectors;
    }

    public static void scheduleDelay(SceneManager manager, long tm, int source) {
        // A static entry point that lets the disconnect callback reach scheduleTrigger on the
        // outer instance.
        manager.scheduleTrigger(tm, source);
    }

    /*
     * Source 0 is the trigger after init, source 1 the trigger after the service disconnected.
     */
    public synchronized void scheduleTrigger(final long t, int source) {
        // The delay t is in seconds; the local copy keeps the null check and the schedule call on
        // the same scheduler object.
        ScheduledExecutorService executorService = scheduler;
        if (executorService == null) {
            return;
        }

        // Every condition is checked when the task runs, not when it is scheduled, so a config
        // replaced by a later init2 decides whether this trigger fires.
        executorService.schedule(() -> {
            SceneConfig cfg = config;
            if (cfg == null) {
                return;
            }

            int sdk = Build.VERSION.SDK_INT;
            // Devices below the config's minimum SDK level never trigger.
            if (sdk < cfg.getMinSdk()) {
                IntentLog.w(TAG, "triggerDelay cancel for os " + sdk + " <= " + cfg.getMinSdk());
                return;
            }

            Context ctx = context;
            if (ctx == null) {
                return;
            }

            // Each source is gated by its own flag from the current config.
            if (source == 0 && !cfg.isInitTriggerEnabled()) {
                return;
            }
            if (source == 1 && !cfg.isDisconnectTriggerEnabled()) {
                return;
            }

            final int start = Utils.parseHourMinute(cfg.getStartTime());
            final int end = Utils.parseHourMinute(cfg.getEndTime());

            // A negative parse result for either end stops the task without triggering.
            if (start < 0 || end < 0) {
                return;
            }

            int cur = Utils.getCurHourMinute();
            // Both ends are inclusive; because the test is start <= cur <= end, a window whose
            // start is later than its end never matches.
            if (start <= cur && cur <= end) {
                AddressEngine.Companion.getInstance().trigger(ctx, cfg.getTriggerConfig(), IntentLog.isDebugMode(), triggerCallback);
            }
        }, t, TimeUnit.SECONDS);
    }

    public static final class Companion {
        public Companion() {
        }

        public final SceneManager getInstance() {
            // Returns the lazily built shared instance.
            return instanceLazy.getValue();
        }

        public final IntentType[] getSupportedTypes() {
            return SceneManager.getSupportedTypes();
        }
    }
}
