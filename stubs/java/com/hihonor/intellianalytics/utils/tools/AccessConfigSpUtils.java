// Stand-in for the intelligent cloud access SDK's AccessConfigSpUtils.
package com.hihonor.intellianalytics.utils.tools;

public class AccessConfigSpUtils {
}
