package unnamed;

import java.lang.ref.WeakReference;

public final class WeakErrorReference extends WeakReference<TrackedCall> {
    public final Throwable creationSite;

    /**
     * The referent must be non-null. th may be null.
     */
    public WeakErrorReference(TrackedCall trackedCall, Throwable th) {
        super(trackedCall);
        if (trackedCall == null) {
            throw new NullPointerException("referent");
        }
        this.creationSite = th;
    }
}
