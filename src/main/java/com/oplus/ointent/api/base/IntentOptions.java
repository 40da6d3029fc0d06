/*
 * Holds the settings that steer one detection request: several feature switches and a list of
 * intent types to leave out. Detectors read the disabled list through the options carried by the
 * input, and BaseDetectChain.checkDisable skips a detector only when every type it supports is in
 * that list. addDisabled merges more types into the list without duplicates, and copy gives a
 * separate options object with the same values.
 */
package com.oplus.ointent.api.base;

import com.oplus.ointent.api.config.IntentType;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Intent optimization options
 */
public final class IntentOptions {
    public static final Companion Companion = new Companion();

    /**
     * One shared, mutable instance; calling a setter on it changes the defaults seen by every
     * caller that uses it.
     */
    public static final IntentOptions DEFAULT_OPTIONS = new IntentOptions();

    /**
     * The optimization switch, on by default
     */
    private boolean optimize = true;

    /**
     * Blacklist options, skip some detection results
     */
    private IntentType[] disabled;

    /**
     * once test, only the first matched type of intent is returned
     */
    private boolean enableOnce;

    /**
     * Second token detection, on by default
     */
    private boolean fullTokenSecondDetect = true;

    /**
     * Enhanced Chinese filter of the language identification, on by default
     */
    private boolean enhanceLanZHFilter = true;

    /**
     * Currency rate detection filters currency symbols, off by default
     */
    private boolean currencyRateFilterSymbols;

    public IntentOptions() {
    }

    /**
     * Stays null until set or added to; checkDisable treats null or an empty array as nothing
     * disabled.
     */
    public final IntentType[] getDisabled() {
        return this.disabled;
    }

    public final void setDisabled(IntentType[] disabled) {
        this.disabled = disabled;
    }

    public final boolean getOptimize() {
        return this.optimize;
    }

    public final void setOptimize(boolean optimize) {
        this.optimize = optimize;
    }

    public final boolean getEnableOnce() {
        return this.enableOnce;
    }

    public final void setEnableOnce(boolean enableOnce) {
        this.enableOnce = enableOnce;
    }

    public final boolean getFullTokenSecondDetect() {
        return this.fullTokenSecondDetect;
    }

    public final void setFullTokenSecondDetect(boolean fullTokenSecondDetect) {
        this.fullTokenSecondDetect = fullTokenSecondDetect;
    }

    public final boolean getEnhanceLanZHFilter() {
        return this.enhanceLanZHFilter;
    }

    public final void setEnhanceLanZHFilter(boolean enhanceLanZHFilter) {
        this.enhanceLanZHFilter = enhanceLanZHFilter;
    }

    public final boolean getCurrencyRateFilterSymbols() {
        return this.currencyRateFilterSymbols;
    }
    public final void setCurrencyRateFilterSymbols(boolean currencyRateFilterSymbols) {
        this.currencyRateFilterSymbols = currencyRateFilterSymbols;
    }

    @Override
    public String toString() {
        return "IntentOptions(optimize = " + this.optimize + ", disabled = " + Arrays.toString(this.disabled) + ", enableOnce = " + this.enableOnce + ", fullTokenSecondDetect = " + this.fullTokenSecondDetect + ", enhanceLanZHFilter = " + this.enhanceLanZHFilter + ", currencyRateFilterSymbols = " + this.currencyRateFilterSymbols + ")";
    }

    /**
     * With no list yet, the given array is adopted as is, without copying or removing duplicates.
     * Otherwise the existing types come first in their order, then each new type not already
     * present, so [A, B] plus [B, C] gives [A, B, C].
     */
    public final void addDisabled(IntentType[] outDisabled) {
        if (this.disabled == null) {
            this.disabled = outDisabled;
            return;
        }

        ArrayList list = new ArrayList();

        IntentType[] disabled = this.disabled;
        if (disabled != null) {
            for (IntentType type : disabled) {
                if (!list.contains(type)) {
                    list.add(type);
                }
            }
        }

        for (IntentType type : outDisabled) {
            if (!list.contains(type)) {
                list.add(type);
            }
        }

        // Builds a new typed array, so an array passed in earlier is never written to.
        this.disabled = (IntentType[]) list.toArray(new IntentType[0]);
    }

    public final IntentOptions copy() {
        IntentOptions newOptions = new IntentOptions();
        newOptions.optimize = this.optimize;
        // The copy shares the same disabled array. Because setDisabled and addDisabled replace the
        // reference rather than writing into the array, changing one object's list this way leaves
        // the other's as it was.
        newOptions.disabled = this.disabled;
        newOptions.enableOnce = this.enableOnce;
        newOptions.fullTokenSecondDetect = this.fullTokenSecondDetect;
        newOptions.enhanceLanZHFilter = this.enhanceLanZHFilter;
        newOptions.currencyRateFilterSymbols = this.currencyRateFilterSymbols;
        return newOptions;
    }

    /**
     * Gives static-style access to DEFAULT_OPTIONS through the single Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public final IntentOptions getDEFAULT_OPTIONS() {
            return IntentOptions.DEFAULT_OPTIONS;
        }
    }
}
