// Stand-in for the risk-control (RCM) SDK's HexUtil.
package com.hihonor.rcmsdk.utils;

public class HexUtil {
}
