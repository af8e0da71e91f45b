// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoExternal.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceInfoExternal {
}
