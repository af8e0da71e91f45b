package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Holds the arguments for one remote call until the callback arrives. operation chooses the call:
 * 0 deleteVersionRemote, 1 updatePartWithFileVersion, 2 insertWithVersionFile, anything else
 * updateVersionWithFile.
 */
public final class SearchResultConsumer implements ConsumerEx {
    public final int operation;
    public final SearchServiceClient client;
    public final String first;
    public final String second;
    public final List items;

    /**
     * This constructor always selects operation 0, the delete call.
     */
    public SearchResultConsumer(SearchServiceClient client, String str, String str2, List items) {
        this.operation = 0;
        this.client = client;
        this.first = str;
        this.second = str2;
        this.items = items;
    }

    /**
     * The parameter order differs from the other constructor, because items comes before str2.
     * Passing 0 here matches the four-argument form.
     */
    public SearchResultConsumer(SearchServiceClient client, String str, List items, String str2, int i) {
        this.operation = i;
        this.client = client;
        this.first = str;
        this.items = items;
        this.second = str2;
    }

    @Override
    public final void accept(Object obj) throws RemoteException, FileNotFoundException {
        switch (this.operation) {
            case 0:
                // The argument must be an ISearchResultCallback. Anything else throws
                // ClassCastException before any remote call is made.
                ISearchResultCallback iSearchResultCallback = (ISearchResultCallback) obj;
                String str = this.first;
                List list = this.items;
                this.client.deleteVersionRemote(str, this.second, list, iSearchResultCallback);
                return;
            case 1:
                ISearchResultCallback iSearchResultCallback2 = (ISearchResultCallback) obj;
                String str2 = this.first;
                List list2 = this.items;
                this.client.updatePartWithFileVersion(str2, list2, this.second, iSearchResultCallback2);
                return;
            case 2:
                ISearchResultCallback iSearchResultCallback3 = (ISearchResultCallback) obj;
                String str3 = this.first;
                List list3 = this.items;
                this.client.insertWithVersionFile(str3, list3, this.second, iSearchResultCallback3);
                return;
            default:
                ISearchResultCallback iSearchResultCallback4 = (ISearchResultCallback) obj;
                String str4 = this.first;
                List list4 = this.items;
                this.client.updateVersionWithFile(str4, list4, this.second, iSearchResultCallback4);
                return;
        }
    }
}
