/*
 * Holds the state for one pending call to a voice engine service and makes that call once the
 * service binding completes. The connection object stored in engineConnection reads pendingMethod,
 * the matching request, requestBundle and errorListener only when its callbacks fire, so these
 * must be set before the binding connects. On connect it wraps the binder as a CapabilityEngine,
 * builds a fresh callback and sends either the check request or the update request through
 * CapabilityEngineProxy. On disconnect it drops the service and the check callback and reports
 * code 1006 to errorListener. An unrecognised pendingMethod is reported as 1007.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.voiceaccess.utils.tools.GsonUtils;
import com.hihonor.voiceengine.base.request.CheckCapabilityStatusRequest;
import com.hihonor.voiceengine.base.request.UpdateCapabilityResRequest;

public class AiCapabilityEngine {
    public static final String INTERFACE_CHECK_CAPABILITY_STATUS = "checkCapabilityStatus";
    public static final String INTERFACE_UPDATE_CAPABILITY_RES = "updateCapabilityRes";
    private static final String TAG = "AiCapabilityEngineImpl";
    public BaseEventListenerStub checkCallback;
    public CheckCapabilityStatusRequest checkRequest;
    public final ServiceBindingIntent engineConnection;
    public CapabilityEngine engineService;
    public CapabilityResultCallback errorListener;
    /**
     * Empty by default, so a connection that completes before this holds one of the two
     * interface-name constants falls through to the 1007 error.
     */
    public String pendingMethod = "";
    public Bundle requestBundle;
    public final VoiceEngineService serviceBinder;
    public UpdateCapabilityResRequest updateRequest;
    public UpdateCapabilityCallback updateResultCallback;

    public AiCapabilityEngine(Context context) {
        this.serviceBinder = new VoiceEngineService(context);
        AiCapabilityLog.info(TAG, "create AiCapabilityEngineImpl interfaceName:" + this.pendingMethod);
        // The anonymous callbacks read the outer fields at callback time, not at construction
        // time, so later changes to the request fields are seen by the next connect.
        this.engineConnection = new ServiceBindingIntent() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                AiCapabilityLog.info(AiCapabilityEngine.TAG, "voice service disconnected");
                // Clearing engineService means no call can be sent until a new connect sets it
                // again. The 1006 error goes to whichever errorListener is set at the moment of
                // disconnect.
                AiCapabilityEngine.this.checkCallback = null;
                AiCapabilityEngine.this.engineService = null;
                if (AiCapabilityEngine.this.errorListener != null) {
                    AiCapabilityEngine.this.errorListener.onError(1006, "service disconnected");
                }
            }

            @Override
            public final void onServiceConnected(ComponentName name, IBinder service) {
                AiCapabilityLog.info(AiCapabilityEngine.TAG, "voiceengine service connected name:" + GsonUtils.parseObjectToStr(name));
                if (AiCapabilityEngine.this.serviceBinder == null) {
                    AiCapabilityLog.error(AiCapabilityEngine.TAG, "onServiceConnected isDisconnected ");
                    return;
                }
                try {
                    // The two calls below cast this interface to CapabilityEngineProxy to reach
                    // its methods.
                    AiCapabilityEngine.this.engineService = CapabilityEngineStub.asInterface(service);
                    AiCapabilityLog.info(AiCapabilityEngine.TAG, "voiceEngineService init " + AiCapabilityEngine.TAG + " ");
                    if (AiCapabilityEngine.INTERFACE_CHECK_CAPABILITY_STATUS.equals(AiCapabilityEngine.this.pendingMethod)) {
                        // A new stub is built around the current errorListener on every connect,
                        // so a reconnect never reuses the callback cleared on disconnect.
                        AiCapabilityEngine.this.checkCallback = new BaseEventListenerStub(AiCapabilityEngine.this.errorListener);
                        AiCapabilityLog.info(AiCapabilityEngine.TAG, "send checkCapabilityStatus ");
                        if (AiCapabilityEngine.this.engineService != null) {
                            ((CapabilityEngineProxy) AiCapabilityEngine.this.engineService).checkCapabilityStatus(AiCapabilityEngine.this.checkRequest, AiCapabilityEngine.this.requestBundle, AiCapabilityEngine.this.checkCallback);
                            return;
                        } else {
                            AiCapabilityLog.info(AiCapabilityEngine.TAG, "voiceEngineService is null ");
                            return;
                        }
                    }
                    if (AiCapabilityEngine.INTERFACE_UPDATE_CAPABILITY_RES.equals(AiCapabilityEngine.this.pendingMethod)) {
                        // Unlike the check path, the update callback is constructed with null
                        // rather than errorListener.
                        AiCapabilityEngine.this.updateResultCallback = new UpdateCapabilityCallback(null);
                        if (AiCapabilityEngine.this.engineService != null) {
                            AiCapabilityLog.info(AiCapabilityEngine.TAG, "send updateCapabilityRes ");
                            ((CapabilityEngineProxy) AiCapabilityEngine.this.engineService).updateCapabilityRes(AiCapabilityEngine.this.updateRequest, AiCapabilityEngine.this.requestBundle, AiCapabilityEngine.this.updateResultCallback);
                            return;
                        } else {
                            AiCapabilityLog.info(AiCapabilityEngine.TAG, "voiceEngineService is null ");
                            return;
                        }
                    }
                    AiCapabilityLog.error(AiCapabilityEngine.TAG, "no method ");
                    if (AiCapabilityEngine.this.errorListener != null) {
                        AiCapabilityEngine.this.errorListener.onError(1007, "service method no exist");
                    }
                } catch (IllegalStateException | NullPointerException e) {
                    AiCapabilityLog.error(AiCapabilityEngine.TAG, "voiceengine service init error" + e.getMessage());
                } catch (RemoteException e2) {
                    AiCapabilityLog.error(AiCapabilityEngine.TAG, "voiceengine service init RemoteException" + e2.getMessage());
                }
            }
        };
    }
}
