// Stand-in for the on-device search service SDK's AndroidLogAdapter: prints to the Android log.
package com.hihonor.searchservice.tools;

import android.util.Log;

public class AndroidLogAdapter {
    public void log(int priority, String tag, String message) {
        Log.println(priority, String.valueOf(tag), String.valueOf(message));
    }
}
