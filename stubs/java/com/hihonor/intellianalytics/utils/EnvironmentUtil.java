// Stand-in for the intelligent cloud access SDK's EnvironmentUtil.
package com.hihonor.intellianalytics.utils;

public class EnvironmentUtil {
}
