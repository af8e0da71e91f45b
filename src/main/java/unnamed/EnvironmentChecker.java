package unnamed;

import android.content.Context;
import android.os.UserManager;

/**
 * Whether the device's environment keeps the app from scheduling its own upgrade: the retail demo
 * user, whose device is reset and never upgraded by the app, is blocked.
 */
public final class EnvironmentChecker {
    private EnvironmentChecker() {
    }

    public static boolean isBlocked(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        return userManager != null && userManager.isDemoUser();
    }
}
