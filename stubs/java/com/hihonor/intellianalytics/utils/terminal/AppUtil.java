// Stand-in for the intelligent cloud access SDK's AppUtil.
package com.hihonor.intellianalytics.utils.terminal;

public class AppUtil {
}
