/*
 * Contract for a detection scene: createRequest builds the paired input and output for a text, and
 * detect fills that output from the input.
 */
package app.detect;

import com.oplus.ointent.api.base.IntentOptions;
import com.oplus.ointent.api.config.IntentInput;
import com.oplus.ointent.api.config.IntentOutput;

import kotlin.Pair;

import java.security.NoSuchAlgorithmException;

public interface Scene {

    void detect(IntentInput input, IntentOutput output) throws NoSuchAlgorithmException;

    Pair<IntentInput, IntentOutput> createRequest(String text, IntentOptions options);
}
