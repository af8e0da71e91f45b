/*
 * Deferred call into SearchServiceClient: the constructor fixes an index, a version string, a list
 * of items and an operation code, and accept, given an ISearchResultCallback, runs the client
 * method that code selects. Code 0 calls deleteVersionRemote, 1 updatePartWithFileVersion, 2
 * insertWithVersionFile, and any other code updateVersionWithFile. The four-argument constructor
 * always chooses code 0.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.FileNotFoundException;
import java.util.List;

public final class SearchResultConsumer implements ConsumerEx {
    public final int operation;
    public final SearchServiceClient client;
    public final String first;
    public final String second;
    public final List items;

    public SearchResultConsumer(SearchServiceClient client, String index, String version, List items) {
        this.operation = 0;
        this.client = client;
        this.first = index;
        this.second = version;
        this.items = items;
    }

    /**
     * The parameter order differs from the other constructor, because items comes before version.
     * Passing 0 here matches the four-argument form.
     */
    public SearchResultConsumer(SearchServiceClient client, String index, List items, String version, int operation) {
        this.operation = operation;
        this.client = client;
        this.first = index;
        this.items = items;
        this.second = version;
    }

    @Override
    public final void accept(Object obj) throws RemoteException, FileNotFoundException {
        switch (this.operation) {
            case 0:
                ISearchResultCallback iSearchResultCallback = (ISearchResultCallback) obj;
                String index = this.first;
                List list = this.items;
                // Only this call takes the version before the items; the other three pass the
                // items first.
                this.client.deleteVersionRemote(index, this.second, list, iSearchResultCallback);
                return;
            case 1:
                ISearchResultCallback iSearchResultCallback2 = (ISearchResultCallback) obj;
                String updatePartIndex = this.first;
                List list2 = this.items;
                this.client.updatePartWithFileVersion(updatePartIndex, list2, this.second, iSearchResultCallback2);
                return;
            case 2:
                ISearchResultCallback iSearchResultCallback3 = (ISearchResultCallback) obj;
                String insertIndex = this.first;
                List list3 = this.items;
                this.client.insertWithVersionFile(insertIndex, list3, this.second, iSearchResultCallback3);
                return;
            // Catches every code other than 0, 1 and 2, such as 3 or -1.
            default:
                ISearchResultCallback iSearchResultCallback4 = (ISearchResultCallback) obj;
                String updateIndex = this.first;
                List list4 = this.items;
                this.client.updateVersionWithFile(updateIndex, list4, this.second, iSearchResultCallback4);
                return;
        }
    }
}
