// Stand-in for the distributed device (hwddmp) SDK's SubscribeInfo.
package com.hihonor.hwddmp.discover;

public class SubscribeInfo {
}
