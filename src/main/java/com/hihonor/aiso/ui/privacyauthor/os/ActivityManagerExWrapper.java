/*
 * Passes split-screen queries through to ActivityManagerEx, except on builds that
 * BuildFwk.isAdapterVersion matches, where fixed not-split answers are returned and the framework
 * is not called.
 */
package com.hihonor.aiso.ui.privacyauthor.os;

import android.os.Bundle;

import com.hihonor.android.app.ActivityManagerEx;

public class ActivityManagerExWrapper extends ActivityManagerEx
{
  public static Bundle getSplitScreenInfo()
  {
    if (BuildFwk.isAdapterVersion()) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("isLeftRightSplit", false);
      bundle.putInt("appSplitType", -1);
      return bundle;
    }
    return ActivityManagerEx.getSplitScreenInfo();
  }

  /**
   * On matching builds, every task id is reported as not in split screen.
   */
  public static boolean isTaskInSplitScreen(int paramInt) {
    if (BuildFwk.isAdapterVersion()) {
      return false;
    }
    return ActivityManagerEx.isTaskInSplitScreen(paramInt);
  }
}
