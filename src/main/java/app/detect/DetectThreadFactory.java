/*
 * Names each new thread "Detect-" followed by a counter that starts at 0 and rises by one per
 * thread.
 */
package app.detect;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

/**
 * Detector thread factory.
 */
public final class DetectThreadFactory implements ThreadFactory {
    public int threadCount = 0;

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, "Detect-" + (threadCount++));
    }
}
