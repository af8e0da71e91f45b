/*
 * Runs one of three steps for an AgreementCheckHolder, picked by mode: process it with
 * AmsSignManager, post a UiTask to its activity's UI thread, or complete it.
 */
package unnamed;

public final class ActivityUiTask implements Runnable {
    public final int mode;
    public final AgreementCheckHolder holder;

    /**
     * Ignores i and always sets mode 1, so run posts a UiTask.
     */
    public ActivityUiTask(AgreementCheckHolder holder, int i) {
        this.mode = 1;
        this.holder = holder;
    }

    /**
     * Takes the mode from i; the byte only sets this overload apart. Mode 0 processes, and any
     * mode other than 0 or 1 completes.
     */
    public ActivityUiTask(AgreementCheckHolder holder, int i, byte b) {
        this.mode = i;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                AmsSignManager.process(this.holder);
                return;
            case 1:
                AgreementCheckHolder holder = this.holder;
                holder.activity.runOnUiThread(new UiTask(holder));
                return;
            default:
                AmsSignManager.complete(this.holder);
                return;
        }
    }
}
