package q5;

import android.content.res.Configuration;

/**
 * Stand-in for the vendor configuration helper: the icon settings packed into a configuration.
 * A stock configuration carries none, so the packed value is 0.
 */
public final class ConfigurationUtils {
    private ConfigurationUtils() {
    }

    public static long getConfigHash(Configuration configuration) {
        return 0L;
    }
}
