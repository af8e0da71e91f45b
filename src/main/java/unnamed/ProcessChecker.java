/*
 * Decides whether the running process is the app's main process by comparing the name from
 * ProcessNameProvider with the application's declared processName; both arguments must be
 * non-null.
 */
package unnamed;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Logger;

/**
 * 进程工具
 */
public abstract class ProcessChecker {
    static {
        Logger.tagWithPrefix("ProcessUtils");
    }

    public static final boolean isMainProcess(Context context, Configuration configuration) {
        CommonUtils3.requireNonNullParameter(context, "context");
        CommonUtils3.requireNonNullParameter(configuration, "configuration");
        return CommonUtils3.equalsNullSafe(ProcessNameProvider.instance.getProcessName(),
            context.getApplicationInfo().processName);
    }
}
