// Stand-in for the search service kit's ConsumerEx (outside code, no registry serves it): a consumer that may fail
// with the service's RemoteException or a missing file.
package com.hihonor.searchservice.common.util;

import android.os.RemoteException;

import java.io.FileNotFoundException;

public interface ConsumerEx<T> {
    void accept(T value) throws RemoteException, FileNotFoundException;
}
