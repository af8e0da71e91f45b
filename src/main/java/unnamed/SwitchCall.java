/*
 * Wraps one setSearchSwitchRemote call on a SearchServiceClient as a SupplierEx, so the caller
 * decides when it runs and receives any RemoteException from get().
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.model.SwitchType;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;

/**
 * Turns a search service switch on or off; the result is the service's answer.
 */
public final class SwitchCall implements SupplierEx {
    public final SearchServiceClient client;

    public final SwitchType switchType;

    public final boolean on;

    public SwitchCall(SearchServiceClient client, SwitchType switchType, boolean on) {
        this.client = client;
        this.switchType = switchType;
        this.on = on;
    }

    /**
     * Nothing is cached, so each get() makes a fresh remote call with the captured type and state.
     */
    @Override
    public Object get() throws RemoteException {
        return this.client.setSearchSwitchRemote(this.switchType, this.on);
    }
}
