package android.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;

/**
 * Stand-in for the vendor activity manager: the current user is this process's user, and an
 * activity is started for a user through the application context.
 */
public class OplusActivityManager {
    public int getCurrentUser() {
        return UserHandle.myUserId();
    }

    public void startActivityAsUser(Intent intent, Bundle options, UserHandle user) {
        Application app = ActivityThread.currentApplication();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent, options);
    }
}
