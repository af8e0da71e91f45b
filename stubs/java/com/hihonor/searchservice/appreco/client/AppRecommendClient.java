// Stand-in for the search service's app-recommendation client (outside code, no registry serves it): hands a result
// list on to the caller's SearchCallback.
package com.hihonor.searchservice.appreco.client;

import com.hihonor.searchservice.appreco.callback.SearchCallback;

import java.util.List;

public class AppRecommendClient {
    public static void a(SearchCallback callback, List list) {
        callback.onResult(list);
    }
}
