/*
 * Lifecycle listener whose single callback receives a lifecycle provider and event.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface ResultListener extends LifecycleListener2 {
    void onResult(LifecycleProvider lifecycleProvider, Lifecycle.Event lifecycleEvent);
}
