package com.hihonor.android.mcp;

/**
 * Stand-in for the system's MCP (model context protocol) manager. The system's agent host is not
 * on this device: its MCP version and SDK version are 0, which callers read as unsupported.
 */
public final class AppMcpManager {
    private AppMcpManager() {
    }

    public static int getMcpVersion() {
        return 0;
    }

    public static int getMagicSdkVersion() {
        return 0;
    }
}
