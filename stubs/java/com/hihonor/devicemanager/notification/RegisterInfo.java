// Stand-in for the device manager service SDK's RegisterInfo, carried by a DeviceChangeNotification.
package com.hihonor.devicemanager.notification;

public class RegisterInfo {
}
