// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoType.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceInfoType {
}
