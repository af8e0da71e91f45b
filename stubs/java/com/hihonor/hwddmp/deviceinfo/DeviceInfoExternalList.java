// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoExternalList.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceInfoExternalList {
}
