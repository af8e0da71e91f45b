// Stand-in for the HiAnalytics analytics SDK's HiAnalytics (outside code, no registry serves it). It stands for the
// analytics service that uploads events; nothing is uploaded here, each event is only written to the debug log.
package com.hihonor.hianalytics.v2;

import android.util.Log;

import java.util.LinkedHashMap;

public class HiAnalytics {
    private static final String TAG = "HiAnalytics";

    public static void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        Log.d(TAG, "event " + type + " " + eventId + " " + data);
    }
}
