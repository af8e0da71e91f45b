// Stand-in for the voice kit NLG SDK's request registry (outside code, no registry serves it): the running
// cloud requests by request id, so that they can be cancelled.
package com.hihonor.intelligent.kit.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();

    private final Map<String, Object> requests = new ConcurrentHashMap<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void put(String requestId, Object request) {
        requests.put(requestId, request);
    }

    public Object remove(String requestId) {
        return requestId == null ? null : requests.remove(requestId);
    }

    public boolean containsKey(String requestId) {
        return requestId != null && requests.containsKey(requestId);
    }
}
