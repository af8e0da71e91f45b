/*
 * The shared instance returns the current process name after first passing it to a null check
 * labelled getProcessName().
 */
package unnamed;

import android.app.Application;

/**
 * 用来获取当前进程的进程名，通过Application.getProcessName()实现
 *
 *
 */
public final class ProcessNameProvider
{
    public static final ProcessNameProvider instance = new ProcessNameProvider();

    public final String getProcessName()
    {
        // Application.getProcessName exists only from API level 28.
        String processName = Application.getProcessName();
        CommonUtils3.requireNonNullNamed(processName,
                "getProcessName()");
        return processName;
    }
}
