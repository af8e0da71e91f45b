/*
 * Builds localized, theme-aware URLs for online pages and also acts as the WebViewClient that
 * shows them. A URL joins a base address, the number passed as agrNo, and a language code taken
 * from the default Locale, then adds a dark-theme or gray-background parameter. The base address
 * is read from an assets config, and a system property picks the production or test entry. As the
 * client, it tells an optional StateView when a page has finished. It passes link navigation to an
 * external ACTION_VIEW activity instead of loading it in place.
 */
package com.hihonor.aiso.ui.privacyauthor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hihonor.aiso.ui.privacyauthor.viewstate.StateView;
import com.hihonor.aiso.ui.utils.CustomConfigurationUtil;
import com.hihonor.aiso.ui.utils.HttpConfig;
import com.hihonor.aiso.ui.utils.IaUtils;

import java.util.Locale;

import unnamed.AppContextHolder;
import unnamed.AppLogger;
import unnamed.MiscUtils;
import unnamed.StringHelpers;

public class CustomWebViewClient extends WebViewClient {
    public static final String LINK_ACTIVITY_TYPE = "link_activity_type";
    public static final String SERVER_CONFIG = "server_config/vassistant_server_config.json";
    private static final String CHINESE_CODE = "zh";
    private static final String COUNTRY_CODE_CN = "CN";
    private static final String COUNTRY_CODE_HK = "HK";
    private static final String COUNTRY_CODE_TW = "TW";
    private static final String ENGLISH_COUNTRY_CODE = "en_US";
    private static final String ENGLISH_COUNTRY_CODE_LOWER_CASE = "en_us";
    private static final String JOIN_SYMBOL = "&";
    private static final String SCRIPT_HANT_CODE = "hant";
    private static final String TAG = "CustomWebViewClient";
    private static final String TIBETAN_CODE = "bo";
    private static final String UNDER_LINE = "_";
    private static final String UYGUR_CODE = "ug";
    private StateView mStateView;
    private static final String USE_EMUI_UI = "use_emui_ui";

    /**
     * branchId is fixed at 4 here, whatever the number. For example, with 1643, dark mode and a
     * zh-Hans-CN locale, the result is
     * <domain>?agrNo=1643&country=cn&branchId=4&langCode=zh-cn&themeName=dark.
     */
    public static String generateAIOnlineUrl(int r5) {
        StringBuilder sb = new StringBuilder();
        boolean isDarkModeOn = IaUtils.isDarkModeOn();
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "generateAIOnlineUrl:" + r5 + " isDarkModeOn:" + isDarkModeOn);
        String themeQuery = isDarkModeOn ? "&themeName=dark" : "&bgColor=gray";
        sb.append(getAmsDomain());
        sb.append("?agrNo=");
        sb.append(r5);
        sb.append("&country=cn&branchId=4&langCode=");
        sb.append(getLanguage());
        sb.append(themeQuery);
        AppLogger.debug(TAG, "generateAIOnlineUrl URL:" + sb);
        return sb.toString();
    }

    public static String generateOnlineUrl(int r6) {
        StringBuilder sb = new StringBuilder();
        // Only 1643 and 1642 get branchId 4; every other number gets 0.
        String str = (r6 == 1643 || r6 == 1642) ? "4" : "0";
        boolean isDarkModeOn = IaUtils.isDarkModeOn();
        MiscUtils.appendFields(sb, getAmsDomain(), "?agrNo=", r6, "&country=cn&branchId=");
        sb.append(str);
        sb.append("&langCode=");
        sb.append(getLanguage());
        if (isDarkModeOn) {
            sb.append("&themeName=dark");
        } else {
            sb.append("&bgColor=gray");
        }
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "Online URL:" + sb.toString());
        return sb.toString();
    }

    private static String getAmsDomain() {
        // The property defaults to "normal". "normal" picks the production key and "test" picks
        // the test key. Any other string logs a warning and falls through to the production key,
        // as does a result that is not a String.
        Object systemProperty = CustomConfigurationUtil.getSystemProperty("MagicVoice.amsMode", "normal", String.class);
        if (systemProperty instanceof String) {
            String str = (String) systemProperty;
            if (TextUtils.equals("normal", str)) {
                return HttpConfig.getBaseUrlFromAssetsConfig(AppContextHolder.getContext(), SERVER_CONFIG, "online_ams_prd_server");
            }
            if (TextUtils.equals("test", str)) {
                return HttpConfig.getBaseUrlFromAssetsConfig(AppContextHolder.getContext(), SERVER_CONFIG, "online_ams_test_server");
            }
            AppLogger.warn(TAG, "getAmsDomain property is not normal mode");
        }
        return HttpConfig.getBaseUrlFromAssetsConfig(AppContextHolder.getContext(), SERVER_CONFIG, "online_ams_prd_server");
    }

    /**
     * Maps the default language to a lang_COUNTRY code. zh becomes zh_ plus CN, HK or TW from
     * getTraditionCountryCode, ug becomes ug_CN, bo becomes bo_CN, and every other language stays
     * en_US. The traditional-script lookup runs even when the language is not Chinese.
     */
    public static String getLangCountry() {
        String language = Locale.getDefault().getLanguage();
        Locale locale = Locale.ENGLISH;
        String lowerCase = language.toLowerCase(locale);
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "language:" + lowerCase);
        String str = ENGLISH_COUNTRY_CODE;
        String traditionCountryCode = getTraditionCountryCode();
        if (CHINESE_CODE.equalsIgnoreCase(lowerCase)) {
            str = StringHelpers.concatTwo("zh_", traditionCountryCode);
        } else if (UYGUR_CODE.equalsIgnoreCase(lowerCase)) {
            str = "ug_CN";
        } else if (TIBETAN_CODE.equalsIgnoreCase(lowerCase)) {
            str = "bo_CN";
        }
        AppLogger.debug(TAG, "getChinaLanguageCode languageCode:" + str);
        return str;
    }

    public static String getLanguage() {
        String langCountry = getLangCountry();
        if (langCountry == null) {
            return "";
        }
        // TextUtils.equals is case-sensitive, so only an exact "en_us" gives the empty string. Any
        // other value is lowercased with its underscore turned into a hyphen, so "zh_HK" becomes
        // "zh-hk" and "en_US" becomes "en-us".
        return TextUtils.equals(langCountry, ENGLISH_COUNTRY_CODE_LOWER_CASE) ? "" : langCountry.toLowerCase(Locale.ROOT).replace(UNDER_LINE, "-");
    }

    private static String getTraditionCountryCode() {
        String lowerCase = Locale.getDefault().getScript().toLowerCase(Locale.ENGLISH);
        String country = Locale.getDefault().getCountry();
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "script:" + lowerCase + ", country:" + country);
        // A Hant script gives HK when the country is HK and TW otherwise; for example, zh-Hant-MO
        // gives TW. Any other script, including the empty script of a locale that has none, gives
        // CN.
        String str = SCRIPT_HANT_CODE.equalsIgnoreCase(lowerCase) ? COUNTRY_CODE_HK.equalsIgnoreCase(country) ? COUNTRY_CODE_HK : COUNTRY_CODE_TW : COUNTRY_CODE_CN;
        return str;
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String str) {
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "onLoadResource:" + str);
        super.onLoadResource(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "onPageFinished:" + str);
        super.onPageFinished(webView, str);
        StateView stateView = this.mStateView;
        if (stateView != null) {
            // State 0 is what the activity's onStateChange uses to hide the state view and reveal
            // the WebView, so a finished page makes the content visible.
            stateView.setState(0);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        int logLevel = AppLogger.LOG_LEVEL;
        AppLogger.debug(TAG, "onPageStarted:" + str);
        super.onPageStarted(webView, str, bitmap);
    }

    public void setStateView(StateView stateView) {
        this.mStateView = stateView;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The URL is given to an external activity instead of the WebView. Returning true stops
        // the WebView from loading it even when no activity can handle it, in which case the
        // exception is only logged.
        Uri parse = Uri.parse(webResourceRequest.getUrl().toString());
        if (parse == null) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
        // the application context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppContextHolder.getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            int logLevel = AppLogger.LOG_LEVEL;
            AppLogger.warn(TAG, "jumpToWebViewByUrl Exception," + e);
        }
        return true;
    }
}
