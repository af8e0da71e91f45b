/*
 * Base constraint tracker that listens through one BroadcastReceiver. startTracking registers the
 * receiver on the app context with the subclass's IntentFilter. Every received intent is forwarded
 * to onBroadcastReceive. stopTracking unregisters that same receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverBroadcastTracker extends ConstraintTracker {
    /**
     * One final receiver instance is used for both registration and unregistration, so
     * stopTracking removes exactly what startTracking added.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceive(intent);
        }
    };

    public ReceiverBroadcastTracker(Context context, MainThreadExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    /**
     * A new filter is requested on each startTracking call.
     */
    public abstract IntentFilter createIntentFilter();

    public abstract void onBroadcastReceive(Intent intent);

    @Override // unnamed.ConstraintTracker
    public final void startTracking() {
        CollectItemHelper.getInstance().logDebug(TrackerTags.TAG, getClass().getSimpleName().concat(": registering receiver"));
        appContext.registerReceiver(this.receiver, createIntentFilter());
    }

    @Override // unnamed.ConstraintTracker
    public final void stopTracking() {
        CollectItemHelper.getInstance().logDebug(TrackerTags.TAG, getClass().getSimpleName().concat(": unregistering receiver"));
        // Android throws IllegalArgumentException if the receiver is not currently registered, so
        // calls must stay paired with startTracking.
        appContext.unregisterReceiver(this.receiver);
    }
}
