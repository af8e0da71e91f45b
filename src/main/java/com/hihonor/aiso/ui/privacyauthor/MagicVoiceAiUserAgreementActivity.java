/*
 * Shows the user agreement in a WebView, with a StateView deciding whether the page or a status
 * view is on screen. showWebView turns current connectivity into a state: 2 when a network is
 * available, 1 otherwise. onStateChange then acts on it: state 1 loads the agreement URL, state 2
 * hides the WebView, and state 0 swaps a visible status view for the WebView. showWebView runs on
 * resume, on a new intent, on a configuration change and from the network callback, which onStart
 * registers along with the state listener and onStop tears down. The toolbar is set up inside the
 * setContentView override, so it exists before the other init steps run.
 */
package com.hihonor.aiso.ui.privacyauthor;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.privacyauthor.base.BaseActivity;
import com.hihonor.aiso.ui.privacyauthor.security.SecurityWebSetting;
import com.hihonor.aiso.ui.privacyauthor.viewstate.StateChangeListener;
import com.hihonor.aiso.ui.privacyauthor.viewstate.StateView;
import com.hihonor.aiso.ui.utils.ActivityUtil;
import com.hihonor.aiso.ui.utils.NetworkUtil;
import com.hihonor.aiso.ui.utils.PrivacyUtil;
import com.hihonor.aiso.ui.utils.ScreenUtil;
import com.hihonor.android.widget.HwToolbar;

import java.util.LinkedHashMap;

import unnamed.AppLogger;
import unnamed.ReportPresenter;

public class MagicVoiceAiUserAgreementActivity extends BaseActivity implements StateChangeListener {
    private static final String TAG = "MagicVoiceAiUserAgreementActivity";
    /**
     * Null whenever no network callback is registered; onStop clears it so the next onStart
     * registers a fresh one.
     */
    private ConnectivityManager mConnectManager;
    private CustomWebViewClient mCustomWebViewClient;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private StateView mStateView;
    private WebView mWebView;

    protected HwToolbar toolbar;

    // Pads the root view so its content stays clear of the navigation bar insets.
    private static WindowInsetsCompat applyNavigationPadding(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets navigationInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Top padding is forced to zero so only the sides and bottom follow the navigation bar;
        // the insets are returned unconsumed so child views still receive them.
        view.setPadding(navigationInsets.left, 0, navigationInsets.right, navigationInsets.bottom);
        return windowInsetsCompat;
    }

    private int getTitleId() {
        return 0;
    }

    private void handleToolbar() {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(getResources().getColor(R.color.color_translucent));
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * With gesture navigation, extra system UI visibility flags are ORed onto the decor view's
     * current flags, keeping any already set; otherwise the root view is padded from the
     * navigation insets. Both branches can safely repeat on configuration changes: the OR leaves
     * set flags unchanged, and a new insets listener replaces the old one.
     */
    private void initNavigationBar() {
        if (ScreenUtil.isGestureNavigation(getApplicationContext())) {
            Window window = getWindow();
            if (window == null) {
                AppLogger.error(TAG, "initNavigationBar, window is null", null);
                return;
            }
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1792);
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.privacy_root_view), MagicVoiceAiUserAgreementActivity::applyNavigationPadding);
    }

    private void initNetworkCallback() {
        // The null check keeps at most one callback registered, even if onStart runs again without
        // an onStop in between.
        if (this.mConnectManager == null) {
            this.mConnectManager = (ConnectivityManager) getSystemService("connectivity");
            this.mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Network callbacks arrive off the main thread, so all view work is posted to
                    // the UI thread.
                    runOnUiThread(() -> {
                        AppLogger.info(TAG, "initNetworkCallback onAvailable");
                        showWebView();
                    });
                }

                @Override
                public void onLost(Network network) {
                    runOnUiThread(() -> {
                        AppLogger.info(TAG, "initNetworkCallback onLost");
                        // Losing the default network sets state 2, which onStateChange answers by
                        // hiding the WebView.
                        MagicVoiceAiUserAgreementActivity.this.mStateView.setState(2);
                    });
                }
            };
            this.mConnectManager.registerDefaultNetworkCallback(this.mNetworkCallback);
        }
    }

    private void initView() {
        // Runs first because the overridden setContentView finds and styles the toolbar, and the
        // later view lookups need the inflated layout.
        setContentView(R.layout.va_yoyo_privacy_about_activity);
        this.mStateView = findViewById(R.id.state_view);
        initActionBar();
        initWebView();
        initNavigationBar();
    }

    private void initWebView() {
        AppLogger.debug(TAG, "initWebView");
        this.mWebView = findViewById(R.id.content_webView);
        ActivityUtil.setNotchViewListener(this.mWebView, this);
        this.mCustomWebViewClient = new CustomWebViewClient();
        this.mWebView.setWebViewClient(this.mCustomWebViewClient);
        // The client holds the same StateView that the activity listens to.
        this.mCustomWebViewClient.setStateView(this.mStateView);
        this.mWebView.setBackgroundColor(Color.TRANSPARENT);
        SecurityWebSetting.adaptWebViewSetting(this.mWebView);
        this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.mWebView.removeJavascriptInterface("accessibility");
        this.mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    private void setWindowColor() {
        // Status bar, navigation bar and window background share one card background colour, and
        // contrast enforcement is off so the system adds no scrim over the navigation bar.
        getWindow().setNavigationBarContrastEnforced(false);
        getWindow().setStatusBarColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview));
        getWindow().getDecorView()
                .setBackgroundColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview));
        getWindow().setNavigationBarColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview));
    }

    private void showWebView() {
        // Example: offline, state 1 is set, and onStateChange hides the WebView and loads the
        // terms URL.
        if (NetworkUtil.isNetworkAvailable(this)) {
            this.mStateView.setState(2);
        } else {
            this.mStateView.setState(1);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        // Resources resolve through the context returned by PrivacyUtil.applyLocale, so the page's
        // strings follow the locale it applies.
        super.attachBaseContext(PrivacyUtil.applyLocale(context, 2));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Toolbar height, status bar, page state and navigation handling are all recomputed after
        // a configuration change.
        ActivityUtil.setToolBarHeight(this, this.toolbar, true);
        ActivityUtil.setFullScreenStatusBar(this);
        showWebView();
        initNavigationBar();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window colours are applied before the layout is inflated; after setup, one page view is
        // reported under the page name userAgreement.
        ScreenUtil.hideGestureNavigationBackground(this);
        setWindowColor();
        initView();
        ReportPresenter presenter = ReportPresenter.instance;
        LinkedHashMap map = new LinkedHashMap();
        map.put("pageName", "userAgreement");
        presenter.report("8814201010001", map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.debug(TAG, "onNewIntent");
        // Re-evaluates connectivity when the activity is relaunched with a new intent.
        showWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(TAG, "onResume");
        // Re-evaluates connectivity each time the activity returns to the foreground.
        showWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mStateView != null) {
            // The listener is attached before the network callback is registered, so the first
            // state change driven by the callback already reaches onStateChange.
            this.mStateView.setStateChangeListener(this);
        }
        initNetworkCallback();
    }

    @Override // com.hihonor.aiso.ui.privacyauthor.viewstate.StateChangeListener
    public void onStateChange(View view, int i) {
        if (i == 2 && this.mWebView != null) {
            this.mWebView.setVisibility(View.GONE);
        }
        if (i == 1 && this.mWebView != null) {
            this.mWebView.setVisibility(View.GONE);
            // 1642 equals PrivacyConst.YOYO_AI_TERMS_VERSION; the WebView stays hidden until a
            // state 0 change reveals it.
            this.mWebView.loadUrl(CustomWebViewClient.generateAIOnlineUrl(1642));
        }
        // Acts only while the status view is still visible, so repeated state 0 notifications do
        // not toggle visibility again.
        if (i == 0 && view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            if (this.mWebView != null) {
                this.mWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        if (this.mConnectManager != null) {
            this.mConnectManager.unregisterNetworkCallback(this.mNetworkCallback);
            this.mConnectManager = null;
        }
        // The listener is detached as well, so state changes while stopped no longer reach this
        // activity; super.onStop runs last.
        if (!(this.mStateView == null || this.mStateView.getStateChangeListener() == null)) {
            this.mStateView.setStateChangeListener(null);
        }
        super.onStop();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.toolbar = (HwToolbar) findViewById(R.id.hwtoolbar);
        ActivityUtil.setupHwToolbar(this, getTitleId(), this.toolbar, true, true);
        // handleToolbar copes with a layout that lacks the toolbar by skipping the background
        // colour.
        handleToolbar();
    }
}
