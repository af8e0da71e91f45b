package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.util.List;

/**
 * The index call made once the files an unversioned operation refers to have been transferred; it
 * receives the token the transfer used. action picks insert (0), update (1) or partial update (2).
 */
public final class IndexFileTask implements ConsumerEx {
    public final int action;

    public final SearchServiceClient client;

    public final ISearchResultCallback callback;

    public final String index;

    public final List data;

    public IndexFileTask(int action, SearchServiceClient client, ISearchResultCallback callback, String index,
            List data) {
        this.action = action;
        this.client = client;
        this.callback = callback;
        this.index = index;
        this.data = data;
    }

    @Override
    public void accept(Object obj) throws RemoteException {
        String token = (String) obj;
        switch (this.action) {
            case 0:
                this.client.insertAsyncRemote(this.index, this.data, this.callback, token);
                return;
            case 1:
                this.client.updateAsyncRemote(this.index, this.data, this.callback, token);
                return;
            default:
                this.client.updatePartAsyncRemote(this.index, this.data, this.callback, token);
                return;
        }
    }
}
