package unnamed;

/**
 * One MCP tool call as the app's handlers see it: the request, and the answer sent back once.
 */
public interface McpCallback {
    McpRequest getRequest();

    void onSuccess(McpResult result);

    void onError(int code, String message);
}
