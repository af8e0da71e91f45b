package unnamed;

/**
 * Shows the dialog of the changed agreements of a check.
 */
public final class UiTask implements Runnable {
    public final AgreementCheckHolder holder;

    public UiTask(AgreementCheckHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (this.holder.activity.isFinishing()) {
            return;
        }
        PrivacyDialogHelper.guideMode = false;
        PrivacyDialogHelper.showPrivacyDialog(this.holder.privacyType, this.holder.activity);
    }
}
