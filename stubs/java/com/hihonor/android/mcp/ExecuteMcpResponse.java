package com.hihonor.android.mcp;

import android.os.Bundle;

/** Stand-in for the system's MCP response: its data, session and extras. */
public class ExecuteMcpResponse {
    private final Bundle data;
    private final String sessionId;
    private final Bundle extras;

    public ExecuteMcpResponse(Bundle data, String sessionId, Bundle extras) {
        this.data = data;
        this.sessionId = sessionId;
        this.extras = extras;
    }

    public Bundle getData() {
        return data;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Bundle getExtras() {
        return extras;
    }
}
