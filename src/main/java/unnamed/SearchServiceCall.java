/*
 * Binds a SearchServiceClient, a query string and an action code into one object. The object
 * serves both as a callback consumer and as a result supplier, and the action code chooses which
 * remote client call runs on the query.
 */
package unnamed;

import android.os.RemoteException;
import android.system.ErrnoException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.IOException;

public final class SearchServiceCall implements ConsumerEx, SupplierEx {
    public final int action;
    public final SearchServiceClient client;
    public final String query;

    public SearchServiceCall(SearchServiceClient searchServiceClient, String str, int i) {
        this.action = i;
        this.client = searchServiceClient;
        this.query = str;
    }

    @Override // com.hihonor.searchservice.common.util.ConsumerEx
    public void accept(Object obj) throws RemoteException {
        // Only code 0 clears index data asynchronously; every other code, including the supplier
        // codes 1 to 5, clears the index form. The argument must be an ISearchResultCallback, or
        // the cast throws ClassCastException.
        int i = this.action;
        ISearchResultCallback iSearchResultCallback = (ISearchResultCallback) obj;
        switch (i) {
            case 0:
                this.client.clearIndexDataAsyncRemote(this.query, iSearchResultCallback);
                return;
            default:
                this.client.clearIndexFormAsyncRemote(this.query, iSearchResultCallback);
                return;
        }
    }

    @Override // com.hihonor.searchservice.common.util.SupplierEx
    public Object get() throws RemoteException, ErrnoException, IOException, ClassNotFoundException {
        // Codes 1 to 5 each select a specific synchronous call. Code 0 and any other unlisted
        // value fall through to clearIndexFormRemote, so action 0 means data clearing in accept
        // but form clearing here.
        switch (this.action) {
            case 1:
                return this.client.clearIndexDataRemote(this.query);
            case 2:
                return this.client.cancelSearchRemote(this.query);
            case 3:
                return this.client.getIndexFormOldRemote(this.query);
            case 4:
                return this.client.downloadThumbnailRemote(this.query);
            case 5:
                return this.client.getIndexFormLargeRemote(this.query);
            default:
                return this.client.clearIndexFormRemote(this.query);
        }
    }
}
