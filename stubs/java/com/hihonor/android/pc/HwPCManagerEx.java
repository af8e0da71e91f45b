package com.hihonor.android.pc;

/**
 * Stand-in for the system's PC collaboration manager: no PC or tablet is connected to this
 * device, so no connect mode is set and no cast is running.
 */
public final class HwPCManagerEx {
    private HwPCManagerEx() {
    }

    public static int getDeviceConnectMode() {
        return 0;
    }

    public static boolean isInWindowsCastMode() {
        return false;
    }

    public static boolean isInSinkWindowsCastMode() {
        return false;
    }
}
