package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

/**
 * A search service call that takes nothing but the client. action picks the call; the caller uses
 * it as a supplier (a call with a result), a runnable (a call without one) or a consumer (a call
 * answered through a callback).
 */
public final class SimpleServiceCall implements SupplierEx, RunnableEx, ConsumerEx {
    public final SearchServiceClient client;

    public final int action;

    public SimpleServiceCall(SearchServiceClient client, int action) {
        this.client = client;
        this.action = action;
    }

    @Override
    public Object get() throws RemoteException {
        switch (this.action) {
            case 0:
                return this.client.isSupportSearchServiceRemote();
            case 1:
                return this.client.getCloudCrawlerRemote();
            case 3:
                return this.client.getAccessDomainsRemote();
            case 4:
                return this.client.isIndexCompatibleRemote();
            default:
                return this.client.getServerVersionRemote();
        }
    }

    @Override
    public void run() throws RemoteException {
        switch (this.action) {
            case 2:
                this.client.stopParsingRemote();
                return;
            case 5:
                this.client.startParsingRemote();
                return;
            default:
                this.client.pageExposureRemote();
                return;
        }
    }

    @Override
    public void accept(Object obj) throws RemoteException {
        // Action 8 is the only call answered through a callback.
        this.client.queryPendingAnalysisTasksRemote((ISearchResultCallback) obj);
    }
}
