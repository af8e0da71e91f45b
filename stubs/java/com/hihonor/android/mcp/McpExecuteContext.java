package com.hihonor.android.mcp;

/** Stand-in for the system's MCP call: its request and the error it ends with, if any. */
public class McpExecuteContext {
    private final ExecuteMcpRequest request;
    private int errorCode;
    private String errorMessage;

    public McpExecuteContext(ExecuteMcpRequest request) {
        this.request = request;
    }

    public ExecuteMcpRequest getRequest() {
        return request;
    }

    public void onError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }
}
