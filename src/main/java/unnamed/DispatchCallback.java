package unnamed;

import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

/**
 * After the collection permit is agreed to and its agreements were sent for signing (kind 14):
 * the permit screen goes on to where it leads once permission is held. A failed signing does not
 * hold this up; it is retried when the network is back.
 */
public final class DispatchCallback implements AgreementSignResultCallback {
    public final Object owner;
    public final int kind;

    public DispatchCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResult(boolean success) {
        if (this.kind == 14) {
            CollectionPermitActivity activity = ((CollectionPermitClickListener) this.owner).activity;
            Logger4.info("CollectionPermitActivity", "agreements signed: " + success);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.handleResumeAction();
            }
            return;
        }
        Logger4.warn("DispatchCallback", "unhandled kind " + this.kind);
    }
}
