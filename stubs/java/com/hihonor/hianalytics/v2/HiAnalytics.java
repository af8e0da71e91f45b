// Stand-in for the HiAnalytics analytics SDK's HiAnalytics.
package com.hihonor.hianalytics.v2;

public class HiAnalytics {
}
