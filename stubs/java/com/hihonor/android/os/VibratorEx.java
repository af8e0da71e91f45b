package com.hihonor.android.os;

/**
 * Stand-in for the system's vibrator extension: this device offers none of the vendor's named
 * haptic effects, so none is supported and none plays.
 */
public class VibratorEx {
    public boolean isSupportHwVibrator(String type) {
        return false;
    }

    public void setHwVibrator(String type) {
    }
}
