/*
 * ConsumerEx that forwards a partial semantic update to the search client. The query, sort key,
 * filters, hidden flag and callback are fixed at construction, and each accept call supplies the
 * final argument. A RemoteException from the client propagates to whoever calls accept.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.List;

public final class SemanticUpdateConsumer implements ConsumerEx {
    public final ISearchResultCallback callback;
    public final List filters;
    public final boolean includeHidden;
    public final String query;
    public final SearchServiceClient searchClient;
    public final String sortKey;

    public SemanticUpdateConsumer(SearchServiceClient searchServiceClient, ISearchResultCallback stringCallback, String query, String sortKey, List filters, boolean includeHidden) {
        this.searchClient = searchServiceClient;
        this.query = query;
        this.sortKey = sortKey;
        this.filters = filters;
        this.includeHidden = includeHidden;
        this.callback = stringCallback;
    }

    @Override
    public final void accept(Object  imageAsBytes) throws RemoteException {
        this.searchClient.updatePartAsyncSemanticRemote(this.query, this.sortKey, this.filters, this.includeHidden, this.callback, (String) imageAsBytes);
    }
}
