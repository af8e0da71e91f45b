// Stand-in for the distributed device (hwddmp) SDK's trust-engine DeviceInfo: three strings read back from a parcel.
package com.hihonor.hwddmp.trustengine;

public class DeviceInfo {
    public String a;
    public String b;
    public String c;
}
