/*
 * Writes network event report results to the debug log. NetworkRequestManager registers it as the
 * report listener, and each success or failure callback logs the report only when debug logging is
 * enabled.
 */
package com.hihonor.intellianalytics.unifiedaccess.http;

import com.hihonor.intellianalytics.utils.log.RunLog;

/**
 * Logs the results of network event reports in debug mode.
 */
public class CustomerEventReportListener implements md.b_2 {
    private static final String TAG = "CustomerEventReportListener";

    @Override
    public void onFailInfo(kd.a_2 info) {
        if (RunLog.isDebugEnable()) {
            RunLog.d(TAG, "onFailInfo:" + info);
        }
    }

    @Override
    public void onSuccessInfo(kd.a_2 info) {
        if (RunLog.isDebugEnable()) {
            RunLog.d(TAG, "onSuccessInfo:" + info);
        }
    }
}
