/*
 * Shows the privacy statement in a WebView, in one of two ways set by the "from" intent extra. An
 * OOBE launch fills placeholders %1$s to %7$s of a local HTML file with strings or text(url) pairs
 * and loads it inline. Any other launch enables JavaScript and DOM storage, and the inner
 * PrivacyStatementWebViewClient switches between the loading, error and page views as the remote
 * page loads. OOBE and startup-guide launches also restyle the window and status bar and hide the
 * "more" link. Unless privacy_agreement_from is set, a true privacy_dot preference shows the
 * privacy dialog and is then written false.
 */
package com.hihonor.collectcenter.view.common;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.android.immersion.ImmersionStyle;
import com.hihonor.android.view.ViewEx;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.Locale;

import unnamed.LayoutIds;
import unnamed.AppUtils2;
import unnamed.DistributedFilesManagerUtils;
import unnamed.PrivacyDialogHelper;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.PrivacyLinkSpan;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.InfoLinkLongClickListener;
import unnamed.StringUtils2;
import unnamed.Logger;
import unnamed.StringResources2;
import unnamed.HtmlUtils;

/**
 * Activity for displaying the privacy statement.
 *
 * When launched from OOBE, the local HTML file is shown in the WebView;
 * otherwise the online statement page is loaded.
 */
public class PrivacyStatementActivity extends BaseActivity {
    private static final String TAG = "PrivacyStatementActivity";

    /**
     * Joined in order, LINK_PREFIX, the URL, LINK_MIDDLE, the text and LINK_SUFFIX form an anchor
     * tag; buildLink uses them for its non-plain form.
     */
    public static final String LINK_PREFIX = "<a href=\"";
    public static final String LINK_SUFFIX = "</a>";
    public static final String LINK_MIDDLE = "\">";

    // Common UI elements
    public HwTextView titleView;
    public HwTextView updateTimeView;
    public WebView webView;
    public HwImageView iconView;
    public HwTextView privacyMoreView;
    /**
     * PrivacyStatementWebViewClient shows loadingView, errorView and webView one at a time, so all
     * three must be bound before loadUrl starts the page.
     */
    public View loadingView;
    public View errorView;

    /**
     * These tokens are replaced as literal text with String.replace, not through String.format, so
     * other % signs in the HTML are left alone.
     */
    public static final String[] PLACE_HOLDERS_LIST = {
        "%1$s", "%2$s", "%3$s", "%4$s", "%5$s", "%6$s", "%7$s"
    };

    /**
     * isOobe is true only when the from extra equals oobe exactly; a missing extra leaves it
     * false.
     */
    public boolean isOobe = false;
    public boolean isStartByPrivacy = false;
    /** From Privacy Agreement activity initialization. */
    public boolean isPrivacyAgreementFrom = false;

    public static final int STATUS_BAR_FLAGS = ViewEx.getStatusBarFlag(3) | 0x401402;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // A RuntimeException while reading the extras is logged, and any flag not yet assigned
        // keeps its default of false.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String fromActivity = AppUtils3.safeGetStringExtra(intent,
                        "from");
                isPrivacyAgreementFrom = AppUtils3.safeGetBooleanExtra(
                        intent, "privacy_agreement_from", false);
                isOobe = "oobe".equals(fromActivity);
                isStartByPrivacy = AppUtils3.safeGetBooleanExtra(intent, "start_activity_by_privacy", false);
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "get oobe from extra failed");
        }

        Logger.info(TAG, "oobe: " + isOobe + " mIsStartByPrivacy: " + isStartByPrivacy);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(LayoutIds.activity_privacy_statement, null);
        setContentView(LayoutIds.activity_privacy_statement);

        // Startup-guide styling applies on an OOBE launch or whenever DistributedFilesManagerUtils
        // reports the startup guide, so a non-OOBE launch can still receive it.
        if (isOobe || DistributedFilesManagerUtils.isInStartUpGuide(this)) {
            Logger.info(TAG, "from guide");
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            new WindowManagerEx.LayoutParamsEx(layoutParams).addHwFlags(512);
            window.setAttributes(layoutParams);
            window.getDecorView().setSystemUiVisibility(STATUS_BAR_FLAGS);
            // The flags are read back after STATUS_BAR_FLAGS is applied, so the light-status-bar
            // choice and LAYOUT_FULLSCREEN are built on what the decor view reports.
            int flags = window.getDecorView().getSystemUiVisibility();
            // A suggested foreground style of 0 sets the light-status-bar flag, which gives dark
            // status icons; any other value clears that flag.
            int forgroundColor = ImmersionStyle.getSuggestionForgroundColorStyle(
                    window.getStatusBarColor());
            flags = (forgroundColor == 0)
                    ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(
                    flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.getDecorView().setBackgroundColor(
                    getColor(R.color.magic_color_bg_cardview));
            HwToolbar newHwToolbar = findViewById(ViewIds.hw_tool_bar);
            newHwToolbar.setBackgroundColor(
                    getColor(R.color.magic_color_bg_cardview));
            // The decor view, the toolbar and the status bar all take the card background color in
            // this mode.
            window.setStatusBarColor(
                    getColor(R.color.magic_color_bg_cardview));
        }

        HwToolbar toolbar = findViewById(ViewIds.hw_tool_bar);
        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setTitle("");
        }

        titleView = findViewById(ViewIds.collectcenter_agrement_title);
        // The title string is read through a context created from a copy of the current
        // configuration, not from this activity directly.
        Context configContext = createConfigurationContext(
            new Configuration(getResources().getConfiguration()));
        titleView.setText(configContext.getString(StringResources2.privacy_statement));

        updateTimeView = findViewById(ViewIds.collectcenter_agreemnet_update_time);
        // Only the zh, bo and ug languages take the update time from StringUtils2.getUpdateTime;
        // every other language gets a fixed literal.
        String lang = Locale.getDefault().getLanguage();
        if ("zh".equals(lang) || "bo".equals(lang) || "ug".equals(lang)) {
            updateTimeView.setText(getString(StringResources2.collectcenter_privacy_update_time,
                    StringUtils2.getUpdateTime(this)));
        } else {
            updateTimeView.setText(getString(StringResources2.collectcenter_privacy_update_time,
                    "Mar 1, 2026"));
        }

        webView = findViewById(ViewIds.agreemnet_webview);

        iconView = findViewById(ViewIds.iv_agrement_icon);
        loadingView = findViewById(ViewIds.loading);
        errorView = findViewById(ViewIds.load_error);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new InfoLinkLongClickListener(2));

        privacyMoreView = findViewById(ViewIds.online_identification_privacy_more);
        // The icon, title and update time are visible only for an OOBE launch; the "more" link
        // only outside it.
        privacyMoreView.setVisibility(isOobe ? View.GONE : View.VISIBLE);

        iconView.setVisibility(isOobe ? View.VISIBLE : View.GONE);
        titleView.setVisibility(isOobe ? View.VISIBLE : View.GONE);
        updateTimeView.setVisibility(isOobe ? View.VISIBLE : View.GONE);

        // Inside this branch isOobe is true, so isPlainTextStyle below is also true. As a result,
        // every link placeholder gets the text(url) form from buildLink, or the plain
        // net_algorithm text.
        if (isOobe) {
            String filePath = HtmlUtils.loadHtml(this,
                    "hncollectcenter_privacy_statement.html");
            String webStrings = HtmlUtils.readHtmlWithoutStyles(this,
                    TextUtils.isEmpty(filePath) ? "html/en_US/hncollectcenter_privacy_statement.html" : filePath);

            if (webStrings == null) {
                Logger.warn(TAG, "webStrings is null");
            } else {
                // Each pass replaces every occurrence of one token. %1$s and %2$s get the same
                // value: cross_app_and_device when the current user id is 0, and cross_app
                // otherwise.
                for (int i = 0; i < PLACE_HOLDERS_LIST.length; i++) {
                    String strPlaceHolder = PLACE_HOLDERS_LIST[i];
                    String strReplace = "";
                    boolean isPlainTextStyle = isOobe || DistributedFilesManagerUtils.isInStartUpGuide(this);

                    if ("%1$s".equals(strPlaceHolder) || "%2$s".equals(strPlaceHolder)) {
                        strReplace = CollectCenterUtils.getCurrentUserId() == 0
                                ? getString(StringResources2.cross_app_and_device) : getString(StringResources2.cross_app);
                    } else if ("%3$s".equals(strPlaceHolder)) {
                        String netAlgorithmUrl = getString(StringResources2.beian_url);
                        String netAlgorithmText = getString(StringResources2.net_algorithm);
                        strReplace = isPlainTextStyle ? netAlgorithmText :
                                LINK_PREFIX + netAlgorithmUrl + LINK_MIDDLE + netAlgorithmText + LINK_SUFFIX;
                    } else if ("%4$s".equals(strPlaceHolder)) {
                        strReplace = buildLink(
                                getString(StringResources2.beian_url),
                                getString(StringResources2.net_algorithm_number), isPlainTextStyle);
                    } else if ("%5$s".equals(strPlaceHolder)) {
                        strReplace = buildLink(
                                getString(StringResources2.honor_child_protect_url),
                                getString(StringResources2.honor_child_protect), isPlainTextStyle);
                    } else if ("%6$s".equals(strPlaceHolder)) {
                        strReplace = buildLink(getString(StringResources2.privacy_question_page_url),
                                getString(StringResources2.privacy_question_page), isPlainTextStyle);
                    } else if ("%7$s".equals(strPlaceHolder)) {
                        strReplace = buildLink(
                            getString(StringResources2.privacy_person_protect_url),
                            getString(StringResources2.hw_privacy_statement), isPlainTextStyle);
                    }

                    // An empty replacement leaves the token in the HTML as it is.
                    if (!TextUtils.isEmpty(strReplace)) {
                        webStrings = webStrings.replace(strPlaceHolder, strReplace);
                    }
                }
                // Only an empty style block is added in front. The HTML is a format argument, so
                // its own % characters are kept.
                webStrings = String.format(Locale.ENGLISH,
                    "<style type=\"text/css\">%n%s</style>%n%s", "", webStrings);
                webView.loadDataWithBaseURL(null, webStrings, "text/html", "utf-8", null);
            }
        } else {
            // The client is attached before loadUrl, so the first page's start, error and finish
            // callbacks already drive the loading, error and page views.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            PrivacyStatementWebViewClient client = new PrivacyStatementWebViewClient();
            webView.setWebViewClient(client);
            String hnagUrl = "https://agreement.vendor.example/asm/agrFile/getHtmlFile?agrNo=%s&country=cn&branchId=0&langCode=zh-cn";
            // The template's single %s placeholder is filled with 1686.
            String realHnagUrl = String.format(hnagUrl, 1686);
            // The page's address can be set (for example to a local file) in the system property
            // collectcenter.privacy.url.
            webView.loadUrl(System.getProperty("collectcenter.privacy.url", realHnagUrl));
        }

        // Runs on both branches; for startup-guide launches it hides the "more" link again.
        setPrivacyMoreSpan(this);
        updateNavigationBarForE2E();

        // Launches flagged with privacy_agreement_from skip the privacy_dot check entirely.
        if (isPrivacyAgreementFrom) {
            return;
        }

        // When privacy_dot is true, guideMode is set before the dialog is shown with argument 3,
        // and the flag is then written false for the same key under the collectcenter name.
        if (AppUtils2
            .getPrefBoolean(this,
                "privacy_dot")) {
            PrivacyDialogHelper.guideMode = true;
            PrivacyDialogHelper.showPrivacyDialog(3, this);
            AppUtils2
                .putPrefBoolean(this,
                    "collectcenter", "privacy_dot", false);
        }
    }


    /**
     * Example: a url u and text t give t(u) in plain style and an anchor tag with href u and text
     * t otherwise.
     */
    public static String buildLink(String url, String text, boolean isPlainTextStyle) {
        return isPlainTextStyle
                ? (text + "(" + url + ")")
                : (LINK_PREFIX + url + LINK_MIDDLE + text + LINK_SUFFIX);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A null item is treated like the up button: the activity finishes and the event is
        // reported as handled.
        if (item == null || item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setPrivacyMoreSpan(Context context) {
        if (privacyMoreView == null) {
            return;
        }

        // The link is hidden for OOBE and startup-guide launches. This overrides the visibility
        // that onCreate set for a guide launch that is not OOBE.
        if (isOobe || DistributedFilesManagerUtils.isInStartUpGuide(this)) {
            privacyMoreView.setVisibility(View.GONE);
            return;
        }

        String content = context.getResources().getString(StringResources2.privacy_statement_view_more);
        SpannableString spannableString = new SpannableString(content);
        PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan(this);

        // The PrivacyLinkSpan covers the whole text from 0 to its length, and LinkMovementMethod
        // is needed for the span to receive taps.
        spannableString.setSpan(privacyLinkSpan, 0, content.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyMoreView.setText(spannableString);
        privacyMoreView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    // WebViewClient for privacy statement
    public class PrivacyStatementWebViewClient extends WebViewClient {
        /**
         * This overload carries the failing request. Only a main-frame failure switches to the
         * error view, so a failed image or script leaves the page on screen.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The deprecated overload carries no request, so every error it reports shows the error
         * view.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

        /**
         * WebView calls onPageFinished after a failed load as well. The page is shown only when
         * the error view isn't already visible, so the error state survives this callback.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (errorView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        }

        /**
         * Every new page start resets the screen to the loading view and clears any earlier error.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * When start_activity_by_privacy was set, the activity finishes as soon as it stops, for
     * example when the user switches apps. The flag is logged either way.
     */
    @Override
    public final void onStop() {
        super.onStop();
        CollectPreferenceLogger.appendAndLog("PrivacyStatementActivity",
                new StringBuilder("onStop mIsStartByPrivacy="), isStartByPrivacy);
        if (isStartByPrivacy) {
            finish();
        }
    }
}
