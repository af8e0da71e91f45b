// Stand-in for the distributed device (hwddmp) SDK's ConnectInformation.
package com.hihonor.hwddmp.deviceinfo;

public class ConnectInformation {
}
