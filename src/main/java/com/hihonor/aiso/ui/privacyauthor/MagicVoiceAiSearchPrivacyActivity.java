/*
 * Shows an online privacy page in a WebView and switches between the page and a StateView as the
 * network state changes. showWebView runs from onResume, onNewIntent, configuration changes and
 * network callbacks; it sets state 2 when a network is available and state 1 otherwise.
 * onStateChange reacts to these states: state 1 hides the WebView and loads the agreement URL,
 * state 2 hides it, and state 0 reveals it. State 0 is sent by CustomWebViewClient when a page
 * finishes, and the client shares this activity's StateView. The network callback and the state
 * listener are attached in onStart and removed in onStop.
 */
package com.hihonor.aiso.ui.privacyauthor;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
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

public class MagicVoiceAiSearchPrivacyActivity extends BaseActivity implements StateChangeListener {
    private static final String TAG = "MagicVoiceAiSearchPrivacyActivity";
    private ConnectivityManager mConn;
    private CustomWebViewClient mCustomWebViewClient;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private StateView mStateView;
    private WebView mWebView;
    protected HwToolbar toolbar;

    // Accessors used by the insets listener and the network callback.
    public static WindowInsetsCompat applyNavigationInsets(View view, WindowInsetsCompat insets) {
        return lambda$initNavigationBar$0(view, insets);
    }

    public static StateView getStateView(MagicVoiceAiSearchPrivacyActivity activity) {
        return activity.mStateView;
    }

    public static void onNetworkAvailable(MagicVoiceAiSearchPrivacyActivity activity) {
        activity.showWebView();
    }

    private void handleToolbar() {
        View view = this.toolbar;
        if (view != null) {
            // handleToolbar runs from setContentView right after the toolbar lookup, so toolbar is
            // null only when the layout has no hwtoolbar.
            view.setBackgroundColor(getResources().getColor(R.color.color_translucent));
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayShowHomeEnabled(false);
        // 4 is ActionBar.DISPLAY_HOME_AS_UP. Passing it as the mask too turns on the up arrow and
        // leaves every other display option as it was.
        actionBar.setDisplayOptions(4, 4);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void initNavigationBar() {
        if (ScreenUtil.isGestureNavigation(getApplicationContext())) {
            Window window = getWindow();
            if (window == null) {
                AppLogger.error(TAG, "initNavigationBar, window is null", null);
                return;
            }
            // 1792 combines the LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN flags,
            // so under gesture navigation the content is drawn behind the system bars. With other
            // navigation modes, the root view is padded by the navigation-bar insets instead.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 1792);
            return;
        }
        View rootView = findViewById(R.id.privacy_root_view);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, MagicVoiceAiSearchPrivacyActivity::applyNavigationInsets);
    }

    private void initNetworkCallback() {
        // The null check means only one callback is registered per start. onStop unregisters it
        // and sets mConn back to null, so the next onStart registers a new one.
        if (this.mConn == null) {
            this.mConn = (ConnectivityManager) getSystemService("connectivity");
            MagicVoiceAiSearchPrivacyActivity$2 callback = new MagicVoiceAiSearchPrivacyActivity$2(this);
            this.mNetworkCallback = callback;
            this.mConn.registerDefaultNetworkCallback(callback);
        }
    }

    private void initView() {
        setContentView(R.layout.va_yoyo_privacy_about_activity);
        initActionBar();
        // The StateView must be found before initWebView, because initWebView gives it to the web
        // client.
        this.mStateView = (StateView) findViewById(R.id.state_view);
        initWebView();
        initNavigationBar();
    }

    private void initWebView() {
        WebView webView = (WebView) findViewById(R.id.content_webView);
        this.mWebView = webView;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override // android.webkit.WebChromeClient
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                int logLevel = AppLogger.LOG_LEVEL;
                // Page console output goes to the debug log; calling super keeps the default
                // handling.
                AppLogger.debug("CustomWebViewClient ConsoleMessage", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        ActivityUtil.setNotchViewListener(this.mWebView, this);
        this.mCustomWebViewClient = new CustomWebViewClient();
        this.mWebView.setWebViewClient(this.mCustomWebViewClient);
        this.mCustomWebViewClient.setStateView(this.mStateView);
        // A transparent background lets the window color show through while the page loads.
        this.mWebView.setBackgroundColor(Color.TRANSPARENT);
        SecurityWebSetting.adaptWebViewSetting(this.mWebView);
        // Removes these named JavaScript interfaces, so page script cannot reach objects under
        // those names.
        this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.mWebView.removeJavascriptInterface("accessibility");
        this.mWebView.removeJavascriptInterface("accessibilityTraversal");
    }

    private static WindowInsetsCompat lambda$initNavigationBar$0(View view, WindowInsetsCompat windowInsets) {
        Insets f = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // The top is left unpadded and only left, right and bottom follow the navigation bar. The
        // insets are returned unconsumed, so child views still receive them.
        view.setPadding(f.left, 0, f.right, f.bottom);
        return windowInsets;
    }

    private void setWindowColor() {
        getWindow().setNavigationBarContrastEnforced(false);
        getWindow().setStatusBarColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview));
        getWindow().getDecorView().setBackgroundColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview));
        getWindow().setNavigationBarColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_color_bg_cardview));
    }

    private void showWebView() {
        AppLogger.debug(TAG, "showWebView");
        if (NetworkUtil.isNetworkAvailable(this)) {
            // State 2 makes onStateChange hide the WebView, while state 1 hides it and starts
            // loading the page URL.
            this.mStateView.setState(2);
        } else {
            this.mStateView.setState(1);
        }
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(PrivacyUtil.applyLocale(context, 1));
    }

    public int getTitleId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // After a configuration change, the toolbar height, status bar, network state and
        // navigation-bar handling are applied again.
        ActivityUtil.setToolBarHeight(this, this.toolbar, true);
        ActivityUtil.setFullScreenStatusBar(this);
        showWebView();
        initNavigationBar();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenUtil.hideGestureNavigationBackground(this);
        setWindowColor();
        initView();
        ReportPresenter reportPresenter = ReportPresenter.instance;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("pageName", "privacy");
        reportPresenter.report("8814201010001", linkedHashMap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so no options menu entries appear.
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.debug(TAG, "onNewIntent");
        showWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem == null) {
            AppLogger.error(TAG, "item is null", null);
            return false;
        } else if (menuItem.getItemId() == 16908332) {
            super.onBackPressed();
            return true;
        } else {
            AppLogger.debug(TAG, "itemId != R.id.disagree_the_privacy");
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showWebView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mStateView != null) {
            // The listener is attached only between onStart and onStop, and onStop detaches it
            // again.
            this.mStateView.setStateChangeListener(this);
        }
        initNetworkCallback();
    }

    @Override // com.hihonor.aiso.ui.privacyauthor.viewstate.StateChangeListener
    public void onStateChange(View view, int r4) {
        View view2;
        if (r4 == 2 && (view2 = this.mWebView) != null) {
            view2.setVisibility(View.GONE);
        }
        if (r4 == 1 && (view2 = this.mWebView) != null) {
            view2.setVisibility(View.GONE);
            this.mWebView.loadUrl(CustomWebViewClient.generateAIOnlineUrl(1643));
        }
        // This acts only while the given view is still visible. It hides that view and shows the
        // WebView, so a repeated state 0 changes nothing.
        if (r4 == 0 && view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            View view3 = this.mWebView;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStop() {
        ConnectivityManager connectivityManager = this.mConn;
        if (connectivityManager != null) {
            // Unregistering happens before super.onStop, which keeps callbacks from posting
            // runnables to a stopped activity.
            connectivityManager.unregisterNetworkCallback(this.mNetworkCallback);
            this.mConn = null;
        }
        StateView stateView = this.mStateView;
        if (stateView != null && stateView.getStateChangeListener() != null) {
            this.mStateView.setStateChangeListener(null);
        }
        super.onStop();
    }

    @Override
    public void setContentView(int r2) {
        super.setContentView(r2);
        HwToolbar hwToolbar = (HwToolbar) findViewById(R.id.hwtoolbar);
        this.toolbar = hwToolbar;
        // Each call to setContentView repeats the toolbar lookup and setup, using getTitleId's
        // value of 0.
        ActivityUtil.setupHwToolbar(this, getTitleId(), hwToolbar, true, true);
        handleToolbar();
    }
}
