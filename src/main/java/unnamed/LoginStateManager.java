package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Decides which decrypted "status&number" entries of the account_login_state setting may be
 * trusted (CloudAccountHelper.isLogin). No entry is listed here, so the setting is never trusted
 * and the account provider is asked instead.
 */
public final class LoginStateManager {
    public static volatile LoginStateManager instance;

    public static final Set<String> whiteList = Collections.emptySet();
}
