package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that DefaultNetworkStateCallback.updateBean launches on the main scope when the network
 * is lost or validated: it publishes the current availability to the observers.
 */
public final class NetworkRecoveredJob implements Function2<Object, Object, Object> {

    public NetworkRecoveredJob(Object continuation) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Boolean available = Boolean.valueOf(NetworkStateManager.isNetworkAvailable(NetworkStateManager.INSTANCE));
        NetworkStateManager.availableObservers.setValue(available);
        NetworkStateManager.availabilityFlow.setValue(available);
        return Unit.INSTANCE;
    }
}
