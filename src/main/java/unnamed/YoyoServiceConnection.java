/*
 * Service connection that, once connected, turns the binder into a MessageServiceInterface and at
 * once sends a request bundle, with the owner's callback, through the owner's current connection.
 * On disconnect, it unbinds through the owner and clears the owner's connection reference. The
 * owner's yoyoConnection field therefore acts as the shared marker of an active binding.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.collectcenter.CollectCenterApplication;

public class YoyoServiceConnection implements ServiceConnection {
    public final YoyoBinding owner;

    /**
     * Set on each connect, and null when the framework passed a null binder.
     */
    public MessageServiceInterface messageService;

    public YoyoServiceConnection(YoyoBinding yoyoBinding) {
        owner = yoyoBinding;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger4.info(
            "BinderYOYOServiceUtil",
            "onServiceConnected mYoyoConnection=" + owner.yoyoConnection);
        int defaultCode = BinderStubBase.defaultCode;
        MessageServiceInterface service;
        if (iBinder == null) {
            service = null;
        } else {
            // Follows the usual AIDL pattern. A binder in the same process yields its local
            // interface directly; otherwise a stub wraps the remote binder.
            IInterface localInterface = iBinder.queryLocalInterface("com.hihonor.magicvoice.IMessageService");
            if (localInterface != null && localInterface instanceof MessageServiceInterface) {
                service = (MessageServiceInterface) localInterface;
            } else {
                MessageServiceStub messageServiceStub = new MessageServiceStub();
                service = messageServiceStub;
                messageServiceStub.remote = iBinder;
            }
        }
        messageService = service;
        Bundle bundle = MessageFormats.createBundle(
            "businessType", "supportFeature");
        // The request is sent through the owner's registered connection, which may not be this
        // object. Nothing is sent if the owner holds no connection, and if that connection's
        // service is null, only an error is logged.
        YoyoServiceConnection connection = owner.yoyoConnection;
        if (connection != null) {
            if (connection.messageService == null) {
                Logger4.error("BinderYOYOServiceUtil", "sendRequestToYOYO mMessageServiceStub is null");
            } else {
                // Remote, security and all other exceptions are logged and swallowed, so a connect
                // callback never throws back to the framework.
                try {
                    Logger4.info("BinderYOYOServiceUtil", "sendRequestToYOYO");
                    MessageServiceInterface stub = connection.messageService;
                    YoyoCallback callback = connection.owner.callback;
                    ((MessageServiceStub) stub).sendRequest(bundle, callback);
                } catch (RemoteException e) {
                    Logger4.error("BinderYOYOServiceUtil", "sendRequestToYOYO RemoteException error:" + e.getMessage());
                } catch (SecurityException e) {
                    Logger4.error("BinderYOYOServiceUtil", "sendRequestToYOYO SecurityException:" + e.getMessage());
                } catch (Exception e) {
                    MessageFormats.logErrorMessage(e, new StringBuilder("sendRequestToYOYO Exception:"), "BinderYOYOServiceUtil");
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // The guard makes a second disconnect do nothing, because the first one clears the
        // reference after unbinding.
        if (owner.yoyoConnection != null) {
            owner.unBindCollectService(
                CollectCenterApplication.baseInstance.getApplicationContext());
            owner.yoyoConnection = null;
        }
    }

}
