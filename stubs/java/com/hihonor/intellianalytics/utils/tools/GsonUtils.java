// Stand-in for the intelligent cloud access SDK's GsonUtils.
package com.hihonor.intellianalytics.utils.tools;

public class GsonUtils {
}
