// Stand-in for the distributed device (hwddmp) SDK's NodeBasicInfoList.
package com.hihonor.hwddmp.deviceinfo;

public class NodeBasicInfoList {
}
