// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoST.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceInfoST {
}
