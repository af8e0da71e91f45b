/*
 * Writes report records to the Android log under one tag rather than sending them elsewhere. Both
 * report methods build a single info line by string concatenation and end it with the outcome text
 * from describe, which also covers a null response.
 */
package com.hihonor.searchservice.tool;

import android.content.Context;
import android.util.Log;

import com.hihonor.searchservice.common.model.ClientInfo;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import com.hihonor.smartsearch.dev.response.Response;

/**
 * Reports how the kit's calls went: one record per index operation, keyed by the operation name,
 * and one per search with its duration.
 */
public final class KitDataReportUtil {
    private static final String TAG = "KitDataReportUtil";

    private KitDataReportUtil() {
    }

    /**
     * Concatenation turns a null operation, index or domain into the text "null" rather than
     * failing. For example, operation "insert" on index "notes" gives a line starting "index
     * operation=insert index=notes".
     */
    public static void itemIndexReport(Context context, String operation, String index, String domain,
            Response response) {
        Log.i(TAG, "index operation=" + operation + " index=" + index + " domain=" + domain + " "
                + describe(response));
    }

    /**
     * A null clientInfo or request prints as null instead of throwing. costTime goes in as given
     * with an "ms" suffix, so 120 prints "cost=120ms".
     */
    public static void searchCallDataReport(Context context, ClientInfo clientInfo, int costTime,
            SearchRequest request, SearchResponse response) {
        Log.i(TAG, "search caller=" + (clientInfo == null ? null : clientInfo.getPackageName()) + " request="
                + (request == null ? null : request.getRequestId()) + " cost=" + costTime + "ms "
                + describe(response));
    }

    /**
     * Shared by both reports; the search report passes its SearchResponse here as a Response.
     */
    private static String describe(Response response) {
        if (response == null) {
            return "response=null";
        }
        return "successful=" + response.successful() + " code=" + response.code() + " message="
                + response.message();
    }
}
