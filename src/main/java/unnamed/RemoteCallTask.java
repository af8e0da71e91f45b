package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.common.util.ConsumerEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceConnection;

import java.io.FileNotFoundException;
import java.util.function.Function;

/**
 * A remote call answered through a callback, made synchronous: the request gets a callback and the
 * result is what the callback receives. kind 0 returns the plain result, any other kind a
 * Response.
 */
public final class RemoteCallTask implements SupplierEx {
    public final SearchServiceConnection connection;

    public final String methodName;

    public final Function errorBuilder;

    public final ConsumerEx request;

    public final int kind;

    public RemoteCallTask(SearchServiceConnection connection, String methodName, Function errorBuilder,
            ConsumerEx request, int kind) {
        this.connection = connection;
        this.methodName = methodName;
        this.errorBuilder = errorBuilder;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Object get() throws RemoteException, FileNotFoundException {
        if (this.kind == 0) {
            return SearchServiceConnection.callSyncResult(this.connection, this.methodName, this.errorBuilder,
                    this.request);
        }
        return SearchServiceConnection.callSyncResponse(this.connection, this.methodName, this.errorBuilder,
                this.request);
    }
}
