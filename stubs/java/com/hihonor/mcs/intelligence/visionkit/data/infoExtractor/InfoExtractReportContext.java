// Stand-in for the vision kit's extraction report context (outside code, no registry serves it): the
// session, caller and the timing/result maps gathered for one report.
package com.hihonor.mcs.intelligence.visionkit.data.infoExtractor;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InfoExtractReportContext {
    private static final String REPORT_ID = "info_extract";

    private final Map<String, String> costTimeMap = new ConcurrentHashMap<>();
    private final Map<String, String> resultMap = new ConcurrentHashMap<>();
    private String sessionId;
    private Context mContext;
    private String businessName;

    public static String getReportId() {
        return REPORT_ID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context context) {
        this.mContext = context;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public Map<String, String> getCostTimeMap() {
        return costTimeMap;
    }

    public Map<String, String> getResultMap() {
        return resultMap;
    }

    public void clearMap() {
        costTimeMap.clear();
        resultMap.clear();
    }
}
