package com.hihonor.searchservice.kit;

import android.os.RemoteException;

/**
 * The installed search service does not implement the called method (it is older than the kit).
 */
public class RemoteMethodNotImplementedException extends RemoteException {
    private static final long serialVersionUID = 0L;

    public RemoteMethodNotImplementedException(String message) {
        super(message);
    }
}
