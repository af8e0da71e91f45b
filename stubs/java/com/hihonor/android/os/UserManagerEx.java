package com.hihonor.android.os;

import android.os.UserManager;

import com.hihonor.android.content.pm.UserInfoEx;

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

    public static boolean isHwHiddenSpace(UserInfoEx userInfo) {
        return false;
    }
}
