/*
 * Clickable link text that, in mode 3, dismisses the shared privacy dialog if it is showing, and
 * in any other mode opens the agreement page. It draws without an underline.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class DialogLinkSpan extends ClickableSpan {
    public final Activity activity;

    public final int mode;

    public DialogLinkSpan(int openMode, Activity activity) {
        this.mode = openMode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // Mode 3 never opens a page, even when no dialog is showing.
        if (mode == 3) {
            Dialog dialog = PrivacyDialogHelper.privacyDialog;
            if (dialog == null || !dialog.isShowing()) {
                return;
            }

            PrivacyDialogHelper.privacyDialog.dismiss();
            return;
        }

        PrivacyDialogHelper.openAgreementPage(activity, 1);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
