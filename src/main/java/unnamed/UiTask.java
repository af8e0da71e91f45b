package unnamed;

/**
 * Shows the dialog of the changed agreements of a check.
 */
public final class UiTask implements Runnable {
    public final ActivityHolder2 holder;

    public UiTask(ActivityHolder2 holder) {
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
