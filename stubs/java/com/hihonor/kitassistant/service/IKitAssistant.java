// Stand-in for the kit assistant system service's binder interface (outside code, no registry serves
// it; the service is not on this machine): the calls the kit assistant SDK of the first commit makes.
// Stub.asInterface accepts only an in-process implementation; a remote binder gives null, which the
// SDK reports as a failed bind.
package com.hihonor.kitassistant.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.kitassistant.service.result.AppInfoEntity;
import com.hihonor.kitassistant.service.result.ResultCode;

import java.util.List;

public interface IKitAssistant extends IInterface {
    String DESCRIPTOR = "com.hihonor.kitassistant.service.IKitAssistant";

    ResultCode checkPermission(int tokenId, String permitCode) throws RemoteException;

    void checkPermissionAsync(int tokenId, String permitCode, IKitAssistantCallback callBack) throws RemoteException;

    List<String> checkPermissions(int tokenId, List<String> permitCodes) throws RemoteException;

    void checkPermissionsAsync(int tokenId, List<String> permitCodes, ICheckPermissionsCallback callBack)
            throws RemoteException;

    AppInfoEntity getAppInfoWithScope(int tokenId, String permitCode) throws RemoteException;

    boolean hasPermission(int tokenId, String permitCode) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static IKitAssistant asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IKitAssistant ? (IKitAssistant) iin : null;
        }
    }
}
