package unnamed;

import android.os.RemoteException;
import android.system.ErrnoException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.IOException;

/**
 * One object serves as both consumer and supplier; action chooses which client method is called.
 */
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
        // Action 0 calls P0; any other value calls f0.
        int i = this.action;
        ISearchResultCallback iSearchResultCallback = (ISearchResultCallback) obj;
        switch (i) {
            case 0:
                SearchServiceClient.P0(this.client, this.query, iSearchResultCallback);
                return;
            default:
                SearchServiceClient.f0(this.client, this.query, iSearchResultCallback);
                return;
        }
    }

    @Override // com.hihonor.searchservice.common.util.SupplierEx
    public Object get() throws RemoteException, ErrnoException, IOException, ClassNotFoundException {
        // Actions 1 to 5 each pick a method; any other value, including 0, falls back to T.
        switch (this.action) {
            case 1:
                return SearchServiceClient.a0(this.client, this.query);
            case 2:
                return SearchServiceClient.t1(this.client, this.query);
            case 3:
                return SearchServiceClient.w1(this.client, this.query);
            case 4:
                return SearchServiceClient.i0(this.client, this.query);
            case 5:
                return SearchServiceClient.E1(this.client, this.query);
            default:
                return SearchServiceClient.T(this.client, this.query);
        }
    }
}
