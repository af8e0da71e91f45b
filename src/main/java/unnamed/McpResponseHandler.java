package unnamed;

import com.hihonor.android.mcp.ExecuteMcpResponse;

public abstract class McpResponseHandler {

    /**
     * Does nothing unless McpSupport.isAvailable() and response is non-null. Only the data is
     * passed on for handling.
     */
    public static void handleResponse(ExecuteMcpResponse response) {
        if (!McpSupport.isAvailable()) {
            return;
        }

        if (response == null) {
            return;
        }

        McpDataHandler.handleData(response.getData());
        response.getSessionId();
        response.getExtras();
    }
}
