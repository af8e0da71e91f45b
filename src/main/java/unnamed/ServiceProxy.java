package unnamed;

import android.os.IBinder;

public final class ServiceProxy implements BitmapProvider {
    public IBinder remote;
    public static BitmapProvider defaultImpl;

    /**
     * Returns the stored binder, which is null until remote is assigned.
     */
    @Override
    public IBinder asBinder() {
        return remote;
    }
}
