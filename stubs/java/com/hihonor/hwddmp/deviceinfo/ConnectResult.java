// Stand-in for the distributed device (hwddmp) SDK's ConnectResult.
package com.hihonor.hwddmp.deviceinfo;

public class ConnectResult {
}
