/*
 * Logs network timing snapshots for failed and successful requests at debug level, tagged with the
 * class name, and does nothing when debug logging is off.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import com.hihonor.intellianalytics.utils.log.RunLog;

import unnamed.ReportEventListener;
import unnamed.TimingSnapshot;

public final class CustomerEventReportListener implements ReportEventListener {
    @Override
    public void onFailInfo(TimingSnapshot snapshot) {
        // Checking first avoids building the message string when debug output is disabled.
        if (RunLog.isDebugEnable()) {
            RunLog.d(CustomerEventReportListener.class.getSimpleName(), "onFailInfo:" + snapshot);
        }
    }

    @Override
    public void onSuccessInfo(TimingSnapshot snapshot) {
        if (RunLog.isDebugEnable()) {
            RunLog.d(CustomerEventReportListener.class.getSimpleName(), "onSuccessInfo:" + snapshot);
        }
    }
}
