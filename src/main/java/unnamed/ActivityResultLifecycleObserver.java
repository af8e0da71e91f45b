/*
 * Ties one registry key's result callback to lifecycle events. On ON_START it stores a k8 built
 * from the contract and callback under the key in the registry's e. It then delivers any result
 * already held for the key, first from map f unchanged and then from bundle g after converting it
 * through the contract. ON_STOP removes the key from e, and ON_DESTROY passes the key to the
 * registry's f method. Any other event is ignored.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.HashMap;
import androidx.lifecycle.Lifecycle;

public final class ActivityResultLifecycleObserver implements ResultListener {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public ActivityResultLifecycleObserver(ActivityResultRegistry activityResultRegistry, String key, ActivityResultCallback callback, ActivityResultContract contract) {
        this.registry = activityResultRegistry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onResult(LifecycleProvider lifecycleOwner, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_START.equals(event)) {
            ActivityResultCallback callback = this.callback;
            this.registry.e.put(this.key, new k8(this.contract, callback));
            HashMap map = registry.f;
            // The entry is removed before the callback runs, so a value held in f is delivered
            // once.
            if (map.containsKey(this.key)) {
                Object obj = map.get(this.key);
                map.remove(this.key);
                callback.onActivityResult(obj);
            }
            Bundle bundle = registry.g;
            // Bundle.getParcelable returns null for a missing key, and in that case nothing more
            // is delivered.
            ActivityResult activityResult = (ActivityResult) bundle.getParcelable(this.key);
            if (activityResult != null) {
                bundle.remove(this.key);
                // The stored ActivityResult's a and b go through the contract's c, and only that
                // converted value reaches the callback.
                callback.onActivityResult(this.contract.c(activityResult.a, activityResult.b));
                return;
            }
            return;
        }
        // ON_STOP touches only e, so anything still held in f or g stays there until the next
        // ON_START.
        if (Lifecycle.Event.ON_STOP.equals(event)) {
            this.registry.e.remove(this.key);
        } else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            ActivityResultRegistry activityResultRegistry = this.registry;
            activityResultRegistry.f(this.key);
        }
    }
}
