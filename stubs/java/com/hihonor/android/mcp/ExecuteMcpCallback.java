package com.hihonor.android.mcp;

/** Stand-in for the system's callback for an MCP call made by the app. */
public interface ExecuteMcpCallback {
    void onError(McpException exception);

    void onSuccess(ExecuteMcpResponse response);
}
