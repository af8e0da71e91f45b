/*
 * Shows a non-cancelable dialog whose text refers to the user agreement and privacy statement, and
 * opens the matching agreement pages. Static fields hold shared state: the last requested type,
 * the current dialog (so a second one is not stacked on one that is showing), a callback and
 * guideMode. Callers set guideMode before showPrivacyDialog to get a one-button layout. Clickable
 * spans are attached to the detail phrase and the agreement names inside the text.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.android.content.IntentExEx;
import com.hihonor.collectcenter.view.common.PrivacyStatementActivity;
import com.hihonor.collectcenter.view.common.UserAgreementActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PrivacyDialogHelper {
    /**
     * Set by every showPrivacyDialog call, even one that returns early because a dialog is already
     * showing.
     */
    public static int privacyDialogType;
    public static AlertDialog privacyDialog;
    public static Callback clickListener;
    /**
     * When true, the dialog hides the confirm button and separator and relabels cancel, leaving a
     * single button.
     */
    public static boolean guideMode;

    public static void setOnClickListener(Callback listener) {
        clickListener = listener;
    }

    /**
     * Type 0 opens the user agreement screen and type 1 the privacy statement screen; any other
     * type does nothing. Flag 16 and the package name, as the browser application id extra, are
     * added before the guarded start.
     */
    public static void openAgreementPage(Context context, int type) {
        Intent intent;
        switch (type) {
            case 0: {
                intent = new Intent(context, UserAgreementActivity.class);
                break;
            }
            case 1: {
                intent = new Intent(context, PrivacyStatementActivity.class);
                break;
            }
            default: {
                intent = null;
                break;
            }
        }
        if (intent != null) {
            IntentExEx.addHwFlags(intent, 16);
            intent.putExtra("com.android.browser.application_id", context.getPackageName());
            CollectCenterUtils.startActivitySafely(context, intent, false);
        }
    }

    public static void showPrivacyDialog(int privacyType, Activity context) {
        privacyDialogType = privacyType;
        String userAgreement = context.getString(StringResources2.user_agreement);
        String privacyAgreement = context.getString(StringResources2.privacy_agreement);
        String privacyBubbleDetail = context.getString(StringResources2.privacy_bubble_detail_change);
        String collectCenterUserAgreement = context.getString(StringResources2.collectcenter_user_agreement);
        String privacyStatement = context.getString(StringResources2.privacy_statement);
        String dialogTitle;
        String dialogContent;
        String content2;
        // Type 1 covers both documents, type 2 only the user agreement, and every other type falls
        // through to the privacy statement wording.
        if (privacyType == 1) {
            dialogTitle = context.getString(StringResources2.privacy_and_user_agreement_update_title);
            dialogContent = context.getString(StringResources2.privacy_change_dialog_content, userAgreement, privacyAgreement, privacyBubbleDetail);
            content2 = context.getString(StringResources2.privacy_statement_update_content_both_agree, collectCenterUserAgreement, privacyStatement);
        } else if (privacyType == 2) {
            dialogTitle = context.getString(StringResources2.privacy_or_user_agreement_update_title, userAgreement);
            dialogContent = context.getString(StringResources2.privacy_bubble_content1, userAgreement, privacyBubbleDetail);
            content2 = context.getString(StringResources2.privacy_statement_update_content_agree, collectCenterUserAgreement);
        } else {
            dialogTitle = context.getString(StringResources2.privacy_or_user_agreement_update_title, privacyAgreement);
            dialogContent = context.getString(StringResources2.privacy_bubble_content1, privacyAgreement, privacyBubbleDetail);
            content2 = context.getString(StringResources2.privacy_or_user_agreement_update_content2, privacyStatement);
        }
        // The two paragraphs are joined with the system line separator, and the span positions
        // below are searched in this joined text.
        String content = MiscUtils2.startBuilder(dialogContent)
                .append(System.lineSeparator())
                .append(content2)
                .toString();
        SpannableStringBuilder contentSpannable = new SpannableStringBuilder(content);
        int linkIndex = content.indexOf(privacyBubbleDetail);
        // The detail and user agreement spans are added only when the text is found after the
        // first character, so a match at index 0 gets no link.
        if (linkIndex > 0) {
            contentSpannable.setSpan(new DetailLinkSpan(context), linkIndex,
                    linkIndex + privacyBubbleDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int sdkLinkIndex = contentSpannable.toString().indexOf(collectCenterUserAgreement);
        if (sdkLinkIndex > 0) {
            contentSpannable.setSpan(new LinkClickSpan(context), sdkLinkIndex,
                    sdkLinkIndex + collectCenterUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The privacy statement link is added only for types 1 and 3; type 2 and any other type
        // get no statement link.
        if (privacyType == 1 || privacyType == 3) {
            linkIndex = content.indexOf(privacyStatement);
            if (linkIndex >= 0) {
                contentSpannable.setSpan(new DialogLinkSpan(privacyType, context), linkIndex,
                        linkIndex + privacyStatement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        SpannableStringBuilder titleSpannable = new SpannableStringBuilder(dialogTitle);
        // A dialog that is already showing wins: the call returns before inflating, and the new
        // text is dropped.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            DebugLog.print("PrivacyDialog", "Dialog is already showing");
            return;
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_alertdialog_text, null);
        HwTextView title = view.findViewById(ViewIds.dialog_title);
        title.setText(titleSpannable);
        HwTextView textContent = view.findViewById(ViewIds.dialog_content);
        textContent.setText(contentSpannable);
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Non-cancelable and, below, not closed by outside touches, so the back key and taps
        // outside do not dismiss it.
        privacyDialog = new ThemedDialogBuilder(context,
                33948078).setView(view).setCancelable(false).create();

        HwButton cancelBtn = view.findViewById(ViewIds.cancel_btn);
        cancelBtn.setOnClickListener(new OnClickDispatcher(context, 0x1a));

        HwButton confirmBtn = view.findViewById(ViewIds.conform_btn);
        confirmBtn.setOnClickListener(new ConfirmClickHandler(3));

        View separateView = view.findViewById(ViewIds.separate_view);
        separateView.setVisibility(guideMode ? View.GONE : View.VISIBLE);

        confirmBtn.setVisibility(guideMode ? View.GONE : View.VISIBLE);
        cancelBtn.setText(guideMode ? context.getString(StringResources2.dialog_guide_confirm)
                : context.getString(StringResources2.privacy_change_dialog_exit_btn));
        privacyDialog.setCanceledOnTouchOutside(false);
        if (privacyDialog != null && !privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }
}
