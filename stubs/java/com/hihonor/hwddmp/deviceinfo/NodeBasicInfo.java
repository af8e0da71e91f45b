// Stand-in for the distributed device (hwddmp) SDK's NodeBasicInfo.
package com.hihonor.hwddmp.deviceinfo;

public class NodeBasicInfo {
}
