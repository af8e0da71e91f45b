// Stand-in for the vision kit's extraction report (outside code, no registry serves it). Reports go
// to the maker's analytics cloud, which this build does not reach; the report is logged instead.
package com.hihonor.mcs.intelligence.visionkit.data.infoExtractor;

import android.content.Context;
import android.util.Log;

public class InfoExtractReport {
    private final String text;

    public InfoExtractReport(String businessName, String packageName, String sessionId, String processName,
            String resultJson, String costTimeJson) {
        this.text = businessName + " " + packageName + " " + sessionId + " " + processName + " result="
                + resultJson + " cost=" + costTimeJson;
    }

    public void reportToCloud(Context context, String reportId) {
        Log.i("InfoExtractReport", reportId + ": " + text);
    }
}
