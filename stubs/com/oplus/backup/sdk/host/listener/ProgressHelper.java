/*
 * Writes progress and result values into a Bundle under fixed keys; putFailedInfo sets code,
 * message and description together.
 */
package com.oplus.backup.sdk.host.listener;

import android.os.Bundle;

/** Stand-in for the backup host SDK's keys of the progress and result bundles that plugins fill. */
public final class ProgressHelper {
    public static final String PREVIEW_DATA_SIZE = "preview_data_size";
    public static final String MAX_COUNT = "max_count";
    public static final String COMPLETED_COUNT = "completed_count";
    public static final String BR_RESULT = "br_result";
    public static final String ERROR_CODE = "error_code";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String ERROR_DESCRIPTION = "error_description";

    private ProgressHelper() {
    }

    public static void putPreviewDataSize(Bundle bundle, long size) {
        bundle.putLong(PREVIEW_DATA_SIZE, size);
    }

    public static void putMaxCount(Bundle bundle, int count) {
        bundle.putInt(MAX_COUNT, count);
    }

    public static void putCompletedCount(Bundle bundle, int count) {
        bundle.putInt(COMPLETED_COUNT, count);
    }

    /** 1 done, 2 failed, 3 cancelled. */
    public static void putBRResult(Bundle bundle, int result) {
        bundle.putInt(BR_RESULT, result);
    }

    public static void putFailedInfo(Bundle bundle, int code, String message, String description) {
        bundle.putInt(ERROR_CODE, code);
        bundle.putString(ERROR_MESSAGE, message);
        bundle.putString(ERROR_DESCRIPTION, description);
    }
}
