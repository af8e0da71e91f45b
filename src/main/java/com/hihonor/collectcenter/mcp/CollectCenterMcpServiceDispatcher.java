package com.hihonor.collectcenter.mcp;

import android.os.Bundle;

import com.hihonor.internal.appmcp.AppMcpServiceCompat;

import unnamed.McpCallback;

/**
 * Dispatcher for routing MCP requests to appropriate handlers in CollectCenterMcpService.
 *
 * The MCP framework calls this dispatcher for incoming requests, and this class
 * routes the request to the correct method in CollectCenterMcpService.
 */
public class CollectCenterMcpServiceDispatcher {
    /**
     * Dispatch method to invoke the requested MCP service method.
     *
     * @param mcpServiceCompat the MCP service compatibility instance
     * @param method the name of the method to invoke
     * @param args the method arguments
     * @param extras additional data
     * @param mcpCallback 回调对象
     */
    public void dispatch(AppMcpServiceCompat mcpServiceCompat, String method,
                         Bundle args, Bundle extras, McpCallback mcpCallback) {
        try {
            // A service of another type throws ClassCastException here, which the last catch
            // reports as 2005.
            CollectCenterMcpService service = (CollectCenterMcpService) mcpServiceCompat;

            // The match is exact and case-sensitive; any other name, including null, gives 3001.
            if ("openCollectCenterByMcp".equals(method)) {
                // Any exception from the handler is reported here as 3007, so the outer catches
                // only see failures before the call.
                try {
                    service.openCollectCenterByMcp(mcpCallback);
                } catch (Exception e) {
                    // 方法执行异常
                    mcpCallback.onError(3007, e.getMessage());
                }
            } else {
                // Method not found
                mcpCallback.onError(3001, "Can't find the method: " + method);
            }
        } catch (IllegalArgumentException e) {
            // 方法参数错误
            mcpCallback.onError(3005, e.getMessage());
        } catch (Exception e) {
            // unknown exception
            mcpCallback.onError(2005, e.getMessage());
        }
    }
}
