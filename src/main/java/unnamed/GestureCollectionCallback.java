package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The system's callback of a gesture collect (com.hihonor.android.app.IGestureCollectionCallback):
 * told when the collect has finished, or asked to start a component and then finish.
 */
public interface GestureCollectionCallback extends IInterface {
    String DESCRIPTOR = "com.hihonor.android.app.IGestureCollectionCallback";
    int TRANSACTION_ON_COLLECTION_FINISHED = 1;
    int TRANSACTION_START_SERVICE_AND_FINISH = 2;

    void onCollectionFinished() throws RemoteException;

    void startServiceAndFinish(ComponentName componentName, Bundle args) throws RemoteException;
}
