package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * The personal-info screens keep one owner's private data, so they open only in the device
 * owner's space (user 0), not in a hidden space or for another user.
 */
public final class FeatureGate {
    /** Android gives every user a range of this many uids. */
    private static final int PER_USER_RANGE = 100000;

    private FeatureGate() {
    }

    public static boolean isSupported(Context context) {
        return context != null && Process.myUid() / PER_USER_RANGE == 0;
    }
}
