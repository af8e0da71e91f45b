package com.hihonor.collectcenter.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.hihonor.android.content.IntentExEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.view.common.PrivacyStatementActivity;
import com.hihonor.collectcenter.view.common.UserAgreementActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Calendar;

import unnamed.AboutActivityClickListener;
import unnamed.AmsSignManager;
import unnamed.CancelButtonListener;
import unnamed.CollectCenterUtils;
import unnamed.DialogCancelListener;
import unnamed.DimenIds;
import unnamed.DistributedFilesManagerUtils;
import unnamed.DrawableResourceIds;
import unnamed.EventReporter;
import unnamed.ImageSpanAligner;
import unnamed.LayoutIds;
import unnamed.LogHelper;
import unnamed.Logger4;
import unnamed.AppUtils2;
import unnamed.ServiceStopHandler;
import unnamed.StopAndClearCallback;
import unnamed.StopButtonListener;
import unnamed.StopServiceCallback;
import unnamed.StringResources2;
import unnamed.TextLinkUtils;
import unnamed.UnAgreeDialogCallback;
import unnamed.UnAgreeLinkListener;
import unnamed.UrlClickableSpan;
import unnamed.ViewIds;

public class AboutActivity extends com.hihonor.collectcenter.base.BaseActivity {
    /**
     * Set in onCreate and passed to setActionBar and setToolBarParams.
     */
    public HwToolbar toolbar;

    public HwTextView copyrightView;

    // 下标从 0 开始
    public static final int USER_AGREEMENT_INDEX = 0; // 用户协议
    /**
     * Both indexes serve as switch cases in jumpToAgreementPage and as positions in the
     * agreementText array of setUseDeclaration, so the array order must match these values.
     */
    private static final int PRIVACY_STATEMENT_INDEX = 1; // 隐私声明

    /**
     * Differs from stopServiceAndClearData in passing false as the third handler argument, in
     * using a StopServiceCallback, and in reporting event 13 with value 0 after the stop request
     * is issued.
     */
    public static void stopService(AboutActivity activity) {
        ServiceStopHandler.getInstance().stopService(activity, false, false, new StopServiceCallback(activity));
        EventReporter.report(13, 0);
    }

    /**
     * Issues the same stop request with the third argument true and a StopAndClearCallback; no
     * event is reported here.
     */
    public static void stopServiceAndClearData(AboutActivity activity) {
        ServiceStopHandler.getInstance().stopService(activity, false, true, new StopAndClearCallback(activity));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any layout work and again in onConfigurationChanged; onCreate carries on
        // after it returns whatever its outcome.
        CollectCenterUtils.tryFinishActivity(this);
        AmsSignManager.INSTANCE.init(this);
        // The content view must be set before setAppVersion and every findViewById below, since
        // they all look up views in this layout.
        setContentView(LayoutIds.collect_about);
        setAppVersion();
        toolbar = findViewById(ViewIds.hwtoolbar_about);
        HwButton hideCollectIcon = findViewById(ViewIds.disable_button);
        // The button is hidden but still gets a listener, so showing it later needs only a
        // visibility change.
        hideCollectIcon.setVisibility(View.GONE);
        hideCollectIcon.setOnClickListener(new AboutActivityClickListener(this, 3));
        findViewById(ViewIds.collectcenter_user_agreement)
                .setOnClickListener(view -> jumpToAgreementPage(USER_AGREEMENT_INDEX));
        findViewById(ViewIds.privacy_statement)
                .setOnClickListener(view -> jumpToAgreementPage(PRIVACY_STATEMENT_INDEX));
        findViewById(ViewIds.global_user_agreement_button_stop_service)
                .setOnClickListener(view -> showUnAgreeServiceDialog());
        // The toolbar becomes the action bar first, so getActionBar below returns it; the
        // home-as-up arrow is then handled in onMenuItemSelected.
        setActionBar(toolbar);
        if (getActionBar() != null) {
            getActionBar().setTitle(StringResources2.settings_about);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setCopyrightTime();
        setToolBarParams(toolbar);
        getWindow().setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.magic_color_bg_cardview, null));
        // In freeform mode the decor stops fitting system windows, and the top padding that
        // setToolBarParams gives the toolbar in that same mode pairs with this.
        getWindow().setDecorFitsSystemWindows(!CollectCenterUtils.isFreeformMode(this));
        updateNavigationBarForE2E();
        // Runs last; besides hiding or filling the record line, it fills the use declaration text
        // when the region check lets the record show.
        setIcpRecord((HwTextView) findViewById(ViewIds.ipc_text));
    }

    /**
     * Style-only span: clicks are ignored, and the text is drawn in the theme's functional blue,
     * without underline, in the named medium typeface.
     */
    public class LinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // do nothing
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            // super first applies the default link colour and underline, which the lines below
            // then override.
            super.updateDrawState(ds);
            ds.setColor(AboutActivity.this.getResources().getColor(R.color.magic_functional_blue,
                    AboutActivity.this.getTheme()));
            ds.setUnderlineText(false);
            ds.setTypeface(Typeface.create("HnChinese-medium", Typeface.NORMAL));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read again on every resume, so the dot reflects the preference as it is now, not as it
        // was when the screen was created.
        boolean needShowDot = AppUtils2.getPrefBoolean(this, "privacy_dot");
        Drawable redDot = ContextCompat.getDrawable(this, DrawableResourceIds.ic_red_dot);
        // The format takes the statement name plus one of two suffix resources; when the dot is
        // needed the change_space resource supplies the suffix, and the last character of the
        // result is what the image covers below.
        String statement = getString(StringResources2.privacy_bubble_detail_change_format,
                getString(StringResources2.privacy_statement),
                needShowDot ? getString(StringResources2.privacy_bubble_detail_change_space)
                        : getString(StringResources2.privacy_bubble_detail_change_empty));
        SpannableStringBuilder statementBuilder = new SpannableStringBuilder(statement);
        if (redDot != null && needShowDot) {
            // Bounds must be set before the drawable goes into a span, since a drawable's default
            // bounds are empty. For a 12-character statement the span covers index 11 to 12, the
            // final character only.
            redDot.setBounds(0, 0, redDot.getIntrinsicWidth(), redDot.getIntrinsicHeight());
            // 用红点图标替换最后一个字符
            statementBuilder.setSpan(new ImageSpanAligner(redDot, 1, 1), statement.length() - 1,
                    statement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((com.hihonor.android.widget.HwTextView) findViewById(ViewIds.statement)).setText(statementBuilder);
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Home triggers back navigation, yet the item is still passed to super and its result
        // returned, so super's handling also runs.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
        }
        return super.onMenuItemSelected(featureId, item);
    }

    public void setToolBarParams(HwToolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // Padding is set in both branches, so any padding from the layout is replaced; the
        // freeform top padding pairs with the decor no longer fitting system windows in onCreate.
        if (CollectCenterUtils.isFreeformMode(this)) {
            toolbar.setPadding(0, getResources()
                    .getDimensionPixelSize(DimenIds.custom_dp_30), 0, 0);
        } else {
            toolbar.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the onCreate check and refreshes the navigation bar for the new configuration;
        // the toolbar padding is not recomputed here.
        CollectCenterUtils.tryFinishActivity(this);
        updateNavigationBarForE2E();
    }

    private void setCopyrightTime() {
        copyrightView = findViewById(ViewIds.collect_copyright);
        if (copyrightView != null) {
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            String copyrightTime = getString(StringResources2.app_copy_right, "2023", currentYear);
            copyrightView.setText(copyrightTime);
        }
    }

    private void setAppVersion() {
        // Stays empty if the package lookup throws or returns null, so the version line is still
        // set, with a blank name.
        String versionName = "";
        try {
            PackageInfo packageInfo =
                    getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged; the version line below is set in any case.
            Logger4.e("AboutActivity", "getAppVersion: PackageManager name not found");
        }
        HwTextView appVersionText = findViewById(ViewIds.app_version);
        appVersionText.setText(getString(StringResources2.version_code, versionName));
    }

    private void setIcpRecord(HwTextView icp) {
        // Outside the China region the record line is hidden and setUseDeclaration is skipped, so
        // the declaration view keeps whatever the layout gives it.
        if (DistributedFilesManagerUtils.isNotChinaRegion()) {
            icp.setVisibility(View.GONE);
        } else {
            // The record text is a fixed literal inserted into the ipc_content format; only where
            // it appears in the result does it become a link to the icp_url resource.
            String icpRecord = "\u7ca4ICP\u59072023044067\u53f7-40A";
            String icpOriginText = getString(StringResources2.ipc_content, icpRecord);
            SpannableStringBuilder icpSpannableString = new SpannableStringBuilder(icpOriginText);
            String icpURL = getString(StringResources2.icp_url);
            if (!TextUtils.isEmpty(icpOriginText) && !TextUtils.isEmpty(icpRecord)) {
                // Example: if the record starts at index 5 of the formatted text and is 20
                // characters long, the link span covers indexes 5 to 25. If indexOf returns -1,
                // the text is shown without a link.
                int startIndex = icpOriginText.indexOf(icpRecord);
                if (startIndex >= 0) {
                    int endIndex = startIndex + icpRecord.length();
                    if (endIndex <= icpOriginText.length()) {
                        icpSpannableString.setSpan(new UrlClickableSpan(this, icpURL), startIndex,
                                endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The movement method is needed for span clicks to fire; without it the link is drawn
            // but cannot be tapped.
            icp.setMovementMethod(LinkMovementMethod.getInstance());
            icp.setText(icpSpannableString);
            setUseDeclaration();
        }
    }

    private void setUseDeclaration() {
        // A second region check, separate from isNotChinaRegion in the caller, decides whether the
        // declaration appears.
        boolean isChinaArea = CollectCenterUtils.isChinaArea();
        HwTextView useDeclarationTextView = findViewById(ViewIds.use_declaration_text_view);
        if (isChinaArea) {
            String[] agreementText = new String[]{
                    getString(StringResources2.collectcenter_user_agreement),
                    getString(StringResources2.privacy_statement)
            };
            String useStatement = getString(StringResources2.collectcenter_privacy_connect_word,
                    agreementText[USER_AGREEMENT_INDEX], agreementText[PRIVACY_STATEMENT_INDEX]);
            SpannableStringBuilder useStatementBuilder = new SpannableStringBuilder(useStatement);
            if (useStatement != null) {
                // 为每个协议名称设置可点击的链接样式
                for (int i = 0; i < agreementText.length; i++) {
                    String agreement = agreementText[i];
                    if (agreement != null) {
                        int startIndex = useStatement.indexOf(agreement);
                        // The bound check keeps the span inside the formatted string; a name that
                        // does not appear in it stays plain text.
                        if (startIndex >= 0 && agreement.length() + startIndex <= useStatement.length()) {
                            useStatementBuilder.setSpan(new com.hihonor.collectcenter.settings.AboutActivityClickListener(this, i), startIndex,
                                    agreement.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            useDeclarationTextView.setMovementMethod(LinkMovementMethod.getInstance());
            useDeclarationTextView.setText(useStatementBuilder);
        } else {
            useDeclarationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Any index other than 0 or 1 leaves the intent null, and nothing is started.
     */
    public final void jumpToAgreementPage(int whichAgreementPage) {
        Intent intent = null;
        switch (whichAgreementPage) {
            case USER_AGREEMENT_INDEX:
                intent = new Intent(this, UserAgreementActivity.class);
                break;
            case PRIVACY_STATEMENT_INDEX:
                intent = new Intent(this, PrivacyStatementActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            // The flag and the package-name extra are both added before the launch, which goes
            // through startActivitySafely with false as its last argument.
            IntentExEx.addHwFlags(intent, 16);
            intent.putExtra("com.android.browser.application_id", getPackageName());
            CollectCenterUtils.startActivitySafely(this, intent, false);
        }
    }

    public final void showUnAgreeServiceDialog() {
        String subContent = getString(StringResources2.terminate_agreement_desc);
        Logger4.iTag("AboutActivity", "createUnAgreeServiceDialog");
        String content = getString(StringResources2.stop_yoyo_memory);
        UnAgreeDialogCallback callback = new UnAgreeDialogCallback(this);
        // Inflated with no parent, so the layout attributes of the root element in XML are not
        // applied.
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_privacy_stop_service, null);
        if (dialogView == null) {
            return;
        }
        LogHelper.printWithPrefix("subContent==  ", subContent, "Utils");
        TextView contentView = (HwTextView) dialogView.findViewById(ViewIds.dialog_content);
        HwTextView subContentView = dialogView.findViewById(ViewIds.dialog_sub_content);
        HwTextView stopServiceButton = dialogView.findViewById(ViewIds.btn_stop_service);
        HwTextView stopAndClearButton = dialogView.findViewById(ViewIds.btn_stop_and_clear);
        HwTextView cancelButton = dialogView.findViewById(ViewIds.btn_cancel);
        // The button labels are set before the content-view null check, so all three buttons must
        // exist in the dialog layout.
        stopAndClearButton.setText(getString(StringResources2.logoff_service_and_clear_user_data));
        stopServiceButton.setText(getString(StringResources2.global_user_agreement_button_stop_service));
        cancelButton.setText(getString(StringResources2.cancel));
        // If either text view is missing, the method returns without building or showing a dialog.
        if (contentView == null || subContentView == null) {
            return;
        }
        contentView.setText(content);
        TextLinkUtils.setLinkText(subContentView, subContent, new UnAgreeLinkListener(this));
        AlertDialog unAgreeDialog = new AlertDialog.Builder(this).setView(dialogView).create();
        // Touches outside do not close the dialog; a back press cancels it and reaches
        // DialogCancelListener.
        unAgreeDialog.setCanceledOnTouchOutside(false);
        unAgreeDialog.setOnCancelListener(new DialogCancelListener());
        // Both stop buttons share one callback and one dialog, differing only in the last
        // argument: 0 for the stop button, 1 for the stop-and-clear button.
        stopServiceButton.setOnClickListener(new StopButtonListener(callback, unAgreeDialog, 0));
        stopAndClearButton.setOnClickListener(new StopButtonListener(callback, unAgreeDialog, 1));
        cancelButton.setOnClickListener(new CancelButtonListener(callback, unAgreeDialog));
        // The width is widened to the full parent only after show, once the dialog window is in
        // place.
        try {
            unAgreeDialog.show();
            Window window = unAgreeDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attrs);
            }
        } catch (Exception e) {
            // 弹窗显示失败时忽略
        }
    }
}
