/*
 * Checked exception that mirrors an McpException's message, code, extras and session id, so they
 * can be carried by this type and converted back. Both conversions return null when MCP support is
 * unavailable or the input is null.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.android.mcp.McpException;

/**
 * 此类提供mcp异常与自定义异常相互转换的能力
 *
 *
 */
public final class McpExceptionWrapper extends Exception {
    private final String mErrorMessage;

    private final int mErrorCode;
    private final Bundle mExtras;
    /**
     * Left non-final because fromMcpException sets it after construction; wrappers built with the
     * constructor keep it null.
     */
    private String mSessionId;

    public McpExceptionWrapper(String message, int errorCode, Bundle extras) {
        super(message);
        mErrorCode = errorCode;
        mErrorMessage = message;
        mExtras = extras;
    }


    /**
     * Returns null when MCP is not supported or the argument is null; otherwise copies the
     * message, code, extras and session id.
     */
    public static McpExceptionWrapper fromMcpException(McpException mcpException) {
        if (!McpSupport.isAvailable() || mcpException == null) return null;

        McpExceptionWrapper wrapper = new McpExceptionWrapper(mcpException.getErrorMessage(),
                mcpException.getErrorCode(),
                mcpException.getExtras());
        wrapper.mSessionId = mcpException.getSessionId();
        return wrapper;
    }

    public static McpException toMcpException(McpExceptionWrapper wrapper) {
        if (!McpSupport.isAvailable() || wrapper == null) return null;

        // McpException takes the code first and the message second, the reverse of this class's
        // constructor.
        McpException mcpException = new McpException(wrapper.mErrorCode, wrapper.mErrorMessage,
                wrapper.mExtras);
        mcpException.setSessionId(wrapper.mSessionId);
        return mcpException;

    }
}
