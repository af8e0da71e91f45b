/*
 * Holds every argument of a versioned remote index write except the transfer token, which arrives
 * later as the accept argument. accept then forwards the stored values plus that token to one
 * client call.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.List;

/**
 * The index call made once the files a versioned operation refers to have been transferred; it
 * receives the token the transfer used. action picks partial update (0), insert (1) or update (2).
 */
public final class FileIndexTask implements ConsumerEx {
    public final SearchServiceClient client;

    public final String index;

    public final String version;

    public final List data;

    public final ISearchResultCallback callback;

    public final int action;

    public FileIndexTask(SearchServiceClient client, String index, String version, List data,
            ISearchResultCallback callback, int action) {
        this.client = client;
        this.index = index;
        this.version = version;
        this.data = data;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void accept(Object obj) throws RemoteException {
        // obj must be a String or null. Any other type throws ClassCastException before a call is
        // made.
        String token = (String) obj;
        switch (this.action) {
            case 0:
                this.client.updatePartAsyncVersionRemote(this.index, this.version, this.data, this.callback, token);
                return;
            case 1:
                this.client.insertAsyncVersionRemote(this.index, this.version, this.data, this.callback, token);
                return;
            // Every action other than 0 and 1, such as 2 or -1, ends here. A RemoteException from
            // any branch reaches accept's caller.
            default:
                this.client.updateAsyncVersionRemote(this.index, this.version, this.data, this.callback, token);
                return;
        }
    }
}
