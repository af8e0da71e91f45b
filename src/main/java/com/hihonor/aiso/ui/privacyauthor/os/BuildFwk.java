/*
 * Supplies build facts to the framework wrappers: the product name and display id, each read once
 * from system properties and cached, and a substring test on the display id. It also provides
 * SDK-level checks, of which only isAtLeastV looks at the running SDK; the others return fixed
 * answers.
 */
package com.hihonor.aiso.ui.privacyauthor.os;

import android.os.Build;
import android.util.Log;

import com.hihonor.android.os.SystemPropertiesEx;

public final class BuildFwk {

  /**
   * Null means the value has not been read yet. A missing property is cached as the empty default
   * and is never read again.
   */
  private static String productName;

  private static String productVersion;

  private BuildFwk()
  {
  }

  public static String getProductName()
  {
    if (productName == null) {
      productName = SystemPropertiesEx.get("ro.build.product", "");
    }
    return productName;
  }

  public static String getProductVersion() {
    if (productVersion == null) {
      productVersion = SystemPropertiesEx.get("ro.honor.build.display.id", "");
    }
    return productVersion;
  }

  /**
   * Plain substring test at any position in the display id, so any id containing "7.1" somewhere
   * matches; an empty id gives false.
   */
  public static boolean isAdapterVersion() {
    String str = getProductVersion();
    Log.d("BuildFwk", "isAdapterVersion: " + str);
    return (str != null) && ((str.contains("6.1")) || (str.contains("7.0")) || (str.contains("7.1")));
  }

  public static boolean isAtLeastN()
  {
    return true;
  }

  public static boolean isAtLeastR() {
    return true;
  }

  public static boolean isAtLeastS() {
    return true;
  }

  public static boolean isAtLeastV() {
    return Build.VERSION.SDK_INT >= 35;
  }

  public static boolean isM()
  {
    return false;
  }
}
