/*
 * Shows one personal-information document, chosen by the "person_info_list_type" intent extra, as
 * styled HTML in a WebView. When that extra is missing or empty, onCreate finishes the activity at
 * once. Otherwise it resolves the HTML file through HtmlUtils and builds CSS from html_common.css
 * by swapping its angle-bracket tokens for theme colors, dimensions and a text alignment. It then
 * puts that CSS in front of the document as a style block and loads the result. The up button and
 * a null menu item both close the screen.
 */
package com.hihonor.collectcenter.view.common;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.hihonor.android.view.ViewEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.hwresources.R;

import java.io.File;
import java.util.Locale;

import unnamed.LayoutIds;
import unnamed.CollectCenterUtils;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.InfoLinkLongClickListener;
import unnamed.DescriptorResolver2;
import unnamed.Logger;
import unnamed.PersonInfoWebViewClient;
import unnamed.DimenIds;
import unnamed.HtmlUtils;

/**
 * Activity for displaying the personal information sharing agreement.
 */
public class PersonInfoShareActivity extends BaseActivity {
    private static final String TAG = "PersonInfoShareActivity";

    static {
        // Status bar flag is queried when the class loads; the result is not used
        ViewEx.getStatusBarFlag(3);
    }

    /**
     * Target URL for the location notice privacy page.
     */
    public final String LOCATION_NOTICE_PRIVACY_URL = "intent://location_notice_privacy";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        String htmlFileName = "";
        // Any RuntimeException from reading the extra is logged and leaves htmlFileName empty, so
        // the empty check below ends the activity.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                htmlFileName = AppUtils3.safeGetStringExtra(intent,
                        "person_info_list_type");
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "get type from extra failed");
        }

        // The return right after finish() keeps the code from inflating the layout and looking up
        // views for a screen that is already closing.
        if (TextUtils.isEmpty(htmlFileName)) {
            Logger.error(TAG, "htmlFileName is empty");
            finish();
            return;
        }
        // Load layout
        setContentView(LayoutIds.activity_person_info_share);
        HwToolbar toolbar = findViewById(ViewIds.hw_tool_bar);
        setActionBar(toolbar);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        // Set up the WebView
        WebView webView = findViewById(ViewIds.agreemnet_webview);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLongClickable(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setOnLongClickListener(new InfoLinkLongClickListener(1));

        // loadHtml maps the requested name to a file path. An empty result falls back to the en_US
        // user agreement file, whatever name was asked for.
        String filePath = HtmlUtils.loadHtml(this, htmlFileName);
        String webStrings = HtmlUtils.readHtmlWithoutStyles(this,
                TextUtils.isEmpty(filePath) ? "html/en_US/hncollectcenter_user_agreement.html" : filePath);

        // When the HTML can't be read, the WebView stays empty and gets no client, but the
        // activity stays open.
        if (webStrings == null) {
            Logger.warn(TAG, "webStrings is null");
        } else {
            // Convert theme colors to CSS color strings
            String colorTextLink = DescriptorResolver2.toColorString(
                    getResources().getColor(R.color.magic_functional_blue));
            // From here on, the three colors are resolved from the theme this activity runs with.
            // The link and activated colors above come from fixed color resources.
            String colorTextPrimary = DescriptorResolver2.toColorString(
                    DescriptorResolver2.resolveThemeColor(this, android.R.attr.textColorPrimary));
            String colorTextSecondary = DescriptorResolver2.toColorString(
                    DescriptorResolver2.resolveThemeColor(this, android.R.attr.textColorSecondary));
            String colorSecondary = DescriptorResolver2.toColorString(
                    DescriptorResolver2.resolveThemeColor(this, android.R.attr.colorSecondary));
            String colorControlActivated = DescriptorResolver2.toColorString(
                    getResources().getColor(R.color.magic_color_4_600));

            // Read paragraph margin and text sizes
            String textParagraphMarginL = HtmlUtils.dpAttrToPx(this, R.attr.textParagraphMarginL);
            String textParagraphMarginM = HtmlUtils.dpAttrToPx(this, R.attr.textParagraphMarginM);
            String textParagraphMarginS = HtmlUtils.dpAttrToPx(this, R.attr.textParagraphMarginS);
            String textParagraphMarginXs = HtmlUtils.dpAttrToPx(this, R.attr.textParagraphMarginXs);

            // Adjust paragraph margin for large font scale
            String textParagraphMarginLowerAlpha = textParagraphMarginL;
            // The lower-alpha margin defaults to the L margin and is replaced only when the font
            // scale is strictly above 1.15. The replacement is the custom_dp_30 dimension, which
            // getDimension gives in pixels and String.valueOf writes as a float string. Example: a
            // scale of 1.3 takes the dimension, while a scale of exactly 1.15 keeps the L margin.
            float fontScale = getResources().getConfiguration().fontScale;
            if (fontScale > 1.15f) {
                textParagraphMarginLowerAlpha = String.valueOf(
                        getResources().getDimension(DimenIds.custom_dp_30));
            }

            // Like the margins above, these sizes come back from HtmlUtils as strings that go
            // straight into the CSS.
            String textSizeSubTitle1 = HtmlUtils.spAttrToPx(this, R.attr.textSizeSubTitle1);
            String textSizeSubTitle2 = HtmlUtils.spAttrToPx(this, R.attr.textSizeSubTitle2);
            String textSizeSubTitle3 = HtmlUtils.spAttrToPx(this, R.attr.textSizeSubTitle3);
            String textSizeBody1 = HtmlUtils.spAttrToPx(this, R.attr.textSizeBody1);
            String textSizeBody2 = HtmlUtils.spAttrToPx(this, R.attr.textSizeBody2);
            String textSizeChart1 = HtmlUtils.spAttrToPx(this, R.attr.textSizeChart1);

            // Table text aligns right for right-to-left languages and left for all others.
            String textAlignTable = CollectCenterUtils.isRtlLanguage(this) ? "right" : "left";

            // Read and process CSS
            String cssContent = HtmlUtils.readHtmlWithoutStyles(this,
                    "css" + File.separator + "html_common.css");
            // String.replace swaps every literal occurrence, not a regex match. Each token
            // includes its angle brackets, so <text_paragraph_margin_l> can't match inside
            // <text_paragraph_margin_lower_alpha>. A token with no entry in this chain stays in
            // the CSS unchanged.
            String showTextAllCss = cssContent
                    .replace("<text_color_primary>", colorTextPrimary)
                    .replace("<text_color_secondary>", colorTextSecondary)
                    .replace("<text_color_link>", colorTextLink)
                    .replace("<color_secondary>", colorSecondary)
                    .replace("<color_control_activated>", colorControlActivated)
                    .replace("<text_paragraph_margin_lower_alpha>", textParagraphMarginLowerAlpha)
                    .replace("<text_paragraph_margin_l>", textParagraphMarginL)
                    .replace("<text_paragraph_margin_m>", textParagraphMarginM)
                    .replace("<text_paragraph_margin_s>", textParagraphMarginS)
                    .replace("<text_paragraph_margin_xs>", textParagraphMarginXs)
                    .replace("<text_size_sub_title1>", textSizeSubTitle1)
                    .replace("<text_size_sub_title2>", textSizeSubTitle2)
                    .replace("<text_size_sub_title3>", textSizeSubTitle3)
                    .replace("<text_size_body1>", textSizeBody1)
                    .replace("<text_size_body2>", textSizeBody2)
                    .replace("<text_size_chart1>", textSizeChart1)
                    .replace("<text_align_table>", textAlignTable);

            // Apply CSS and load HTML
            webStrings = String.format(Locale.ENGLISH, "<style type=\"text/css\">%n%s</style>%n%s",
                    showTextAllCss, webStrings);
            // The loaded string is the style block followed by the document. The CSS and HTML were
            // passed as format arguments rather than as the pattern, so any % signs in them are
            // kept as they are, and %n inserts the platform line separator.
            webView.loadDataWithBaseURL(null, webStrings, "text/html", "utf-8", null);
            webView.setWebViewClient(new PersonInfoWebViewClient(this));
        }

        // This runs both after a successful load and when the HTML was unreadable, but not when
        // the activity finished early.
        updateNavigationBarForE2E();
    }

    /**
     * Handle action bar item clicks.
     *
     * @param item The menu item that was selected.
     * @return true if the event was handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A null item is treated like the up button: the activity finishes and the event counts as
        // handled.
        if (item == null || item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
