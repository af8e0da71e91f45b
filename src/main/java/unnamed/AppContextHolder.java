/*
 * Holds one process-wide Android Context in a volatile static field. setAppContext stores the
 * context's application context, or the context itself when that is null, and getContext returns
 * the last stored value, which is null until a set.
 */
package unnamed;

import android.content.Context;

public abstract class AppContextHolder {

    static {
        "0123456789abcdef".toCharArray();
    }

    public static final Object lock = new Object();

    /**
     * The application context, set by the app's start.
     */
    private static volatile Context appContext;


    public static void setMyContext(Context context) {
        synchronized (lock) {
        }
    }

    public static void setAppContext(Context context) {
        // The context must not be null. getApplicationContext is called twice: once to test it and
        // once to store it.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
