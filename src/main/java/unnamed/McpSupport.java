/*
 * Reads the MCP version from AppMcpManager once and caches it in static fields. If that class
 * cannot be loaded, the version stays -1 and available stays false, so both queries answer false.
 */
package unnamed;

import com.hihonor.android.mcp.AppMcpManager;

public abstract class McpSupport {

    public static volatile boolean initialized = false;
    public static volatile boolean available;
    public static volatile int mcpVersion = -1;

    public static void loadVersion() {
        // 已经初始化直接返回
        if (initialized) {
            return;
        }

        try {
            // Probing by name ends the check before any call into AppMcpManager on devices without
            // it.
            Class.forName("com.hihonor.android.mcp.AppMcpManager");
        } catch (Exception ignored) {
            // 此类不存在，直接返回
            initialized = true;
            return;
        }

        mcpVersion = AppMcpManager.getMcpVersion();
        available = (mcpVersion >= 1);
        if (mcpVersion >= 2) {
            AppMcpManager.getMagicSdkVersion();
        }
        initialized = true;
    }

    public static synchronized boolean isAvailable() {
        loadVersion();
        return available;
    }

    public static synchronized boolean isVersionTwoOrLater() {
        loadVersion();
        return (mcpVersion >= 2);
    }
}
