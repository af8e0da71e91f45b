// Stand-in for the distributed device (hwddmp) SDK's DeviceInfoType (outside code, no registry serves it). Nothing in
// the app names one of its kinds, so none is declared; only its values() is read.
package com.hihonor.hwddmp.deviceinfo;

public enum DeviceInfoType {
}
