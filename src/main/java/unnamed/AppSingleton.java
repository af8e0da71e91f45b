/*
 * Lazily creates one shared AppSingleton, whose construction hands the context on to a new
 * PackageInfoHelper.
 */
package unnamed;

import android.content.Context;

public class AppSingleton {
    public static final Object LOCK = new Object();
    public static volatile AppSingleton instance;

    private AppSingleton(Context context) {
        new PackageInfoHelper(context);
    }

    public static AppSingleton getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // The given context is used only when it reports no application context; once
                // created, later calls return the first instance whatever context they pass.
                if (context.getApplicationContext() != null) {
                    instance = new AppSingleton(context.getApplicationContext());
                } else {
                    instance = new AppSingleton(context);
                }
            }
        }
        return instance;
    }
}
