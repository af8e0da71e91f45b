package com.hihonor.android.app;

import android.util.Log;

import java.util.Locale;

/**
 * Stand-in for the system's distributed trace: keeps the thread's current id and writes trace
 * points to the Android log.
 */
public final class HiTrace {
    private static final ThreadLocal<HiTraceId> CURRENT = new ThreadLocal<>();

    private HiTrace() {
    }

    public static void setId(HiTraceId id) {
        CURRENT.set(id);
    }

    public static void tracePoint(int type, HiTraceId id, String fmt, Object... args) {
        Log.d("HiTrace", id + " " + type + " " + String.format(Locale.ROOT, fmt, args));
    }
}
