// Stand-in for the intelligent cloud access SDK's ThreadPoolExecutorUtil.
package com.hihonor.intellianalytics.utils;

public class ThreadPoolExecutorUtil {
}
