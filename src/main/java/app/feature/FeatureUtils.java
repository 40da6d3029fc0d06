/*
 * Reports whether a named feature is present through one of two lookups picked by platform checks;
 * platforms matching neither throw instead of returning false.
 */
package app.feature;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.epona.c_2;

import versioncheck.ClonedIntentException;
import versioncheck.SdkVersion;
import lombok.SneakyThrows;

public class FeatureUtils {
    @SneakyThrows
    public static boolean hasFeature(String featureName) {
        if (SdkVersion.isOplus()) {
            return OplusFeatureConfigManager.getInstance().hasFeature(featureName);
        } else if (SdkVersion.isAtLeastQ()) {
            return c_2.e().
                    getPackageManager().
                    hasSystemFeature(featureName);
        } else {
            throw new ClonedIntentException("not supported before Q");
        }
    }
}
