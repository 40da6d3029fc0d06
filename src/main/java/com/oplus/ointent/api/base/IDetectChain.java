package com.oplus.ointent.api.base;

import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;

import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Chain of responsibility detection interface, entry interface for a layer of detection
 *
 * @see BaseDetectChain
 */
public interface IDetectChain {
    /**
     * Detect all matching intents along the chain
     *
     * @param input  subject
     * @param output result
     */
    void detectAll(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException;

    /**
     * Detect along the chain until a first result is found
     *
     * @param input  subject
     * @param output result
     */
    void detectOnce(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException;

    /**
     * Initialize resources
     */
    void init();

    /**
     * Release the internal resources
     */
    void release();

    /**
     * Get detection ID
     */
    String getName();

    /**
     * Set the supported types
     */
    void setSupports(List<? extends IntentType> typeList);

    /**
     * Set the next detection job
     */
    void setNext(IDetectChain next);

    /**
     * Get the next detection job
     */
    IDetectChain getNext();
}
