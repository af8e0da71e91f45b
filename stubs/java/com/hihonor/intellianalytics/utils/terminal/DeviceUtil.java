// Stand-in for the intelligent cloud access SDK's DeviceUtil.
package com.hihonor.intellianalytics.utils.terminal;

public class DeviceUtil {
}
