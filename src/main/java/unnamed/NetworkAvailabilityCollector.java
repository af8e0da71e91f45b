package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body launched by NetworkStateManager.observeNetworkAvailable on the main scope: it
 * hands the observer the availability that NetworkRecoveredJob publishes, until the observer is
 * removed with removeNetworkAvailableObserver.
 */
public final class NetworkAvailabilityCollector implements Function2<Object, Object, Object> {
    public final ResultCallback2 observer;

    public NetworkAvailabilityCollector(Object scope, ResultCallback2 observer, Object continuation) {
        this.observer = observer;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        NetworkStateManager.availableObservers.observeForever(observer);
        return Unit.INSTANCE;
    }
}
