package com.hihonor.android.os;

import android.os.UserHandle;
import android.os.UserManager;

import com.hihonor.android.content.pm.UserInfoEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system's UserManagerEx. Plain Android has no hidden-space users, so no user is
 * one.
 */
public final class UserManagerEx {
    private UserManagerEx() {
    }

    public static UserInfoEx getUserInfoEx(UserManager userManager, int userId) {
        return new UserInfoEx(userId);
    }

    /** The profiles of this app's user that the app may see (its own, and work profiles). */
    public static List<UserInfoEx> getProfiles(UserManager userManager, int userId) {
        List<UserInfoEx> profiles = new ArrayList<>();
        for (UserHandle handle : userManager.getUserProfiles()) {
            profiles.add(new UserInfoEx(handle.hashCode())); // a UserHandle's hash is its user id
        }
        return profiles;
    }

    public static boolean isHwHiddenSpace(UserInfoEx userInfo) {
        return false;
    }
}
