// Stand-in for the device manager service SDK's ProfileChangeInfo.
package com.hihonor.devicemanager.notification;

public class ProfileChangeInfo {
}
