/*
 * Takes a user info object at construction but stores nothing from it.
 */
package unnamed;

import com.hihonor.android.content.pm.UserInfoEx;

public final class UserInfoWrapper {

    public UserInfoWrapper(UserInfoEx userinfo) {
    }
}
