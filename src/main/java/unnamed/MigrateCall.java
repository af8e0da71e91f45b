package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * A call answered through the callback it is given, ending in a flag: with two more strings it
 * migrates an index between versions; with a data list it is the partial update by version that
 * also sets the semantic-online flag, after the files the data refers to are transferred.
 */
public final class MigrateCall implements ConsumerEx {
    public final SearchServiceClient client;

    public final String index;

    public final String version;

    public final String target;

    public final List data;

    public final boolean flag;

    public MigrateCall(SearchServiceClient client, String index, String version, String target, boolean flag) {
        this.client = client;
        this.index = index;
        this.version = version;
        this.target = target;
        this.data = null;
        this.flag = flag;
    }

    public MigrateCall(SearchServiceClient client, String index, List data, String version, boolean flag) {
        this.client = client;
        this.index = index;
        this.version = version;
        this.target = null;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void accept(Object obj) throws RemoteException, FileNotFoundException {
        ISearchResultCallback callback = (ISearchResultCallback) obj;
        if (this.data == null) {
            this.client.migrateIndexRemote(this.index, this.version, this.target, this.flag, callback);
        } else {
            this.client.updatePartWithFileSemantic(this.index, this.data, this.version, this.flag, callback);
        }
    }
}
