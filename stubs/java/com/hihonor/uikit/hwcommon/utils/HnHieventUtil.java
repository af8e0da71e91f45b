package com.hihonor.uikit.hwcommon.utils;

import android.util.Log;

/** Stand-in for the UI kit's usage event reporter: there is no system event log here, so events go to the Android log. */
public final class HnHieventUtil {
    private HnHieventUtil() {
    }

    public static void b(String packageName, String codeType, String userAction) {
        Log.i("HnHieventUtil", packageName + " " + codeType + " " + userAction);
    }
}
