// Stand-in for the intelligent cloud access SDK's FormDataRequest (outside code, no registry serves it): the named text
// parts of one multipart form.
package com.hihonor.intellianalytics.unifiedaccess.access;

import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public class FormDataRequest {
    public final Map<String, String> fdMap = new LinkedHashMap<>();

    @SafeVarargs
    public FormDataRequest(Pair<String, String>... parts) {
        for (Pair<String, String> part : parts) {
            if (part != null && part.first != null) {
                fdMap.put(part.first, part.second);
            }
        }
    }

    /** A request with at least one part. */
    public static boolean isValid(FormDataRequest request) {
        return request != null && !request.fdMap.isEmpty();
    }
}
