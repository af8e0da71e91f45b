/*
 * Names the state values StateView uses. Its option map has entries for 1, 2 and 3, but none for
 * GONE (0), so setting 0 looks up no option.
 */
package com.hihonor.aiso.ui.privacyauthor.viewstate;

public final class ViewStateConstants
{
  public static final int EMPTY_DATA = 3;
  public static final int GONE = 0;
  public static final int NETWORK_ERROR = 2;
  public static final int PROGRESS_STATE = 1;

  private ViewStateConstants()
  {
  }
}
