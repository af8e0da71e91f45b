/*
 * Passes the "url" intent extra and its WebView to ContentRequestManager.initWebView inside
 * onCreate. It then drops its own reference to the WebView and finishes at once, so it never stays
 * on screen. Everything else happens in ContentRequestManager after the hand-off.
 */
package com.hihonor.collectcenter.collect.webcollect;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestManager;

import unnamed.LayoutIds;
import unnamed.DebugLog;
import unnamed.ViewIds;
import unnamed.AppUtils3;

public class CollectionEmptyActivity extends FragmentActivity {
    private static final String TAG = "CollectCenter_EmptyActivity";
    
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DebugLog.o(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_collection_empty);
        webView = findViewById(ViewIds.html_container);
        ContentRequestManager.getInstance().initWebView(webView,
                AppUtils3.safeGetStringExtra(getIntent(), "url"));
        // Only this activity's field is cleared; the WebView stays with ContentRequestManager.
        if (webView != null) {
            DebugLog.o(TAG, "webView set null");
            webView = null;
        }
        finish();
    }

}
