/*
 * Copies each WebView console message, with its line number and source id, to the debug log under
 * the WebViewManager tag, then returns the default WebChromeClient result.
 */
package unnamed;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleLogChromeClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        DebugLog.log("WebViewManager", "onConsoleMessage message: " + consoleMessage.message() + " lineNumber: " + consoleMessage.lineNumber() + " sourceId: " + consoleMessage.sourceId());
        return super.onConsoleMessage(consoleMessage);
    }
}
