// Stand-in for the vision kit's multimodal understanding report (outside code, no registry serves it). Reports go to
// the maker's analytics cloud, which this build does not reach; the report is logged instead.
package com.hihonor.mcs.intelligence.visionkit.data.multimodalunderstand;

import android.content.Context;
import android.util.Log;

public class MultiModalUnderstandReport {
    private final String text;

    public MultiModalUnderstandReport(String businessName, String packageName, String requestId, String processName,
            String resultCode, long costTime) {
        this.text = businessName + " " + packageName + " " + requestId + " " + processName + " result=" + resultCode
                + " cost=" + costTime;
    }

    public void reportToCloud(Context context, String reportId) {
        Log.i("MultiModalUnderstandReport", reportId + ": " + text);
    }
}
