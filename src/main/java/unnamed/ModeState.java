package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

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

    /**
     * Whether a process of this app with the given name is running now; false without the SDK's
     * context or the process list.
     */
    public static boolean isProcessAlive(String processName) {
        Context context = SdkEnvironment.getContext();
        ActivityManager activityManager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null
                : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }
}
