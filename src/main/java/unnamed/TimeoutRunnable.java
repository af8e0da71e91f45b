package unnamed;

import com.hihonor.collectcenter.view.main.WebViewActivity;

/**
 * Ends the video url extraction of WebViewActivity when its time is up.
 */
public final class TimeoutRunnable implements Runnable {
    public final WebViewActivity activity;

    public TimeoutRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.handleTimeout(this.activity);
    }
}
