package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.List;

/**
 * Sets the index forms of an index: as a consumer through the callback of newer services, as a
 * supplier through the plain call of older ones.
 */
public final class SetIndexFormCall implements ConsumerEx, SupplierEx {
    public final SearchServiceClient client;

    public final List forms;

    public final String index;

    public final int version;

    public SetIndexFormCall(SearchServiceClient client, List forms, String index, int version) {
        this.client = client;
        this.forms = forms;
        this.index = index;
        this.version = version;
    }

    @Override
    public void accept(Object obj) throws RemoteException {
        this.client.setIndexFormAsyncRemote(this.forms, this.index, this.version, (ISearchResultCallback) obj);
    }

    @Override
    public Object get() throws RemoteException {
        return this.client.setIndexFormRemote(this.forms, this.index, this.version);
    }
}
