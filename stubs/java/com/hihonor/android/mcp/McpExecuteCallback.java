package com.hihonor.android.mcp;

/** Stand-in for the system's MCP entry point in the app: one call per tool request. */
public interface McpExecuteCallback {
    void onExecute(McpExecuteContext context);
}
