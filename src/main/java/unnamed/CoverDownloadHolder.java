package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * The hidden web view that loads a collected page to fetch its cover image
 * (CoverImageWebViewClient): whether the page is ready, whether the cover has been requested
 * (only the first one counts) and the main-thread handler the refresh goes to.
 */
public final class CoverDownloadHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public boolean ready;
    public volatile boolean coverRequested;
}
