/*
 * Holds the parts of one remote search call on a SearchServiceClient and runs it when accept
 * receives the result callback. Mode 0 calls personalSearchRemote with args as a
 * QueryUnderstandResult. Any other mode calls intelliSearchRemote with args as a QueryRequest.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import com.hihonor.searchservice.common.queryu.QueryRequest;
import com.hihonor.searchservice.common.queryu.QueryUnderstandResult;
import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.listener.ISearchResultCallback;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * delete DBTask
 */
public final class EventDeleteTask implements ConsumerEx {
    /**
     * mode only chooses the branch in accept. The fields are typed Object, so
     * each path casts them to its own types and fails with ClassCastException on a mismatch.
     */
    public final int mode;
    /**
     * target must be the SearchServiceClient. values is passed on as a List, and size is passed
     * unchanged, to either search call.
     */
    public final Object target;
    public final Serializable args;
    public final Object values;
    public final int size;

    public EventDeleteTask(Object target, Serializable args, Object values, int size, int mode) {
        this.mode = mode;
        this.target = target;
        this.args = args;
        this.values = values;
        this.size = size;
    }

    /**
     * The argument o is the ISearchResultCallback. A RemoteException from either remote call
     * propagates to the caller.
     */
    @Override
    public void accept(Object o) throws RemoteException {
        int mode = this.mode;
        switch (mode) {
        case 0:
            ((SearchServiceClient) this.target).personalSearchRemote((QueryUnderstandResult) this.args,
                    (List) this.values, this.size, (ISearchResultCallback) o);
            break;
        default:
            ((SearchServiceClient) this.target).intelliSearchRemote((QueryRequest) this.args,
                    (List) this.values, this.size, (ISearchResultCallback) o);
            break;
        }
    }
}
