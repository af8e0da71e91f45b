// Written for the on-device search SDK's SearchResponseBody (its package had no first-commit file).
package com.hihonor.smartsearch.dev.response;

import java.util.ArrayList;
import java.util.List;

// The documents a search found.
public class SearchResponseBody {
    private final List<HitDoc> hits;

    public SearchResponseBody(List<HitDoc> hits) {
        this.hits = hits == null ? new ArrayList<>() : hits;
    }

    public List<HitDoc> hits() {
        return hits;
    }
}
