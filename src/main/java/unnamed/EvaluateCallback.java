package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * The answer of one extraction script. WebView gives it JSON-encoded, so a url arrives quoted; a
 * url is kept once. When the last script of the page has answered, the page's user agent counts
 * as loaded. Every answer is counted and reported to the load callback.
 */
public final class EvaluateCallback implements ValueCallback<String> {
    public final TaskRunnable3 task;
    public final String script;
    public final WebView webView;
    public final int next;

    public EvaluateCallback(TaskRunnable3 task, String script, WebView webView, int next) {
        this.task = task;
        this.script = script;
        this.webView = webView;
        this.next = next;
    }

    @Override
    public final void onReceiveValue(String value) {
        CustomWebViewClient client = (CustomWebViewClient) this.task.extra;
        String url = value == null ? "" : value.trim();
        if (url.length() >= 2 && url.startsWith("\"") && url.endsWith("\"")) {
            url = url.substring(1, url.length() - 1);
        }
        Log.i("CustomWebViewClient", "script result view.hashCode:" + this.webView.hashCode() + ",url:" + url);
        if (!TextUtils.isEmpty(url) && !"null".equals(url) && !client.failedUrls.contains(url)) {
            client.failedUrls.add(url);
        }
        client.loadRequestCount.incrementAndGet();
        if (this.next >= client.pendingUrls.size()) {
            client.uaLoadStates.put(client.maxRetries, true);
        }
        if (client.loadCallback != null) {
            client.loadCallback.onLoaded();
        }
    }
}
