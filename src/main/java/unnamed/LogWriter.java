package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logcat output of AppLogger2: AppLogger2.init creates one for the application, and log prints a
 * line at the android.util.Log priority it is given (3 debug, 4 info, 5 warn, 6 error).
 */
public final class LogWriter {
    public final Context context;

    private LogWriter(Context context) {
        this.context = context;
    }

    public static LogWriter create(Context context) {
        return new LogWriter(context == null ? null : context.getApplicationContext());
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }
}
