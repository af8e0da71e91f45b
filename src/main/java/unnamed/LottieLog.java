/*
 * Logs Lottie warnings under the LOTTIE tag at most once per distinct message, recording sent
 * messages in the static set WarningLogger.loggedMessages shared by both warn methods. The
 * getClass calls only touch the logger field and their results are unused.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final WarningLogger logger = new WarningLogger();

    public static void init() {
        LottieLog.logger.getClass();
    }

    public static void warnOnce(String str) {
        LottieLog.logger.getClass();
        HashSet hashSet = WarningLogger.loggedMessages;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, null);
        hashSet.add(str);
    }

    public static void warnOnceWithCause(String str, Throwable th) {
        LottieLog.logger.getClass();
        HashSet hashSet = WarningLogger.loggedMessages;
        if (hashSet.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        hashSet.add(str);
    }
}
