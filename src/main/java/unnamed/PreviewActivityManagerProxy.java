/*
 * Turns each remote call into a Parcel that starts with the interface token, sends it to the
 * remote binder under its own code from 1 to 6, and reads back an int result where the method has
 * one. Every method first gets a parcel from request(), then writes its arguments in order, then
 * passes it to call() and reads from the reply that comes back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of the preview activity manager: each call is sent to the service with the
 * transaction code and argument order that PreviewActivityManagerStub reads.
 */
public final class PreviewActivityManagerProxy implements RemoteService {
    /**
     * Written at the head of every request by request().
     */
    private static final String DESCRIPTOR = "com.hihonor.collectcenter.IPreviewActivityManager";

    public final IBinder remote;

    public PreviewActivityManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Flags 0 make this a blocking two-way call. readException rethrows any exception the service
     * wrote into the reply. The request parcel is recycled in every case, but the reply only on
     * failure, so the caller owns the returned reply and must recycle it.
     */
    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private static Parcel request() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public int queryStatus(String name) throws RemoteException {
        Parcel data = request();
        data.writeString(name);
        Parcel reply = call(1, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public int getSessionCount() throws RemoteException {
        Parcel reply = call(2, request());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public int addToList(int id, String name) throws RemoteException {
        Parcel data = request();
        data.writeInt(id);
        data.writeString(name);
        Parcel reply = call(3, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    /**
     * Nothing is read back, but the reply is still needed so call() can surface a remote exception
     * before it is recycled.
     */
    @Override
    public void attachSession(IBinder binder, int id, int type, String name) throws RemoteException {
        Parcel data = request();
        data.writeStrongBinder(binder);
        data.writeInt(id);
        data.writeInt(type);
        data.writeString(name);
        call(4, data).recycle();
    }

    /**
     * Any nonzero int counts as true: a reply of 1 gives true, 0 gives false.
     */
    @Override
    public boolean isEnabled(int id) throws RemoteException {
        Parcel data = request();
        data.writeInt(id);
        Parcel reply = call(5, data);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public void removeFromList(int id, String name) throws RemoteException {
        Parcel data = request();
        data.writeInt(id);
        data.writeString(name);
        call(6, data).recycle();
    }
}
