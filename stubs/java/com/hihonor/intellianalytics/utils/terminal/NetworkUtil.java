// Stand-in for the intelligent cloud access SDK's NetworkUtil.
package com.hihonor.intellianalytics.utils.terminal;

public class NetworkUtil {
}
