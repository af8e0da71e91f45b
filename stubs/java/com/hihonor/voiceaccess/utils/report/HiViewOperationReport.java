// Stand-in for the voice access (cloud access) SDK's operation report (outside code, no registry serves it): the helper
// that puts one field into a report's JSON.
package com.hihonor.voiceaccess.utils.report;

import org.json.JSONException;
import org.json.JSONObject;

public final class HiViewOperationReport {
    private HiViewOperationReport() {
    }

    public static void putJsonValue(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // A key that JSONObject refuses is left out of the report.
        }
    }
}
