package com.hihonor.android.mcp;

import android.os.Bundle;

/** Stand-in for the system's MCP request: the tool it calls and the tool's arguments. */
public class ExecuteMcpRequest {
    private final String toolName;
    private final Bundle params;

    public ExecuteMcpRequest(String toolName) {
        this(toolName, null);
    }

    public ExecuteMcpRequest(String toolName, Bundle params) {
        this.toolName = toolName;
        this.params = params;
    }

    public String getToolName() {
        return toolName;
    }

    public Bundle getParams() {
        return params;
    }
}
