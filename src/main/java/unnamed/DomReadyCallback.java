/*
 * Handles the result of a script evaluation in a WebView. When the result reports the DOM as
 * ready, it marks the owning client finished and schedules the client's pending work on the main
 * thread one second later. The client's finished flag keeps that work from being scheduled twice.
 * Each of the three outcomes logs the view's hash code and the start time given to the
 * constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class DomReadyCallback implements ValueCallback {
    public final CustomWebViewClient client;
    public final WebView webView;
    public final Long startTime;

    public DomReadyCallback(CustomWebViewClient client, WebView webView, Long l) {
        this.client = client;
        this.webView = webView;
        this.startTime = l;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        CustomWebViewClient customWebViewClient = this.client;
        customWebViewClient.getClass();
        // The expected value keeps its surrounding quote characters, as a JSON-encoded string
        // would. A null or any other value fails equals, so it counts as not ready.
        boolean ready = "\"ready\"".equals(str);
        Long l = this.startTime;
        WebView webView = this.webView;
        if (ready) {
            if (!customWebViewClient.finished) {
                StringBuilder sb = new StringBuilder("DOM加载完成，开始执行JS view.hashCode:");
                sb.append(webView.hashCode());
                sb.append(",currentTime:");
                sb.append(l);
                Log.i("CustomWebViewClient", sb.toString());
                customWebViewClient.finished = true;
                // The counter grows by the number of URLs pending at this moment, so URLs queued
                // after this point are not counted here.
                int size = customWebViewClient.pendingUrls.size();
                customWebViewClient.jsCodeCount.addAndGet(size);
                // The task with code 8 gets the client and the view and runs on the main looper
                // after 1000 ms.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable3(8, customWebViewClient, webView), 1000L);
                return;
            }
            StringBuilder sb2 = new StringBuilder("DOM加载完成，但是已经执行过JS view.hashCode:");
            sb2.append(webView.hashCode());
            sb2.append(",currentTime:");
            sb2.append(l);
            Log.i("CustomWebViewClient", sb2.toString());
            return;
        }
        StringBuilder sb3 = new StringBuilder("DOM未就绪 view.hashCode:");
        sb3.append(webView.hashCode());
        sb3.append(",currentTime:");
        sb3.append(l);
        Log.i("CustomWebViewClient", sb3.toString());
    }
}
