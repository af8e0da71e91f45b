/*
 * Binder proxy for RemoteServiceApi that passes its binder and string to the base proxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy2 extends BaseBinderProxy implements RemoteServiceApi {
    public RemoteServiceProxy2(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
