// Stand-in for the device manager service SDK's DeviceChangedInfo.
package com.hihonor.devicemanager.notification;

public class DeviceChangedInfo {
}
