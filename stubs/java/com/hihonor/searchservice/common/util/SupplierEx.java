// Stand-in for the search service kit's SupplierEx (outside code, no registry serves it): a supplier that may fail
// with the errors of a remote call that reads shared memory.
package com.hihonor.searchservice.common.util;

import android.os.RemoteException;
import android.system.ErrnoException;

import java.io.IOException;

public interface SupplierEx<T> {
    T get() throws RemoteException, ErrnoException, IOException, ClassNotFoundException;
}
