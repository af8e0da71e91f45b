// Stand-in for the search service kit's EnvUtil (outside code, no registry serves it): the application context of the
// running process.
package com.hihonor.searchservice.tools;

import android.app.ActivityThread;
import android.content.Context;

public class EnvUtil {
    private static final EnvUtil INSTANCE = new EnvUtil();

    public static EnvUtil getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ActivityThread.currentApplication();
    }
}
