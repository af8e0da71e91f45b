/*
 * Shows the user agreement, either from a bundled HTML file or from a web page. onCreate reads
 * whether the screen was opened from the setup guide (extra from equals oobe) and whether it was
 * started from the privacy screen. It restyles the window in the guide case, sets up a toolbar
 * with up navigation, and then takes one of two paths. With oobe it loads a localized asset, fills
 * three placeholders and renders it as inline HTML. Otherwise it enables JavaScript and loads a
 * URL, and AgreementWebViewClient switches between the loading, page and error views. onStop
 * finishes the activity when it was started from the privacy screen.
 */
package com.hihonor.collectcenter.view.common;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.DistributedFilesManagerUtils;
import unnamed.HtmlUtils;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.StringUtils2;
import unnamed.ViewIds;

public class UserAgreementActivity extends BaseActivity {
    public WebView agreementWebView;
    public HwTextView agreementTitle;
    public HwTextView updateTimeView;
    public View loadingView;
    /**
     * Shown by the web client when the main page fails; onPageFinished checks it so that a shown
     * error is not hidden again.
     */
    public View errorView;
    public boolean isOobe = false;
    public boolean isStartByPrivacy = false;
    /**
     * Together these three pieces wrap a URL U as <a href="U" class="privacy">U</a>.
     */
    public static final String linkOpenTag = "<a href=\"";
    public static final String linkClassTag = "\" class=\"privacy\">";
    public static final String linkCloseTag = "</a>";
    /**
     * The placeholders that onCreate replaces in the HTML template, in this order.
     */
    public static final String[] placeholders = {"%1$s", "%2$s", "%3$s"};
    /**
     * Applied to the decor view only in the guide case.
     */
    public static final int systemUiFlags = ViewEx.getStatusBarFlag(0x00000003)
            | 0x00400000 | 0x00001000 | 0x00000400 | 0x00000002;
    public HwImageView iconView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("UserAgreementActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // If reading the extras throws, the error is logged and both flags stay false.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                isOobe = "oobe".equals(AppUtils3.safeGetStringExtra(intent, "from"));
                isStartByPrivacy = AppUtils3.safeGetBooleanExtra(intent, "start_activity_by_privacy", false);
            }
        } catch (RuntimeException e) {
            Logger4.error("UserAgreementActivity", "get oobe from extra failed");
        }
        Logger4.info("UserAgreementActivity", "oobe: " + isOobe + " mIsStartByPrivacy: " + isStartByPrivacy);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        layoutInflater.inflate(LayoutIds.activity_user_agrement, null);
        setContentView(LayoutIds.activity_user_agrement);
        // The guide styling also applies when the device is in its startup guide, even without the
        // oobe extra.
        if (isOobe || DistributedFilesManagerUtils.isInStartUpGuide(this)) {
            Logger4.info("UserAgreementActivity", "from guide");
            WindowManager.LayoutParams params = getWindow().getAttributes();
            WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(params);
            layoutParamsEx.addHwFlags(512);
            // params is written back to the window after the wrapper adds its flag, so the flag
            // takes effect.
            getWindow().setAttributes(params);
            getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
            // 1. 获取当前的系统UI标志位
            int currentSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            // 2. 根据状态栏背景颜色判断图标应该是深色（黑）还是浅色（白）
            int newSystemUiVisibility;

            // 判断状态栏颜色的风格
            int style = ImmersionStyle.getSuggestionForgroundColorStyle(getWindow().getStatusBarColor());

            // Style 0 sets LIGHT_STATUS_BAR and any other value clears it; the other bits read
            // from the decor view are kept.
            if (style == 0) {
                // 使用深色状态栏图标
                newSystemUiVisibility = currentSystemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // 使用浅色状态栏图标
                newSystemUiVisibility = currentSystemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // LAYOUT_FULLSCREEN is added in both branches, so the content draws under the status
            // bar.
            newSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(newSystemUiVisibility);

            // The window, toolbar and status bar all get the card background color.
            getWindow().getDecorView().setBackgroundColor(getColor(R.color.magic_color_bg_cardview));
            ((HwToolbar) findViewById(ViewIds.hw_tool_bar)).setBackgroundColor(getColor(R.color.magic_color_bg_cardview));
            getWindow().setStatusBarColor(getColor(R.color.magic_color_bg_cardview));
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

        agreementTitle = findViewById(ViewIds.collectcenter_agrement_title);
        // The title is resolved through a context built from a copy of the current configuration.
        Context context = createConfigurationContext(new Configuration(getResources().getConfiguration()));
        agreementTitle.setText(context.getString(StringResources2.collectcenter_user_agreement));
        updateTimeView = findViewById(ViewIds.collectcenter_agreemnet_update_time);
        String language = Locale.getDefault().getLanguage();
        // Chinese, Tibetan and Uyghur locales get the update time from StringUtils2; every other
        // language gets a fixed English date string.
        if ("zh".equals(language) || "bo".equals(language) || "ug".equals(language)) {
            updateTimeView.setText(
                    getString(StringResources2.collectcenter_privacy_update_time,
                            StringUtils2.getPrivacyUpdateTime(this)));
        } else {
            updateTimeView.setText(
                    getString(StringResources2.collectcenter_privacy_update_time, "Mar 1, 2026"));
        }

        agreementWebView = findViewById(ViewIds.agreemnet_webview);
        iconView = findViewById(ViewIds.iv_agrement_icon);
        loadingView = findViewById(ViewIds.loading);
        errorView = findViewById(ViewIds.load_error);
        agreementWebView.setVerticalScrollBarEnabled(false);
        agreementWebView.setHorizontalScrollBarEnabled(false);
        agreementWebView.setBackgroundColor(Color.TRANSPARENT);
        agreementWebView.setLongClickable(true);
        // Long clicks are consumed, so the WebView's default long-press handling does not run even
        // though long click stays enabled.
        agreementWebView.setOnLongClickListener(v -> true);
        // The icon, title and update time are shown only on the oobe path.
        int visibility = isOobe ? View.VISIBLE : View.GONE;
        iconView.setVisibility(visibility);
        agreementTitle.setVisibility(visibility);
        updateTimeView.setVisibility(visibility);
        if (isOobe) {
            String htmlPathName = "hncollectcenter_user_agreement.html";
            // loadHtml gives a localized path; when it is empty, the English file is used instead.
            htmlPathName = HtmlUtils.loadHtml(this, htmlPathName);
            String defaultName = "html/en_US/hncollectcenter_user_agreement.html";
            defaultName = TextUtils.isEmpty(htmlPathName) ? defaultName : htmlPathName;
            String webStrings = HtmlUtils.readHtmlWithoutStyles(this, defaultName);
            if (webStrings != null) {
                for (String holderStr : placeholders) {
                    String replaceStr = "";
                    // Inside this branch isOobe is true, so type is true and %3$s gets the bare
                    // URL.
                    boolean type = (isOobe || DistributedFilesManagerUtils.isInStartUpGuide(this));
                    // %1$s and %2$s both get the cross-app-and-device wording for user 0 and the
                    // cross-app wording for any other user.
                    if ("%1$s".equals(holderStr) || "%2$s".equals(holderStr)) {
                        replaceStr = CollectCenterUtils.getCurrentUserId() == 0 ?
                                getString(StringResources2.cross_app_and_device) : getString(StringResources2.cross_app);
                    } else if ("%3$s".equals(holderStr)) {
                        replaceStr = getString(StringResources2.honor_agreement_url_cn);
                        String enStr = getString(StringResources2.honor_agreement_url_en);
                        // China-area devices get the cn URL and all others the en URL.
                        replaceStr = CollectCenterUtils.isChinaArea() ? replaceStr : enStr;
                        replaceStr = type ? replaceStr : linkOpenTag + replaceStr + linkClassTag + replaceStr
                                + linkCloseTag;
                    }
                    // replace swaps every occurrence of the placeholder, and a placeholder missing
                    // from the file leaves the text unchanged.
                    webStrings = webStrings.replace(holderStr, replaceStr);
                }
                // Puts an empty style block in front: a style tag holding only a line separator,
                // then another line separator, then the page HTML.
                String webStringsForCss = String.format(
                        Locale.ENGLISH, "<style type=\"text/css\">%n%s</style>%n%s", "", webStrings);
                // No base URL is given, so relative links in the HTML are not resolved against any
                // location.
                agreementWebView.loadDataWithBaseURL(null, webStringsForCss, "text/html", "utf-8", null);
            } else {
                Logger4.warn("UserAgreementActivity", "webStrings is null");
            }
        } else {
            WebSettings settings = agreementWebView.getSettings();
            // JavaScript and DOM storage are turned on only for the remote-page path.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            agreementWebView.setWebViewClient(new AgreementWebViewClient());
            // The page's address can be set (for example to a local file) in the system property
            // collectcenter.agreement.url.
            agreementWebView.loadUrl(System.getProperty("collectcenter.agreement.url",
                    "https://agreements.example/asm/agrFile/getHtmlFile?agrNo=1685&country=cn&branchId=0&langCode=zh-cn"));
        }
        updateNavigationBarForE2E();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A null item is handled like the up button and finishes the activity.
        if (item == null || item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For the main page load, keeps exactly one of the loading, page and error views visible.
     */
    public class AgreementWebViewClient extends WebViewClient {
        private AgreementWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors for subresources such as images are ignored; only a failed main document
            // brings up the error view.
            if (request.isForMainFrame()) {
                loadingView.setVisibility(View.GONE);
                agreementWebView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * This older callback gets no request to check, so every error it reports brings up the
         * error view.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            loadingView.setVisibility(View.GONE);
            agreementWebView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished fires after a failed load too, so an error view that is already
            // showing stays in place.
            if (errorView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                agreementWebView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load returns to the loading state, which also clears an earlier error.
            super.onPageStarted(view, url, favicon);
            loadingView.setVisibility(View.VISIBLE);
            agreementWebView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        CollectPreferenceLogger.logInfoBoolean("UserAgreementActivity",
                new StringBuilder("onStop mIsStartByPrivacy="), isStartByPrivacy);
        // When opened from the privacy screen, the activity finishes as soon as it is no longer
        // visible instead of staying in the back stack.
        if (isStartByPrivacy) {
            finish();
        }
    }
}
