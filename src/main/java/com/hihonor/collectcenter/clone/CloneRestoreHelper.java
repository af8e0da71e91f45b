package com.hihonor.collectcenter.clone;

import android.content.Context;

import unnamed.AppUtils2;

/**
 * Clone restore state kept across processes, in the same "collectCenter_clone" preferences as the
 * other clone marks of CloneManager.
 */
public final class CloneRestoreHelper {
    private CloneRestoreHelper() {
    }

    public static final class CloneStateUtils {
        private CloneStateUtils() {
        }

        /** Records whether the clone app reported its restore as completed. */
        public static void setRestoreCompleted(Context context, boolean completed) {
            AppUtils2.putPrefBoolean(context, "collectCenter_clone", "collectCenter_clone_restore_completed", completed);
        }
    }
}
