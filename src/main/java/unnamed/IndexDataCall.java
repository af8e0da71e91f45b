/*
 * Holds the arguments of one index-data request and dispatches on action. accept passes the
 * request, with the ISearchResultCallback it is given, to one of four callback-based client calls.
 * get makes one of four direct calls and returns what the client returns. The two switches use
 * disjoint codes: accept names 0, 1 and 4, and get names 2, 3 and 5. Each switch sends every other
 * code to a partial update.
 */
package unnamed;

import android.os.RemoteException;
import android.system.ErrnoException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * An unversioned index-data operation (insert, update, partial update, delete) of one index. As a
 * consumer it is the call through the callback of newer services; as a supplier, the plain call of
 * older ones. action picks the operation.
 */
public final class IndexDataCall implements ConsumerEx, SupplierEx {
    public final SearchServiceClient client;

    public final String index;

    public final List data;

    public final int action;

    public IndexDataCall(SearchServiceClient client, String index, List data, int action) {
        this.client = client;
        this.index = index;
        this.data = data;
        this.action = action;
    }

    /**
     * The same fields with the list given before the index. It only forwards to the main
     * constructor.
     */
    public IndexDataCall(SearchServiceClient client, List data, String index, int action) {
        this(client, index, data, action);
    }

    @Override
    public void accept(Object obj) throws RemoteException, FileNotFoundException {
        ISearchResultCallback callback = (ISearchResultCallback) obj;
        switch (this.action) {
            case 0:
                this.client.insertIndexWithFile(this.index, this.data, callback);
                return;
            case 1:
                this.client.deleteAsyncRemote(this.index, this.data, callback);
                return;
            case 4:
                this.client.updateIndexWithFile(this.index, this.data, callback);
                return;
            // Any code not named above, including 2, 3 and 5, ends in a partial update through the
            // callback rather than being rejected.
            default:
                this.client.updatePartWithFileRemote(this.index, this.data, callback);
                return;
        }
    }

    @Override
    public Object get() throws RemoteException, ErrnoException {
        // The direct calls take the list first and the index second, the reverse of the callback
        // calls in accept.
        switch (this.action) {
            case 2:
                return this.client.insertRemote(this.data, this.index);
            case 3:
                return this.client.deleteIndexRemote(this.data, this.index);
            case 5:
                return this.client.updateRemote(this.data, this.index);
            // Codes 0, 1 and 4 land here too, so they run a direct partial update.
            default:
                return this.client.updatePartRemote(this.data, this.index);
        }
    }
}
