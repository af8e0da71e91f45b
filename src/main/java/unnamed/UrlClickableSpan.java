/*
 * Clickable text span that opens its URL with an ACTION_VIEW intent from the given activity and
 * draws as non-underlined blue text in a medium font. When no activity resolves for the URL, or
 * the resolved one belongs to the listed system package, it pins the intent to one of three
 * browser packages that is installed and enabled. Launching goes through
 * AppUtils.startActivityWithOptions.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.hihonor.android.app.GtaPkgNameConstant;
import com.hihonor.android.content.IntentExEx;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.settings.AboutActivity;
import com.hihonor.uikit.hwresources.R;

public final class UrlClickableSpan extends ClickableSpan {

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse(this.url);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        IntentExEx.addHwFlags(intent, 16);
        // Tags the request with this app's package name under the browser application-id extra.
        intent.putExtra("com.android.browser.application_id", this.activity.getPackageName());
        AboutActivity aboutActivity = this.activity;
        if (aboutActivity != null) {
            // Looks up the activity that would handle the intent by default, with the flag value
            // as given.
            ResolveInfo resolveActivity = aboutActivity.getPackageManager().resolveActivity(intent, 65536);
            if (resolveActivity == null || resolveActivity.activityInfo == null || "com.hihonor.android.internal.app".equalsIgnoreCase(resolveActivity.activityInfo.packageName)) {
                // The three checks run in order and each match overwrites the package, so the last
                // installed and enabled browser of the three wins; if none matches, the intent
                // stays implicit.
                if (ExportUtils.isPackageExist(aboutActivity, GtaPkgNameConstant.GTA_PACKAGE_NAME_BROWSER) && AppUtils.isAppEnabled(aboutActivity, GtaPkgNameConstant.GTA_PACKAGE_NAME_BROWSER)) {
                    intent.setPackage(GtaPkgNameConstant.GTA_PACKAGE_NAME_BROWSER);
                    Logger4.info("LogicUtils", "launch to browser in fix browser.");
                }
                if (ExportUtils.isPackageExist(aboutActivity, "com.hihonor.baidu.browser") && AppUtils.isAppEnabled(aboutActivity, "com.hihonor.baidu.browser")) {
                    intent.setPackage("com.hihonor.baidu.browser");
                    Logger4.info("LogicUtils", "launch to browser in fix HONOR_BROWSER.");
                }
                if (ExportUtils.isPackageExist(aboutActivity, "com.dorbebex.browser") && AppUtils.isAppEnabled(aboutActivity, "com.dorbebex.browser")) {
                    intent.setPackage("com.dorbebex.browser");
                    Logger4.info("LogicUtils", "launch to browser in fix HONOR_SELF_BROWSER.");
                }
            }
            // Launches with whichever package was chosen, or with none.
            AppUtils.startActivityWithOptions(aboutActivity, intent, false);
        } else {
            AppUtils.startActivityWithOptions(aboutActivity, intent, false);
        }
    }


    public final AboutActivity activity;
    public final String url;

    public UrlClickableSpan(AboutActivity aboutActivity, String str) {
        this.activity = aboutActivity;
        this.url = str;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // ClickableSpan's default link styling is applied first; its underline is removed here and
        // its colour replaced below.
        textPaint.setUnderlineText(false);
        // An unknown family falls back to the default typeface.
        textPaint.setTypeface(Typeface.create("HnChinese-medium", Typeface.NORMAL));
        // The colour is resolved from the resource against the activity's theme.
        textPaint.setColor(this.activity.getResources().getColor(R.color.magic_functional_blue, this.activity.getTheme()));
    }
}
