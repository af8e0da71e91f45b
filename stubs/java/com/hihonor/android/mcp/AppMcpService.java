package com.hihonor.android.mcp;

import android.os.Binder;

/**
 * Stand-in for the system's MCP service glue: the binder handed to the system's agent host.
 * That host is not on this device, so the binder is a plain one that nothing calls.
 */
public final class AppMcpService {
    private AppMcpService() {
    }

    public static Binder createBinder(McpExecuteCallback callback) {
        return new Binder();
    }
}
