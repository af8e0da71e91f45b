// Stand-in for the intelligent cloud access SDK's EnvironmentUtil (outside code, no registry serves it): the
// application context the SDK was initialized with.
package com.hihonor.intellianalytics.utils;

import android.app.ActivityThread;
import android.content.Context;

public class EnvironmentUtil {
    private static volatile Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** The context given at init, else the running application. */
    public static Context getAppContext() {
        Context context = appContext;
        return context != null ? context : ActivityThread.currentApplication();
    }
}
