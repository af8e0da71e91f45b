package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

/**
 * A search service call on two strings. As a consumer it clears the data of one version of an index
 * (first the index, then the version), answered through the callback; as a runnable it reports a
 * floor exposure (first the request, then the domain).
 */
public final class ClearIndexDataVersionCall implements ConsumerEx, RunnableEx {
    public final SearchServiceClient client;

    public final String first;

    public final String second;

    public ClearIndexDataVersionCall(SearchServiceClient client, String first, String second) {
        this.client = client;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object obj) throws RemoteException {
        this.client.clearIndexDataVersionAsyncRemote(this.first, this.second, (ISearchResultCallback) obj);
    }

    @Override
    public void run() throws RemoteException {
        this.client.floorExposureRemote(this.first, this.second);
    }
}
