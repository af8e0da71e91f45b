/*
 * Implements ExecuteMcpCallback for MCP execution results. An error is passed to
 * McpExceptionWrapper.fromMcpException and a success response to
 * McpResponseHandler.handleResponse, with neither result kept. The McpCallback field is declared
 * here but is not read by either method.
 */
package com.hihonor.internal.appmcp;

import com.hihonor.android.mcp.ExecuteMcpCallback;
import com.hihonor.android.mcp.ExecuteMcpResponse;
import com.hihonor.android.mcp.McpException;

import unnamed.McpCallback;
import unnamed.McpExceptionWrapper;
import unnamed.McpResponseHandler;

class AppMcpManagerCompat$2 implements ExecuteMcpCallback {
    McpCallback callback;
    
    public AppMcpManagerCompat$2(final McpCallback callback) {
    }

    @Override
    public void onError(final McpException ex) {
        McpExceptionWrapper.fromMcpException(ex);
        throw null;
    }
    
    @Override
    public void onSuccess(final ExecuteMcpResponse executeMcpResponse) {
        McpResponseHandler.handleResponse(executeMcpResponse);
        throw null;
    }
}
