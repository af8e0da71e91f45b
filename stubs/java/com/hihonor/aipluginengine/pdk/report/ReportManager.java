// Stand-in for the AI plugin engine SDK's report manager (outside code, no registry serves it). Reports go to
// the system's analytics service, which this build does not have; each event is logged.
package com.hihonor.aipluginengine.pdk.report;

import android.util.Log;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void onOperationReport(int eventId, OperationReportInfo info) {
        Log.i("ReportManager", eventId + " " + info.fields);
    }
}
