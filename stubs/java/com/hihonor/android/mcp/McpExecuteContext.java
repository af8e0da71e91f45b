package com.hihonor.android.mcp;

/** Stand-in for the system's MCP call: its request and the answer or error it ends with. */
public class McpExecuteContext {
    private final ExecuteMcpRequest request;
    private int errorCode;
    private String errorMessage;
    private ExecuteMcpResponse response;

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

    public void onSuccess(ExecuteMcpResponse response) {
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ExecuteMcpResponse getResponse() {
        return response;
    }
}
