package unnamed;

/**
 * Marks a class that observes a lifecycle (ListenerBase): its observer methods are found by the
 * lifecycle's adapters (LifecycleAdapterResolver) rather than through members of this type.
 */
public interface LifecycleListener2 {
}
