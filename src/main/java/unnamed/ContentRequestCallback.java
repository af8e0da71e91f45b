package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The caller's callback of a content request to ContentExtractServices: gets the result code and,
 * on success, the extracted output.
 */
public interface ContentRequestCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.contentextract.IContentRequestCallback";
    int TRANSACTION_ON_RESULT = 1;

    void onResult(int code, Bundle bundle) throws RemoteException;
}
