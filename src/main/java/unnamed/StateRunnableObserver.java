/*
 * Reacts to lifecycle events on behalf of a MenuHostHelper, compared against a target state. The
 * event that raises the lifecycle to that state adds a null entry to the owner's providers and
 * runs its invalidate callback. The event from LifeUtils.eventForState removes that entry and
 * invalidates again, and ON_DESTROY calls removeMenuProvider.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import androidx.lifecycle.Lifecycle;

public final class StateRunnableObserver implements ResultListener {
    public final MenuHostHelper owner;
    public final Lifecycle.State targetState;

    public StateRunnableObserver(MenuHostHelper owner, Lifecycle.State state) {
        this.owner = owner;
        this.targetState = state;
    }

    @Override
    public final void onResult(LifecycleProvider lifecycleProvider, Lifecycle.Event event) {
        // event that moves the lifecycle up to the target state
        int ordinal = this.targetState.ordinal();
        // The state ordinals map as follows: 2 (CREATED) gives ON_CREATE, 3 (STARTED) gives
        // ON_START and 4 (RESUMED) gives ON_RESUME. Any other state gives null.
        Lifecycle.Event upEvent = ordinal != 2
                ? (ordinal != 3 ? (ordinal != 4 ? null : Lifecycle.Event.ON_RESUME) : Lifecycle.Event.ON_START)
                : Lifecycle.Event.ON_CREATE;
        Runnable invalidateCallback = this.owner.invalidateCallback;
        CopyOnWriteArrayList providers = this.owner.providers;
        if (event == upEvent) {
            providers.add(null);
            invalidateCallback.run();
            return;
        }
        // upEvent is never ON_DESTROY, so a destroy event always ends in removeMenuProvider
        // without running invalidateCallback.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.owner.removeMenuProvider();
        } else {
            if (event == LifeUtils.eventForState(this.targetState)) {
                providers.remove(null);
                invalidateCallback.run();
            }
        }
    }
}
