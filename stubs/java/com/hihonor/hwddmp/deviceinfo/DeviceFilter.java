// Stand-in for the distributed device (hwddmp) SDK's DeviceFilter.
package com.hihonor.hwddmp.deviceinfo;

public class DeviceFilter {
}
