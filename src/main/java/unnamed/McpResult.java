package unnamed;

import android.os.Bundle;

/**
 * The answer to an MCP tool call: its content, the content's mime type and extras.
 */
public class McpResult {
    public String content;
    public String mimeType;
    public Bundle extras;
}
