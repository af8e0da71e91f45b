package com.hihonor.android.os;

/**
 * Stand-in for the system's Build extension: the display id is Android's; this is no device
 * with the vendor's SDK, so its SDK level is 0.
 */
public final class Build {
    public static final String DISPLAY = android.os.Build.DISPLAY;

    private Build() {
    }

    /** The device's unique id is given to system apps only: none here. */
    public static String getUDID() {
        return "";
    }

    public static final class VERSION {
        public static final int MAGIC_SDK_INT = 0;

        private VERSION() {
        }
    }
}
