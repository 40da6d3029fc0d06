package android.view;

import com.oplus.app.OplusScreenShotResult;
import com.oplus.app.OplusScreenShotOptions;
import com.oplus.app.OplusWindowInfo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the vendor window manager: it knows no other apps' windows and takes no task
 * screenshots here.
 */
public class OplusWindowManager {
    public List<OplusWindowInfo> getAllVisibleWindowInfo() {
        return Collections.emptyList();
    }

    public OplusScreenShotResult getScreenshot(OplusScreenShotOptions options) {
        return null;
    }
}
