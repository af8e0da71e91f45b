/*
 * Gives the app string-in, string-out calls to the remote IDS service. It binds through
 * AiEngineService with the engine name "ids_binder" and keeps the binder it receives wrapped in an
 * IdsServiceWrapper. bindIdsService must be called first: the callback fills the wrapper field
 * when the binder arrives on a background thread and clears it on disconnect. Each call reads the
 * field once and forwards to the wrapper, or logs and returns null when no connection is held;
 * destroy returns "0" or "-1" instead.
 */
package com.hihonor.voicekit.ids.service;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.voicekit.ids.utils.LogUtils;

public class IdsServiceClient {
    private static final String TAG = "IdsServiceClient";

    /**
     * Handed to AiEngineService on each bind; it receives the sub-binder returned by the plugin
     * service, not the plugin binder itself.
     */
    private AiEngineService.ServiceCallback serviceCallback;

    /**
     * Volatile because it is set and cleared on connection threads and read on callers' threads;
     * null means not yet connected, or disconnected.
     */
    private volatile IdsServiceWrapper idsServiceWrapper=null;

    private AiEngineService aiEngineService;

    public IdsServiceClient(Context context) {
        aiEngineService = new AiEngineService(context);

        this.serviceCallback = new AiEngineService.ServiceCallback() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                LogUtils.info(TAG, "aiengine service ids connected");
                if (isAiEngineDead()) {
                    LogUtils.error(TAG, "service connected, but aiengine dead");
                    return;
                }
                try {
                    // The field is replaced only if the wrapper constructor succeeds, so after a
                    // caught error it keeps its earlier value.
                    idsServiceWrapper = new IdsServiceWrapper(IDSServiceInterface.Stub.asInterface(service));
                }catch (IllegalStateException | NullPointerException e){
                    LogUtils.error(TAG,"init error");
                }


            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.info(TAG, "ids service disconnected");
                // Every call returns null from here on. Since AiEngineService unbinds on
                // disconnect, bindIdsService must be called again to reconnect.
                idsServiceWrapper = null;
            }
        };
    }

    private boolean isAiEngineDead() {
        return this.aiEngineService == null;
    }


    public void bindIdsService() {
        LogUtils.info(TAG, "init called");
        if (isAiEngineDead()) {
            LogUtils.error(TAG, "init call dead aiengine");
            return;
        }
        // Calls made before the binder arrives return null, because the connection completes later
        // on another thread; a repeated call while bound is ignored by AiEngineService.
        aiEngineService.bindService("ids_binder", serviceCallback);

    }

    public String update(String params) {
        LogUtils.info(TAG, "ids update called");
        // Reading the field once into a local keeps a disconnect on another thread from turning it
        // null between the check and the call.
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.update(params);
        } else {
            LogUtils.error(TAG, "ids update error");
        }
        return null;
    }

    public String updateHotWords(String params) {
        LogUtils.info(TAG, "ids update HotWords called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.updateHotWords(params);
        } else {
            LogUtils.error(TAG, "ids update error");
        }
        return null;
    }

    public String query(String params) {
        LogUtils.info(TAG, "ids query called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.query(params);
        } else {
            LogUtils.error(TAG, "ids query error");
        }
        return null;
    }

    public String delete(String params) {
        LogUtils.info(TAG, "ids delete kv called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.delete(params);
        } else {
            LogUtils.error(TAG, "ids delete error");
        }
        return null;
    }

    public String queryHotWords(String params) {
        LogUtils.info(TAG, "ids query HotWords called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.queryHotWords(params);
        } else {
            LogUtils.error(TAG, "ids query error");
        }
        return null;
    }

    public String deleteHotWords(String params) {
        LogUtils.info(TAG, "ids delete HotWords called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.deleteHotWords(params);
        } else {
            LogUtils.error(TAG, "ids delete error");
        }
        return null;
    }

    /**
     * The only method here that declares RemoteException, so its callers must handle that checked
     * exception.
     */
    public String syncGeneralDataFromCloud(String params) throws RemoteException {
        LogUtils.info(TAG, "ids  syncGeneralDataFromCloud called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.syncGeneralDataFromCloud(params);
        } else {
            LogUtils.error(TAG, "ids delete error");
        }
        return null;
    }

    public String updateDialogHistory(String params) {
        LogUtils.info(TAG, "ids  updateDialogHistory called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.updateDialogHistory(params);
        } else {
            LogUtils.error(TAG, "ids updateDialogHistory error");
        }
        return null;
    }

    public String queryDialogHistory(String params) {
        LogUtils.info(TAG, "ids  queryDialogHistory called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            LogUtils.info(TAG, "init, params: " + params);
            return wrapper.queryDialogHistory(params);
        } else {
            LogUtils.error(TAG, "ids queryDialogHistory error");
        }
        return null;
    }

    /**
     * Returns a status string rather than a forwarded one: "0" after destroy was passed to a
     * connected wrapper, "-1" when none is held; the binding itself is left in place.
     */
    public String destroy() {
        LogUtils.info(TAG, "ids  destroy called");
        IdsServiceWrapper wrapper = idsServiceWrapper;
        if (wrapper != null) {
            wrapper.destroy();
            return "0";
        } else {
            LogUtils.error(TAG, "ids delete error");
        }
        return "-1";
    }
}
