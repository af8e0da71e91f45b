// Stand-in for the kit assistant service's single permission check callback binder interface
// (outside code, no registry serves it): the one call the kit assistant SDK of the first commit makes.
package com.hihonor.kitassistant.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.hihonor.kitassistant.service.result.ResultCode;

public interface IKitAssistantCallback extends IInterface {
    void onPermissionResult(int tokenId, String permitCode, ResultCode resultCode) throws RemoteException;
}
