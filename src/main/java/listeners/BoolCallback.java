/*
 * A single-method callback that delivers one boolean result.
 */
package listeners;

public interface BoolCallback {
    void onResult(boolean result);
}
