/*
 * Forwards one lifecycle event at a time to an observer while tracking the observer's current
 * state.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class LifecycleDispatcher {
    public EventObserver observer;
    public Lifecycle.State currentState;

    public final void dispatchEvent(LifecycleSource source, Lifecycle.Event event) {
        Lifecycle.State nextState = event.getTargetState();
        Lifecycle.State state = this.currentState;
        CommonUtils3.requireNonNullParameter(state, "state1");
        // While the observer runs, the lower of both states is reported.
        this.currentState = nextState.compareTo(state) < 0 ? nextState : state;
        observer.onStateChanged(source, event);
        this.currentState = nextState;
    }
}
