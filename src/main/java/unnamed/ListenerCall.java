/*
 * Wraps one registration call to the search service as a RunnableEx; the client, listener and
 * index are fixed when it is built, and a RemoteException from the remote call passes out of run
 * to whoever runs it.
 */
package unnamed;

import android.os.RemoteException;

import com.hihonor.searchservice.basic.kit.listener.IIndexChangeListener;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.kit.SearchServiceClient;

/**
 * Registers (action 1) or unregisters (action 0) an index change listener with the search service.
 */
public final class ListenerCall implements RunnableEx {
    public final SearchServiceClient client;

    public final IIndexChangeListener listener;

    public final String index;

    public final int action;

    public ListenerCall(SearchServiceClient client, IIndexChangeListener listener, String index, int action) {
        this.client = client;
        this.listener = listener;
        this.index = index;
        this.action = action;
    }

    @Override
    public void run() throws RemoteException {
        // Any action other than 1 unregisters, not only 0.
        if (this.action == 1) {
            this.client.registerIndexChangeListenerRemote(this.listener, this.index);
        } else {
            this.client.unRegisterIndexChangeListenerRemote(this.listener, this.index);
        }
    }
}
