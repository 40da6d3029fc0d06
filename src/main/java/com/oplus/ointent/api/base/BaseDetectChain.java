package com.oplus.ointent.api.base;

import android.content.Context;

import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;
import com.oplus.ointent.api.config.IntentType;
import com.oplus.ointent.api.utils.IntentLog;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base detector of the chain of responsibility. Holds the context, the name, the supported types
 * and the next detector of the chain.
 */
public abstract class BaseDetectChain implements IDetectChain {
    private final Context context;

    private final String name;

    private IDetectChain next;

    private ArrayList<IntentType> supportList;

    public BaseDetectChain(Context context, String name) {
        this.context = context;
        this.name = name;
        this.supportList = new ArrayList<>();
    }

    /**
     * Passes the input on to the next detector unless the interceptor interrupts it
     *
     * @param input  subject
     * @param output result
     */
    @Override
    public void detectAll(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        // An interrupting interceptor stops the walk here, so no later detector in the chain sees
        // this input.
        IIntentInterceptor interceptor = input.getInterceptor();
        if (interceptor != null && interceptor.isInterrupt(input, output, getName())) {
            IntentLog.w(getName(), "detectAll interrupt");
            return;
        }
        IDetectChain next = getNext();
        if (next != null) {
            next.detectAll(input, output);
        }
    }

    /**
     * Passes the input on to the next detector only while the output is still empty
     *
     * @param input  subject
     * @param output result
     */
    @Override
    public void detectOnce(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException {
        // Forwarding only while the output is empty means the first detector to record a result
        // ends the walk.
        if (output.isEmpty()) {
            IDetectChain next = getNext();
            if (next != null) {
                next.detectOnce(input, output);
            }
        }
    }

    /**
     * Check whether the input is empty or already fully matched
     *
     * @param input  subject
     * @param output result
     * @return Whether to skip this module
     */
    public final boolean checkSkip(IntentInput input, IntentOutput output) {
        boolean empty = false;

        // Empty input protection
        if (input.getInputText().length() == 0) {
            empty = true;
        }
        // Empty text records code 1 (IntentCode.CODE_TEXT_EMPTY) under this detector's name before
        // skipping.
        if (empty) {
            output.setDetectCode(this.getName(), 1);
        }

        // Also skips when the output already matches the whole input text, because there is
        // nothing left to find.
        return empty || output.hasAllMatch(input.getInputText());
    }

    /**
     * Check whether this module has no supported types or all of them are disabled
     *
     * @param input subject
     * @return Whether this module is disabled
     */
    public boolean checkDisable(IntentInput input) {
        // A detector with no supported types is always treated as disabled.
        if (this.supportList.isEmpty()) {
            return true;
        }

        IntentType[] disabled = input.getOptions().getDisabled();
        if (disabled == null || disabled.length == 0) {
            return false;
        }

        // Disabled only when every supported type is blacklisted. For example, supports [A, B]
        // with disabled [A] returns false.
        for (IntentType it : this.supportList) {
            if (!Arrays.asList(disabled).contains(it)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Update thread name
     */
    public final void updateThreadName() {
        Throwable error = null;
        try {
            // For example, the name "EmailDetector" gives the thread name "De-EmailDetector".
            Thread.currentThread().setName("De-" + getName());
        } catch (Throwable e) {
            error = e;
        }

        // A failed rename is only logged and never stops detection.
        if (error != null) {
            IntentLog.e(getName(), "updateThreadName: Error: " + error);
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returns the live list, so changes made through it alter this detector's supports.
     */
    public final ArrayList<IntentType> getSupportList() {
        return this.supportList;
    }

    public final void setSupportList(ArrayList<IntentType> supportList) {
        this.supportList = supportList;
    }

    @Override
    public synchronized void setSupports(List<? extends IntentType> typeList) {
        // Replaces the contents in place rather than swapping the list, under this object's lock.
        this.supportList.clear();
        this.supportList.addAll(typeList);
    }

    @Override
    public void setNext(IDetectChain next) {
        this.next = next;
    }

    @Override
    public IDetectChain getNext() {
        return this.next;
    }

    @Override
    public String toString() {
        // Recurses through next, so it prints the rest of the chain, ending in "null".
        return getName() + " -> " + getNext();
    }
}
