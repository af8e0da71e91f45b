// Stand-in for the risk-control (RCM) SDK's CodeUtil.
package com.hihonor.rcmsdk.utils;

public class CodeUtil {
}
