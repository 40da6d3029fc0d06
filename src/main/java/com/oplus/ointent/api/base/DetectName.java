package com.oplus.ointent.api.base;

/**
 * Names of the detection modules
 */
public final class DetectName {
    /**
     * Only constants live here, and the private constructor leaves INSTANCE as the sole instance.
     */
    public static final DetectName INSTANCE = new DetectName();


    /**
     * E-mail detection
     */
    public static final String DETECT_EMAIL = "EmailDetector";

    /**
     * Book detection
     */
    public static final String DETECT_BOOK = "BookDetector";

    /**
     * Token string detection
     */
    public static final String DETECT_TOKEN = "TokenDetector";

    /**
     * Language identification for translation
     */
    public static final String DETECT_TRANSLATE = "LanIDDetector";

    /**
     * Phone number detection
     */
    public static final String DETECT_TEL_PHONE = "TelPhoneDetector";

    /**
     * NER semantics detection
     */
    public static final String DETECT_NER = "NerIntentDetector";

    /**
     * Schedule detection
     */
    public static final String DETECT_SCHEDULE = "ScheduleIntentDetector";

    /**
     * Units detection
     */
    public static final String DETECT_UNIT = "UnitDetector";

    /**
     * Currency rate detection
     */
    public static final String DETECT_CURRENCY_RATE = "CurrencyRateDetector";

    /**
     * Web URL detection
     */
    public static final String DETECT_WEB_URL = "WebUrlDetector";

    /**
     * Address detection
     */
    public static final String DETECT_ADDRESS = "AddressIntentDetector";

    /**
     * unknown result
     */
    public static final String UNKNOWN = "unknown";


    private DetectName() {
    }
}
