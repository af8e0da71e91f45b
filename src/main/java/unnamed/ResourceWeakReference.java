package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to a ReferenceSource that is enqueued on the given queue once cleared. It holds
 * the resource key and the cacheable flag strongly, so both remain after the referent is
 * collected; holder starts null.
 */
public final class ResourceWeakReference extends WeakReference {
    public final boolean cacheable;
    public ResourceHandle holder;
    public final ResourceKey resourceKey;

    public ResourceWeakReference(ResourceKey resourceKey, ReferenceSource referenceSource, ReferenceQueue referenceQueue) {
        super(referenceSource, referenceQueue);
        EnhancedServiceUtil.requireNonNullWithMessage(resourceKey, "Argument must not be null");
        this.resourceKey = resourceKey;
        this.cacheable = referenceSource.cacheable;
        this.holder = null;
    }
}
