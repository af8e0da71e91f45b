// Stand-in for the device manager service SDK's DeviceVersion.
package com.hihonor.devicemanager.ota;

public class DeviceVersion {
}
