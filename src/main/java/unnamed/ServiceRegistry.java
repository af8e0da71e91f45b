package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide set of the service classes that the discovery services of this process offer to remote callers;
 * each RemoteDiscoveryService adds its getServiceClasses() when it is created. A class added twice is kept once.
 */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final Set<Class<?>> services = new CopyOnWriteArraySet<>();

    private ServiceRegistry() {
    }
}
