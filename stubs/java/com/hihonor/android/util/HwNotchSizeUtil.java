package com.hihonor.android.util;

/**
 * Stand-in for the system's notch size query. Without the vendor's display service no notch is
 * known: there is none, its size is 0 x 0 and the corner radius 0, so callers use their own
 * defaults.
 */
public final class HwNotchSizeUtil {
    private HwNotchSizeUtil() {
    }

    public static boolean hasNotchInScreen() {
        return false;
    }

    public static int[] getNotchSize() {
        return new int[] {0, 0};
    }

    public static int getNotchCorner() {
        return 0;
    }
}
