/*
 * Runs one of two status updates on a MagicLinkProxy as a Runnable, chosen by kind. Kind 0 runs
 * the update for a set property, and any other value runs the plain status update.
 */
package unnamed;

import com.hihonor.collectcenter.device.MagicLinkProxy;

public final class MagicLinkTask implements Runnable {
    public final int kind;
    public final MagicLinkProxy proxy;

    public MagicLinkTask(MagicLinkProxy magicLinkProxy, int i) {
        this.kind = i;
        this.proxy = magicLinkProxy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MagicLinkProxy magicLinkProxy = this.proxy;
        switch (i) {
            case 0:
                MagicLinkProxy.runUpdateStatusForSetProperty(magicLinkProxy);
                return;
            default:
                MagicLinkProxy.runUpdateStatus(magicLinkProxy);
                return;
        }
    }
}
