/*
 * Weak reference to an OkHttp Call that also keeps the given Throwable in creationSite; a null
 * call is rejected with a NullPointerException.
 */
package unnamed;

import java.lang.ref.WeakReference;
import okhttp3.Call;

public final class WeakErrorReference extends WeakReference<Call> {
    public final Throwable creationSite;

    public WeakErrorReference(Call trackedCall, Throwable th) {
        super(trackedCall);
        if (trackedCall == null) {
            throw new NullPointerException("referent");
        }
        this.creationSite = th;
    }
}
