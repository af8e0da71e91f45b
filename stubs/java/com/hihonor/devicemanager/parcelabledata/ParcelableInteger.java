// Stand-in for the device manager service SDK's ParcelableInteger.
package com.hihonor.devicemanager.parcelabledata;

public class ParcelableInteger {
}
