package r5;

import android.os.UserHandle;

/** Stand-in for the vendor user-handle helper: user handles by id, and this process's user. */
public final class UserHandleUtils {
    private UserHandleUtils() {
    }

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.of(userId);
    }

    public static int getCurrentUserId() {
        return UserHandle.myUserId();
    }

    public static int getMyUserId() {
        return UserHandle.myUserId();
    }
}
