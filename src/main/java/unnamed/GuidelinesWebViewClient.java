/*
 * Ties the activity's progressLayout to the WebView's page loads: it is shown when a load starts
 * and hidden when the page finishes. Each callback calls the base client first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.collectcenter.xframe.ui.guidelines.GuidelinesWebPageActivity;

/**
 * Shows the progress of the guidelines page while it loads.
 */
public final class GuidelinesWebViewClient extends WebViewClient {
    /**
     * Kept so both callbacks can reach the activity's progressLayout.
     */
    public final GuidelinesWebPageActivity activity;

    public GuidelinesWebViewClient(GuidelinesWebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger4.debug("GuidelinesWebPageActivity", "onPageFinished");
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
