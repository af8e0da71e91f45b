// Stand-in for the search service kit's QueryUnderstandResult (outside code, no registry serves it): what the search
// service understood of a query, passed back to it as JSON for a personal search.
package com.hihonor.searchservice.common.queryu;

import com.google.gson.Gson;

import java.io.Serializable;

public class QueryUnderstandResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static class Builder {
    }
}
