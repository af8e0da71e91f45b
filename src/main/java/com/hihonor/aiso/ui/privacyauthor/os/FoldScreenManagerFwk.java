/*
 * Wraps HwFoldScreenManagerEx queries and combines them into device-shape and display-mode checks.
 * A flip device here is one the framework reports as a vertical inward fold. The combined checks
 * pair foldable or flip with a getDisplayMode result compared against DISPLAY_MODE_FULL or
 * DISPLAY_MODE_MAIN. Nothing is cached, so every check queries the framework again.
 */
package com.hihonor.aiso.ui.privacyauthor.os;

import android.util.Log;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;

public class FoldScreenManagerFwk {

  private static final String TAG = "FoldScreenManagerFwk";
  public static final String FOLD_SCREEN_STATE_KEY = "hn_fold_screen_state";
  public static final int FOLD_STATE_UNKNOWN = 0;
  public static final int FOLD_STATE_EXPAND = 1;
  public static final int FOLD_STATE_FOLDED = 2;
  public static final int FOLD_STATE_HALF_FOLDED = 3;
  /**
   * These are the values that getDisplayMode results are compared with in the combined checks
   * below.
   */
  public static final int DISPLAY_MODE_FULL = 1;
  public static final int DISPLAY_MODE_MAIN = 2;

  private FoldScreenManagerFwk() {
  }

  public static boolean isInWardFoldDevices() {
    return HwFoldScreenManagerEx.isInwardFoldDevice();
  }

  public static boolean isFoldable() {
    return HwFoldScreenManagerEx.isFoldable();
  }

  public static boolean isFoldableNotFlip() {
    return isFoldable() && !isHonorFlipDevice();
  }

  public static boolean isFoldableAndFull() {
    return isFoldable() && getDisplayMode() == DISPLAY_MODE_FULL;
  }

  public static boolean isFoldableNotFlipAndFull() {
    return isFoldableNotFlip() && getDisplayMode() == DISPLAY_MODE_FULL;
  }

  public static int getDisplayMode() {
    return HwFoldScreenManagerEx.getDisplayMode();
  }

  /**
   * Catching Throwable also covers linkage errors from the framework call. Any such error is
   * logged and treated as not a flip device, so isFoldableNotFlip then reduces to isFoldable.
   */
  public static boolean isHonorFlipDevice() {
    try {
      return HwFoldScreenManagerEx.isVerticalInwardFoldDevice();
    } catch (Throwable tr) {
      Log.e(TAG, "isHonorFlipDevice has throwable");
      return false;
    }
  }

  public static boolean isFlipFull() {
    return isHonorFlipDevice() && getDisplayMode() == DISPLAY_MODE_FULL;
  }

  public static boolean isFlipMain() {
    return isHonorFlipDevice() && getDisplayMode() == DISPLAY_MODE_MAIN;
  }
}
