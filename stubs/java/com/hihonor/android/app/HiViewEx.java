package com.hihonor.android.app;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the system's event reporter: there is no system event log to send to, so each
 * event goes to the Android log.
 */
public final class HiViewEx {
    private static final String TAG = "HiViewEx";
    private final int eventId;
    private final String content;

    private HiViewEx(int eventId, String content) {
        this.eventId = eventId;
        this.content = content;
    }

    public static HiViewEx byJson(int eventId, String json) {
        return new HiViewEx(eventId, json);
    }

    public static HiViewEx byContent(int eventId, Context context, String content) {
        return new HiViewEx(eventId, content);
    }

    public static void report(Object event) {
        if (event instanceof HiViewEx) {
            HiViewEx e = (HiViewEx) event;
            Log.i(TAG, e.eventId + " " + e.content);
        } else {
            Log.i(TAG, String.valueOf(event));
        }
    }
}
