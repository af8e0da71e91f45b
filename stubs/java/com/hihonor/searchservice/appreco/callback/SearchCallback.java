// Stand-in for the search service's app-recommendation SearchCallback (outside code, no registry serves it): receives
// the apps a recommendation search found.
package com.hihonor.searchservice.appreco.callback;

import java.util.List;

public interface SearchCallback {
    void onResult(List list);
}
