package com.hihonor.android.mcp;

/**
 * Stand-in for the system's MCP (model context protocol) manager: MCP version 1 (tool calls
 * through AppMcpService's binder), magic SDK version 0.
 */
public final class AppMcpManager {
    private AppMcpManager() {
    }

    public static int getMcpVersion() {
        return 1;
    }

    public static int getMagicSdkVersion() {
        return 0;
    }
}
