/*
 * Broadcast receiver that tells every entry in an app registry that the user has unlocked the
 * device, then unregisters itself. A static atomic reference makes sure only one receiver is
 * registered, even when threads race to register. The stored context is the one used to register,
 * so it is also used to unregister.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicReference;

public class UserUnlockReceiver extends BroadcastReceiver {
    /**
     * Holds the single receiver; it stays null until the first registration.
     */
    public static final AtomicReference<UserUnlockReceiver> instance = new AtomicReference<>();
    public final Context context;

    public UserUnlockReceiver(Context context2) {
        this.context = context2;
    }

    static void ensureReceiverRegistered(Context context2) {
        AtomicReference<UserUnlockReceiver> atomicReference = instance;
        if (atomicReference.get() == null) {
            UserUnlockReceiver receiver = new UserUnlockReceiver(context2);
            // Only the thread that wins compareAndSet registers; a losing thread's receiver is
            // dropped without ever being registered.
            if (atomicReference.compareAndSet(null, receiver)) {
                context2.registerReceiver(receiver, new IntentFilter("android.intent.action.USER_UNLOCKED"));
            }
        }
    }

    @Override
    public final void onReceive(Context context2, Intent intent) {
        // The registry lock keeps the set of entries from changing while they are notified.
        synchronized (FirebaseAppRegistry.lock) {
            for (FirebaseAppRegistry firebaseApp : (Iterable<FirebaseAppRegistry>) FirebaseAppRegistry.registry.values()) {
                firebaseApp.notifyUserUnlocked();
            }
        }
        // Unregisters after the first unlock broadcast, so the receiver acts only once.
        this.context.unregisterReceiver(this);
    }
}
