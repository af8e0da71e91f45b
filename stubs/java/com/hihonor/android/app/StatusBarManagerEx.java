package com.hihonor.android.app;

import android.content.Context;

/**
 * Stand-in for the system's status bar extension: collapses the panels through the platform's
 * (hidden) status bar service where the app may do so.
 */
public final class StatusBarManagerEx {
    private StatusBarManagerEx() {
    }

    public static void collapsePanels(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            if (statusBar != null) {
                statusBar.getClass().getMethod("collapsePanels").invoke(statusBar);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // not allowed for this app: the panels stay as they are
        }
    }
}
