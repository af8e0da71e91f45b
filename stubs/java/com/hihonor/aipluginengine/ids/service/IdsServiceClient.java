// Stand-in for the AI plugin engine's IDS (intelligent data service) client (outside code,
// no registry serves it). The engine service is not part of this build, so the client never
// connects: like the voice engine's client of the first commit when it has no connection, every
// call returns null and destroy returns "-1".
package com.hihonor.aipluginengine.ids.service;

import android.content.Context;
import android.util.Log;

public class IdsServiceClient {
    private static final String TAG = "IdsServiceClient";

    public IdsServiceClient(Context context) {
    }

    public void bindIdsService() {
        Log.w(TAG, "AI plugin engine not available");
    }

    public String update(String params) {
        return null;
    }

    public String updateHotWords(String params) {
        return null;
    }

    public String query(String params) {
        return null;
    }

    public String delete(String params) {
        return null;
    }

    public String queryHotWords(String params) {
        return null;
    }

    public String deleteHotWords(String params) {
        return null;
    }

    public String syncGeneralDataFromCloud(String params) {
        return null;
    }

    public String updateDialogHistory(String params) {
        return null;
    }

    public String queryDialogHistory(String params) {
        return null;
    }

    public String destroy() {
        return "-1";
    }
}
