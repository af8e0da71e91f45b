package com.hihonor.android.app;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Stand-in for the system's window manager extension: the default display's size in pixels. Like the
 * system call, which asks the window manager service, it may fail with RemoteException.
 */
public final class WindowManagerEx {
    private WindowManagerEx() {
    }

    public static void getDisplaySize(int displayId, int userId, Point outSize) throws android.os.RemoteException {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        outSize.set(metrics.widthPixels, metrics.heightPixels);
    }
}
