/*
 * Reports whether the current Android user is unlocked, using the UserManager system service from
 * the given context.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

public abstract class UserUnlockChecker {
    public static boolean isUserUnlocked2(Context context) {
        // 用户解锁后状态
        UserManager um = context.getSystemService(UserManager.class);

        boolean isUserUnlocked = um.isUserUnlocked();
        return isUserUnlocked;
    }
}
