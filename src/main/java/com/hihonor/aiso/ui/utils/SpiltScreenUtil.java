/*
 * Reports whether an activity's task is in split screen or a free window, and maps the answer to a
 * small integer code. isInMultiWindowMode asks the platform and stores its answers in static
 * flags. getMultiWindowMode calls it first and then reads those same flags, so the two steps must
 * run in that order and share state across all callers. Split screen yields 1 or 0 from the
 * side-by-side flag in the split info bundle, a free window yields 2, and anything else yields -1.
 */
package com.hihonor.aiso.ui.utils;

import android.app.Activity;
import android.os.BaseBundle;

import com.hihonor.aiso.ui.privacyauthor.os.ActivityManagerExWrapper;
import com.hihonor.android.app.ActivityManagerEx;

import unnamed.AppLogger;

public class SpiltScreenUtil {
    public static final int SPLIT_TYPE_HORIZONTAL_THREE_APP = 4;
    public static final int SPLIT_TYPE_HORIZONTAL_TWO_APP = 2;
    public static final int SPLIT_TYPE_NO_IN_SPLIT = -1;
    public static final int SPLIT_TYPE_VERTICAL_THREE_APP = 3;
    public static final int SPLIT_TYPE_VERTICAL_TWO_APP = 1;
    private static final String TAG = "SpiltScreenUtil";
    /**
     * These flags are written by isInMultiWindowMode and read by getMultiWindowMode. Being static,
     * they hold the answer for whichever task was queried last.
     */
    private static boolean isFreeWindow;
    private static boolean isInMultiWindowMode;
    private static boolean isSplitScreen;

    private static final String APP_SPLIT_TYPE = "appSplitType";
    private static final String LEFTRIGHT_SPLIT_MODE = "isLeftRightSplit";
    private static final String MAGIC_VOICE_MODE_PACKAGE_NAME = "com.hihonor.magicvoice";

    public static int getMultiWindowMode(int taskId, Activity activity) {
        if (!isInMultiWindowMode(taskId, activity)) {
            // 当前不在分屏/自由窗
            AppLogger.debug(TAG, "MultiWindowMode : -1");
            return -1;
        }
        int splitType = -1;
        if (isSplitScreen) {
            BaseBundle splitScreenInfo = ActivityManagerExWrapper.getSplitScreenInfo();
            if (splitScreenInfo == null) {
                return -1;
            }
            // A true side-by-side flag gives 1 and false gives 0. A missing key reads as false, so
            // it also gives 0.
            splitType = splitScreenInfo.getBoolean(LEFTRIGHT_SPLIT_MODE) ? 1 : 0;
        } else {
            if (isFreeWindow) {
                splitType = 2;
            } else {
                AppLogger.debug(TAG, "MultiWindowMode : not SplitScreen or FreeWindow");
            }
        }
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "MultiWindowMode : " + splitType);
        return splitType;
    }

    public static boolean isInMultiWindowMode(int taskId, Activity activity) {
        // With taskId 0 no query is made, and the flags from the previous call are reused as they
        // stand.
        if (taskId != 0) {
            try {
                isSplitScreen = ActivityManagerExWrapper.isTaskInSplitScreen(taskId);
                // Window modes 5 and 102 both count as a free window; any other mode does not.
                if (ActivityManagerEx.getActivityWindowMode(activity) == 5 || ActivityManagerEx.getActivityWindowMode(activity) == 102) {
                    isFreeWindow = true;
                } else {
                    isFreeWindow = false;
                }
            } catch (Exception e) {
                int logLevel = AppLogger.LOG_LEVEL;
                AppLogger.error(TAG, "isInMultiWindowMode error : " + e.getMessage(), null);
                isFreeWindow = false;
            }
        }
        // Either flag alone is enough to report multi-window mode.
        isInMultiWindowMode = isSplitScreen || isFreeWindow;
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "isInMultiWindowMode : " + isInMultiWindowMode);
        return isInMultiWindowMode;
    }
}
