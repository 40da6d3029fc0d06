package com.oplus.ointent.api.base;

/**
 * Record the status code in output.
 */
public final class IntentCode {
    public static final IntentCode INSTANCE = new IntentCode();

    public static final int NONE = 0;
    /**
     * Matches the 1 that checkSkip records for empty input text.
     */
    public static final int CODE_TEXT_EMPTY = 1;

    private IntentCode() {
    }
}
