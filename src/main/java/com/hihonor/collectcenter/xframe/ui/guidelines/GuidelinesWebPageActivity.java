/*
 * Displays the guideline page whose address arrives in the intent extra web_url, in a WebView with
 * JavaScript enabled. The window draws into the display cutout, and the status bar, navigation bar
 * and window share one background color. onCreate and onConfigurationChanged both call
 * CollectCenterUtils.tryFinishActivity and updateNavigationBarForE2E, so those steps run again
 * after every configuration change.
 */
package com.hihonor.collectcenter.xframe.ui.guidelines;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwresources.R;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.GuidelinesWebViewClient;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.ViewIds;

public class GuidelinesWebPageActivity extends BaseActivity {
    private static final String TAG = "GuidelinesWebPageActivity";


    /**
     * Both views are public fields assigned in onCreate after setContentView; they are null before
     * that.
     */
    public WebView webView;
    public LinearLayout progressLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.debug(TAG, "onCreate");
        CollectCenterUtils.tryFinishActivity(this);
        // 获取Intent对象
        Intent intent = getIntent();
        // 获取URL参数
        String url = AppUtils3.safeGetStringExtra(intent, "web_url");

        setContentView(LayoutIds.guidelines_web_page_layout);
        // The window and its attributes are checked before the cutout mode is written back.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(lp);
        }
        updateNavigationBarForE2E();
        getWindow().setStatusBarColor(getResources().getColor(R.color.magic_color_bg, null));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg, null));
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg);
        getWindow().setNavigationBarColor(getColor(R.color.magic_color_bg));

        progressLayout = findViewById(ViewIds.progress_linearLayout);
        webView = findViewById(ViewIds.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(getColor(R.color.magic_color_bg));
        // A WebView holds one client at a time, so this GuidelinesWebViewClient replaces the plain
        // client set just above and receives the page events.
        webView.setWebViewClient(new GuidelinesWebViewClient(this));
        // 启用JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateNavigationBarForE2E();
        CollectCenterUtils.tryFinishActivity(this);

    }

}
