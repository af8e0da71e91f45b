// Stand-in for the voice access (cloud access) SDK's environment holder (outside code, no registry serves it): the
// application context of the running process.
package com.hihonor.voiceaccess.utils;

import android.app.ActivityThread;
import android.content.Context;

public final class EnvironmentUtil {
    private EnvironmentUtil() {
    }

    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }
}
