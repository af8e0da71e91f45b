/*
 * Handler on a given Looper that forwards WakeLockManager messages. A what of 1 calls _access$000
 * and a what of 2 calls _access$100 on the owner, and other codes are dropped. Both type branches
 * behave the same, so type does not change the outcome.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class OwnerMessageHandler extends Handler {
    public final int type;
    public final WakeLockManager owner;

    public OwnerMessageHandler(WakeLockManager owner, Looper l, int type) {
        // super(l) ties message delivery to that Looper's thread, so the owner's methods run
        // there.
        super(l);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        int type = this.type;
        int i = msg.what;
        WakeLockManager executor = this.owner;
        switch (type) {
            case 0:
                if (i == 1) {
                    WakeLockManager._access$000(executor);
                    return;
                } else if (i == 2) {
                    WakeLockManager._access$100(executor);
                    return;
                } else {
                    return;
                }
            default:
                if (i == 1) {
                    WakeLockManager._access$000(executor);
                    return;
                } else if (i == 2) {
                    WakeLockManager._access$100(executor);
                    return;
                } else {
                    return;
                }
        }
    }
}
