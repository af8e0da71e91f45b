package unnamed;

import com.hihonor.collectcenter.view.main.WebViewActivity;

/**
 * Told by a web view client each time one of its scripts has answered; lets WebViewActivity check
 * whether every page is done.
 */
public final class LoadStateCallback {
    public final WebViewActivity activity;

    public LoadStateCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void onLoaded() {
        WebViewActivity.checkAllLoaded(this.activity);
    }
}
