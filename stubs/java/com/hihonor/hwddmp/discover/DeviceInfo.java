// Stand-in for the distributed device (hwddmp) SDK's DeviceInfo.
package com.hihonor.hwddmp.discover;

public class DeviceInfo {
}
