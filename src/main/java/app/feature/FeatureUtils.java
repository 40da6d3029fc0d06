package app.feature;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.epona.c_2;

import app.version.UnsupportedVersionException;
import app.version.VersionUtils;
import lombok.SneakyThrows;

public class FeatureUtils {
    @SneakyThrows
    public static boolean hasFeature(String featureName) {
        // Oplus builds read their own feature config, other builds from Q on ask the package
        // manager, and earlier builds throw.
        if (VersionUtils.isOplus()) {
            return OplusFeatureConfigManager.getInstance().hasFeature(featureName);
        } else if (VersionUtils.isAndroidQOrLater()) {
            return c_2.e().
                    getPackageManager().
                    hasSystemFeature(featureName);
        } else {
            throw new UnsupportedVersionException("not supported before Q");
        }
    }
}
