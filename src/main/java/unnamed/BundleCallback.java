package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

/**
 * In-process result callback of a collect request: the code and bundle that the content
 * extraction hands back reach onCallback.
 */
public abstract class BundleCallback extends Binder implements ResultCallbackInterface {
    public abstract void onCallback(int code, Bundle bundle);

    @Override
    public final void onResult(int code, Bundle bundle) {
        onCallback(code, bundle);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
