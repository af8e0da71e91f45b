// Stand-in for the intelligent cloud access SDK's SystemPropertiesUtils.
package com.hihonor.intellianalytics.utils.properties;

public class SystemPropertiesUtils {
}
