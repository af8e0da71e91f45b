package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.collectcenter.view.common.PersonInfoShareActivity;

/**
 * Keeps the personal information sharing list in place: a tapped link opens in the app that
 * handles it (a browser for web links) instead of replacing the list.
 */
public final class PersonInfoWebViewClient extends WebViewClient {
    public final PersonInfoShareActivity activity;

    public PersonInfoWebViewClient(PersonInfoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if (uri == null) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        CollectCenterUtils.startActivitySafely(activity, intent, false);
        return true;
    }
}
