// Stand-in for the device manager service SDK's DeviceChangeNotification.
package com.hihonor.devicemanager.notification;

public class DeviceChangeNotification {

    public static class DeviceChangeType {
    }
}
