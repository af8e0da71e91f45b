package com.hihonor.android.app;

import android.util.Log;

/** Stand-in for the system's HiLog: each line goes to the Android log under its tag. */
public final class HiLog {
    private HiLog() {
    }

    public static int d(int domain, String tag, boolean isFmtStrPrivate, String msg) {
        return Log.d(tag, msg);
    }

    public static int i(int domain, String tag, boolean isFmtStrPrivate, String msg) {
        return Log.i(tag, msg);
    }

    public static int w(int domain, String tag, boolean isFmtStrPrivate, String msg) {
        return Log.w(tag, msg);
    }

    public static int e(int domain, String tag, boolean isFmtStrPrivate, String msg) {
        return Log.e(tag, msg);
    }
}
