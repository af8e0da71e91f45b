/*
 * Binder death callback that chooses the cleanup from type and casts target to the matching owner.
 * Types 0 and 1 and any other value hand the owner to a static handler. Type 2 tells every
 * download listener of the transaction manager that the service shut down, then drops its binder.
 */
package unnamed;

import android.os.IBinder;

import com.hihonor.mcs.intelligence.visionkit.core.VisionBinderClient;
import com.hihonor.vision.detector.VisionServiceDetector;

public final class DeathRecipientHandler implements IBinder.DeathRecipient {
    public final int type;

    public final Object target;

    public DeathRecipientHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void binderDied() {
        // The object passed as target must match the type, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                VisionBinderClient.b((VisionBinderClient) target);
                break;
            case 1:
                VisionServiceDetector.a((VisionServiceDetector) target);
                break;
            case 2:
                BinderTransactionManager bm = ((UpdateListenerStub) (target)).transactionManager;
                UtilityHub.logWarning("BinderTransactionManager", "binderDied");
                try {
                    // An exception from any listener ends the loop and is logged, so later
                    // listeners are not told.
                    for (String key : bm.listenerMap.keySet()) {
                        DownloadListener listener = bm.listenerMap.get(key);
                        if (listener != null) {
                            listener.onServiceShutdown();
                        }
                    }
                } catch (Throwable e) {
                    UtilityHub.logWarning("BinderTransactionManager", "on Service Shutdown error," + e);
                }
                // The binder reference is cleared even when a listener threw.
                bm.serviceBinder = null;
                break;
            default:
                com.hihonor.updater.installsdk.b.g.e((com.hihonor.updater.installsdk.b.g) target);
                break;
        }
    }
}
