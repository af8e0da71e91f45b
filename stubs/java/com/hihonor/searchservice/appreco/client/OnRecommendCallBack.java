// Stand-in for the search service's app-recommendation OnRecommendCallBack (outside code, no registry serves it).
package com.hihonor.searchservice.appreco.client;

import java.util.List;

public interface OnRecommendCallBack {
    void onSearchAiAppResult(List list);
}
