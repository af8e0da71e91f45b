package unnamed;

import android.content.Context;

/**
 * How the analytics code names a failure in its log lines: the exception's class, never its
 * message, which may carry user data.
 */
public final class ModeState {
    private ModeState() {
    }

    public static String describe(Throwable throwable) {
        return throwable == null ? "null" : throwable.getClass().getName();
    }

    public static String describeThrowable(Throwable throwable) {
        return describe(throwable);
    }

    public static String toLogString(Throwable throwable) {
        return describe(throwable);
    }

    /**
     * Gives the analytics SDK its context; a null context is skipped.
     */
    public static void initialize(Context context) {
        if (context != null) {
            SdkEnvironment.init(context);
        }
    }

    /**
     * Direct boot: the user's storage is still locked.
     */
    public static boolean isDirectBoot() {
        return !SdkEnvironment.isUnlocked();
    }
}
