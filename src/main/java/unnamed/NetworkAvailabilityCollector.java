package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body launched by NetworkStateManager.observeNetworkAvailable on the main scope: it
 * hands the observer the availability that NetworkRecoveredJob publishes, until the observer is
 * removed with removeNetworkAvailableObserver.
 */
public final class NetworkAvailabilityCollector implements Function2<Object, Object, Object> {
    public final LiveDataResultCallback observer;

    public NetworkAvailabilityCollector(Object scope, LiveDataResultCallback observer, Object continuation) {
        this.observer = observer;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        NetworkStateManager.availableObservers.observeForever(observer);
        return Unit.INSTANCE;
    }
}
