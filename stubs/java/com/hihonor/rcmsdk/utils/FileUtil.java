// Stand-in for the risk-control (RCM) SDK's FileUtil.
package com.hihonor.rcmsdk.utils;

public class FileUtil {
}
