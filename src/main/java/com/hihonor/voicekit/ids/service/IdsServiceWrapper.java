/*
 * Forwards every IDSServiceInterface call, including asBinder and destroy, unchanged to the
 * instance passed to the constructor, returning its results and letting its exceptions pass
 * through. The class keeps no state besides that delegate, so behaviour, threading and binder
 * identity all come from the wrapped object.
 */
package com.hihonor.voicekit.ids.service;

import android.os.IBinder;
import android.os.RemoteException;

public class IdsServiceWrapper implements IDSServiceInterface {
    private static final String TAG = "IdsServiceWrapper";
    /**
     * The delegate for every method. It is assigned only in the constructor and never checked for
     * null, so a null argument makes each later call throw NullPointerException.
     */
    private IDSServiceInterface idsServiceInterface;

    public IdsServiceWrapper(IDSServiceInterface idsServiceInterface) {
        this.idsServiceInterface = idsServiceInterface;
    }

    @Override
    public IBinder asBinder() {
        return idsServiceInterface.asBinder();
    }

    @Override
    public String syncGeneralDataFromCloud(String dataInfo) throws RemoteException {
        return idsServiceInterface.syncGeneralDataFromCloud(dataInfo);
    }

    @Override
    public String updateHotWords(String updateObj) {
        return idsServiceInterface.updateHotWords(updateObj);
    }

    @Override
    public String delete(String deleteObj) {
        return idsServiceInterface.delete(deleteObj);
    }

    @Override
    public String query(String queryObj) {
        return idsServiceInterface.query(queryObj);
    }

    @Override
    public String update(String updateObj) {
        return idsServiceInterface.update(updateObj);
    }

    @Override
    public void destroy() {
        idsServiceInterface.destroy();
    }

    @Override
    public String updateDialogHistory(String updateObj) {
        return idsServiceInterface.updateDialogHistory(updateObj);
    }

    @Override
    public String queryDialogHistory(String queryObj) {
        return idsServiceInterface.queryDialogHistory(queryObj);
    }

    @Override
    public String queryHotWords(String queryObj) {
        return idsServiceInterface.queryHotWords(queryObj);
    }

    @Override
    public String deleteHotWords(String deleteObj) {
        return idsServiceInterface.deleteHotWords(deleteObj);
    }

}
