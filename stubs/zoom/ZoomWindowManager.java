package zoom;

import android.content.Intent;

import errors.ClonedIntentException;

/** Stand-in for the vendor zoom-window library: it marks an intent for a floating window. */
public final class ZoomWindowManager {
    /** The extra that carries the zoom-window flags on an intent. */
    public static final String EXTRA_ZOOM_FLAGS = "oplus_zoom_window_flags";

    private ZoomWindowManager() {
    }

    public static void setIntentFlag(Intent intent, int flag) throws ClonedIntentException {
        if (intent == null) {
            throw new ClonedIntentException("no intent");
        }
        intent.putExtra(EXTRA_ZOOM_FLAGS, intent.getIntExtra(EXTRA_ZOOM_FLAGS, 0) | flag);
    }
}
