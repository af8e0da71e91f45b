package com.hihonor.android.mcp;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Stand-in for the system's MCP service glue: the binder handed to the system's agent host.
 * A transaction (code FIRST_CALL_TRANSACTION) carries a tool name and its argument Bundle; the
 * binder runs the app's callback with it and replies (after the no-exception header) with the
 * error code, the error message, the response data and the response extras.
 */
public final class AppMcpService {
    private AppMcpService() {
    }

    public static Binder createBinder(McpExecuteCallback callback) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code != FIRST_CALL_TRANSACTION) {
                    return false;
                }
                String toolName = data.readString();
                Bundle params = data.readBundle(getClass().getClassLoader());
                McpExecuteContext context = new McpExecuteContext(new ExecuteMcpRequest(toolName, params));
                callback.onExecute(context);
                if (reply != null) {
                    ExecuteMcpResponse response = context.getResponse();
                    reply.writeNoException();
                    reply.writeInt(context.getErrorCode());
                    reply.writeString(context.getErrorMessage());
                    reply.writeBundle(response == null ? null : response.getData());
                    reply.writeBundle(response == null ? null : response.getExtras());
                }
                return true;
            }
        };
    }
}
