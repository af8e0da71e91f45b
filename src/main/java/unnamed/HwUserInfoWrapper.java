package unnamed;

import com.hihonor.android.content.pm.UserInfoEx;

/**
 * Holds no state, so all instances behave the same.
 */
public final class HwUserInfoWrapper {
    // The given user info is not retained.
    public HwUserInfoWrapper(UserInfoEx userInfoEx) {
    }
}
