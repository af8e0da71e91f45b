// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoForWakeUp.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceInfoForWakeUp {
}
