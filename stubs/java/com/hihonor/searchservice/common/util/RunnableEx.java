// Stand-in for the search service kit's RunnableEx (outside code, no registry serves it): a task that may fail with
// the service's RemoteException.
package com.hihonor.searchservice.common.util;

import android.os.RemoteException;

public interface RunnableEx {
    void run() throws RemoteException;
}
