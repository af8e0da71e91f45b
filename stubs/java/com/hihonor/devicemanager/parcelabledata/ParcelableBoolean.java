// Stand-in for the device manager service SDK's ParcelableBoolean.
package com.hihonor.devicemanager.parcelabledata;

public class ParcelableBoolean {
}
