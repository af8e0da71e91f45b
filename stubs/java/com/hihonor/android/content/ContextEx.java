package com.hihonor.android.content;

import android.content.Context;
import android.os.Process;

/** Stand-in for the system's context extension: the user a context runs as (this process's user). */
public final class ContextEx {
    private ContextEx() {
    }

    public static int getUserId(Context context) {
        return Process.myUid() / 100000;
    }
}
