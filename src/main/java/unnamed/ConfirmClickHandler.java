package unnamed;

import android.view.View;

/**
 * The agree button of the changed agreements dialog: closes it and signs the changed agreements
 * of the pending check, which then goes on.
 */
public final class ConfirmClickHandler implements View.OnClickListener {
    public final int kind;

    public ConfirmClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (PrivacyDialogHelper.privacyDialog != null && PrivacyDialogHelper.privacyDialog.isShowing()) {
            PrivacyDialogHelper.privacyDialog.dismiss();
        }
        AgreementCheckHolder holder = AmsSignManager.INSTANCE.pendingCheck;
        if (holder != null) {
            TaskExecutor.getInstance().execute(new ActivityUiTask(holder, 0, (byte) 0));
        }
    }
}
