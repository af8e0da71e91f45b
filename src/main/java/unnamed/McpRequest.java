package unnamed;

import android.os.Bundle;

/**
 * An MCP tool call: the method (tool) name, its arguments and extras.
 */
public class McpRequest {
    public String method;
    public Bundle params;
    public Bundle extras;
}
