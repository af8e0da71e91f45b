// Stand-in for the search service kit's QueryRequest (outside code, no registry serves it): a query sent to the search
// service for understanding or search, sent as JSON.
package com.hihonor.searchservice.common.queryu;

import com.google.gson.Gson;

import java.io.Serializable;

public class QueryRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
