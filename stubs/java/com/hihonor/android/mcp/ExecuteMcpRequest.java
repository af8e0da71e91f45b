package com.hihonor.android.mcp;

/** Stand-in for the system's MCP request: the tool it calls. */
public class ExecuteMcpRequest {
    private final String toolName;

    public ExecuteMcpRequest(String toolName) {
        this.toolName = toolName;
    }

    public String getToolName() {
        return toolName;
    }
}
