package com.hihonor.android.mcp;

import android.os.Bundle;

/** Stand-in for the system's MCP error: a code, a message, extras and the session it ends. */
public class McpException extends Exception {
    private final int errorCode;
    private final String errorMessage;
    private final Bundle extras;
    private String sessionId;

    public McpException(int errorCode, String errorMessage, Bundle extras) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extras = extras;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
