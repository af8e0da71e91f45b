// Stand-in for the risk-control (RCM) SDK's AppKeyUtil.
package com.hihonor.rcmsdk.utils;

public class AppKeyUtil {
}
