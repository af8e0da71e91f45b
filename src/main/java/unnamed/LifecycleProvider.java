package unnamed;

/**
 * Owner of a lifecycle.
 */
public interface LifecycleProvider {

    /**
     * Returns the lifecycle of this owner.
     *
     * @return {@link ListenerBase}
     */
    ListenerBase getLifecycle();
}
