/*
 * Holds one process-wide application Context; only the first setContext call stores it, and later
 * calls are ignored.
 */
package unnamed;

import android.content.Context;

public abstract class AppContextHolder2 {
    public static volatile Context appContext;


    public static void setContext(Context context) {
        if (appContext == null) {
            Context appContext = context.getApplicationContext();
            AppContextHolder2.appContext = appContext;
        }
    }
}
