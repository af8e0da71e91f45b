/*
 * Keeps a process-wide sync switch in unsynchronized static fields. setSyncDataEnable treats 1 as
 * enabled and resets every other value to 0 and disabled. getPropertyValue maps a switch status
 * onto the close and open property codes.
 */
package com.hihonor.collectcenter.configmanager;

public class FeatureConfigSetting {
    public static final int SUPPORT_SYNC_CLOSE = 1;
    public static final int SUPPORT_SYNC_OPEN = 2;
    public static final String SUPPORT_SYNC_OPEN_STR = "2";
    private static int SYNC_SWITCH_STATUS = 0;
    public static final boolean TEMP_DISPLAY_FLAG = false;
    private static boolean IS_SYNC_COLLECT_DATA_ENABLED = false;
    public static boolean getSyncDataEnable() {
        return IS_SYNC_COLLECT_DATA_ENABLED;
    }

    /**
     * For example, passing 2 stores status 0 and disables sync, because only 1 counts as on.
     */
    public static void setSyncDataEnable(int switchStatus) {
        SYNC_SWITCH_STATUS = switchStatus;
        if (SYNC_SWITCH_STATUS == 1) {
            IS_SYNC_COLLECT_DATA_ENABLED = true;
        } else {
            SYNC_SWITCH_STATUS = 0;
            IS_SYNC_COLLECT_DATA_ENABLED = false;
        }
    }
    public static int getSwitchStatus() {
        return SYNC_SWITCH_STATUS;
    }
    /**
     * 0 maps to SUPPORT_SYNC_CLOSE (1); 1 and every other value map to SUPPORT_SYNC_OPEN (2).
     */
    public static int getPropertyValue(int switchStatus) {
        switch (switchStatus) {
            case 0:
                return SUPPORT_SYNC_CLOSE;
            default:
                return SUPPORT_SYNC_OPEN;
        }
    }

}
