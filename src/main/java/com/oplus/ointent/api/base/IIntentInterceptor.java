package com.oplus.ointent.api.base;

import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;

/**
 * Intent interceptor
 */
public interface IIntentInterceptor {
    /**
     * Is it interrupted
     *
     * @param input  IntentInput
     * @param output IntentOutput
     * @param name   name of the calling detector
     * @return whether interrupted, if not, continue processing
     */
    boolean isInterrupt(IntentInput input, IntentOutput output, String name);
}
