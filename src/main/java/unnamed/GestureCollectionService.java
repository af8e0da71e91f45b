package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The notepad's gesture collect service (com.hihonor.android.app.IGestureCollectionService), as
 * WebCollector calls it: starts a collect of the screenshot with the collect arguments and reports
 * to the callback.
 */
public interface GestureCollectionService extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.app.IGestureCollectionService";

    void startCollect(Bitmap bitmap, Bundle args, GestureCollectionCallback callback) throws RemoteException;
}
