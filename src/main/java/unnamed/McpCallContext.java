/*
 * Adapts the system's McpExecuteContext to the app's McpCallback. The constructor copies the
 * system request's tool name and params into one McpRequest, and onSuccess and onError pass the
 * handler's answer back to that same context.
 */
package unnamed;

import android.os.Bundle;

import com.hihonor.android.mcp.ExecuteMcpRequest;
import com.hihonor.android.mcp.ExecuteMcpResponse;
import com.hihonor.android.mcp.McpExecuteContext;

/**
 * The system's MCP call wrapped for the app's dispatcher: the tool name becomes the method, and
 * answers go back to the system's call context.
 */
public class McpCallContext implements McpCallback {
    private final McpExecuteContext context;
    private final McpRequest request = new McpRequest();

    private McpCallContext(McpExecuteContext context) {
        this.context = context;
        ExecuteMcpRequest executeRequest = context.getRequest();
        // With no system request, method and params stay null, so the dispatcher sees a request
        // with no method.
        if (executeRequest != null) {
            request.method = executeRequest.getToolName();
            request.params = executeRequest.getParams();
        }
    }

    public static McpCallContext of(McpExecuteContext context) {
        return new McpCallContext(context);
    }

    @Override
    public McpRequest getRequest() {
        return request;
    }

    @Override
    public void onSuccess(McpResult result) {
        // Content and mime type travel in the response bundle, and the result's extras go in as
        // the response's third argument.
        Bundle data = new Bundle();
        data.putString("content", result.content);
        data.putString("mimeType", result.mimeType);
        context.onSuccess(new ExecuteMcpResponse(data, null, result.extras));
    }

    @Override
    public void onError(int code, String message) {
        context.onError(code, message);
    }

    public void sendError(int code, String message) {
        onError(code, message);
    }
}
