/*
 * Reads the platform's navigation bar height dimension by name and returns it in pixels.
 */
package app.util2;

import android.app.Activity;

public class NavigationBarUtils {
    public static int getNavigationBarHeight(Activity activity) {
        int identifier = activity.getResources().getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
        );

        // getIdentifier returns 0 when no such resource exists, so that case yields height 0.
        return identifier > 0
                ? activity.getResources().getDimensionPixelSize(identifier)
                : 0;
    }
}
