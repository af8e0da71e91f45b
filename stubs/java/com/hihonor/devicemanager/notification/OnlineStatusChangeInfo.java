// Stand-in for the device manager service SDK's OnlineStatusChangeInfo.
package com.hihonor.devicemanager.notification;

public class OnlineStatusChangeInfo {

    public static class NotificationMatchType {
    }

    public static class OnlineStatusChangeType {
    }
}
