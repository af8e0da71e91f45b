// Stand-in for the distributed device (hwddmp) SDK's DeviceConnectInfo.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceConnectInfo {
}
