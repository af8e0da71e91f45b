/*
 * Holds the state for a bound service: the context, a connection created with this holder, a lock
 * object, a fixed service package, and the binder and proxy fields, where binder starts null.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

public final class ServiceBinderHolder {
    public final BinderConnection connection;
    public final Context context;
    public final Object lock;

    public IBinder binder = null;

    public TaggedHolder serviceProxy;
    public final String servicePackage;

    public ServiceBinderHolder(Context context) {
        this.lock = new Object();
        this.connection = new BinderConnection(this);
        this.context = context;
        this.servicePackage = "com.hihonor.ddmp";
    }
}
