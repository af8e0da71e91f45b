/*
 * Binds one client to three string arguments, so the same call parameters can be used as either a
 * supplier or a runnable. As a supplier, get asks the client whether clip search is available. As
 * a runnable, run performs the floor operation. Both methods pass any RemoteException on to the
 * caller.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;

public final class ServiceCallTask implements RunnableEx, SupplierEx {
    public final SearchServiceClient client;

    public final String name;

    public final String key;

    public final String value;

    public ServiceCallTask(SearchServiceClient client, String name, String key, String value) {
        this.client = client;
        this.name = name;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object get() throws RemoteException {
        return this.client.isClipSearchAvailableRemote(this.name, this.key, this.value);
    }

    @Override
    public void run() throws RemoteException {
        this.client.floorOperationRemote(this.name, this.key, this.value);
    }
}
