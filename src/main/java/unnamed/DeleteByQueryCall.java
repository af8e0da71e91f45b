package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;
import com.hihonor.smartsearch.dev.querydsl.Query;

/**
 * Deletes the documents of an index that match a query: as a consumer through the callback of newer
 * services, as a supplier through the plain call of older ones.
 */
public final class DeleteByQueryCall implements ConsumerEx, SupplierEx {
    public final SearchServiceClient client;

    public final String index;

    public final Query query;

    public DeleteByQueryCall(SearchServiceClient client, String index, Query query) {
        this.client = client;
        this.index = index;
        this.query = query;
    }

    @Override
    public void accept(Object obj) throws RemoteException {
        this.client.deleteByQueryAsyncRemote(this.index, this.query, (ISearchResultCallback) obj);
    }

    @Override
    public Object get() throws RemoteException {
        return this.client.deleteByQueryRemote(this.index, this.query);
    }
}
