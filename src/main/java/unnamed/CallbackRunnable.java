/*
 * Delivers a signing outcome to an AgreementSignResultCallback when run: kind 0 passes it to
 * AmsSignManager.notifySignFailed, kind 1 reports true, and every other kind reports false.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final AgreementSignResultCallback callback;

    public CallbackRunnable(AgreementSignResultCallback resultCallback7, int i) {
        this.kind = i;
        this.callback = resultCallback7;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AmsSignManager.notifySignFailed(this.callback);
                return;
            case 1:
                this.callback.onResult(true);
                return;
            default:
                this.callback.onResult(false);
                return;
        }
    }
}
