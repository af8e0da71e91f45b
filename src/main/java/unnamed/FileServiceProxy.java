/*
 * Marshals each FileService call into a Parcel, sends it as a blocking binder transaction on
 * remote and reads the reply. call does the shared framing and error handling. Each public method
 * only picks a transaction code, reads its result type and recycles the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.BatchAttachVolumeInfo;
import com.hihonor.ddmp.file.entity.ClientInfo;
import com.hihonor.ddmp.file.entity.GetAttachablePathsInfo;
import com.hihonor.ddmp.file.entity.InitConfig;
import com.hihonor.ddmp.file.entity.VisibleWhitelistInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sending side of FileService: each call is one transaction on remote, the binder TaggedHolder
 * stores on connection. A parcelable argument goes as a 1 flag and its fields, null as 0.
 */
public final class FileServiceProxy implements FileService {
    /**
     * The receiving side dispatches on these numbers, so each must stay paired with its method.
     * Swapping two would run the other operation.
     */
    static final int TRANSACTION_ATTACH_VOLUMES = 1;
    static final int TRANSACTION_GET_ATTACHABLE_PATHS = 2;
    static final int TRANSACTION_SET_VISIBLE_WHITELIST = 3;
    static final int TRANSACTION_INIT_CONFIG = 4;
    static final int TRANSACTION_REGISTER_CLIENT = 5;
    static final int TRANSACTION_UNREGISTER_CLIENT = 6;

    /**
     * This must be set before any call. A null remote makes transact throw NullPointerException,
     * which call catches, recycling the reply, and rethrows.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /** Sends the call and returns the reply with its exception checked; the caller recycles it. */
    private Parcel call(int code, Parcelable argument) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The descriptor goes first so the receiver can check which interface the call
            // targets.
            data.writeInterfaceToken(DESCRIPTOR);
            if (argument != null) {
                data.writeInt(1);
                argument.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flags 0 makes this a two-way call that blocks until the reply arrives.
            this.remote.transact(code, data, reply, 0);
            // Rethrows an exception the service wrote into the reply, instead of returning it as
            // data.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On failure the caller never receives the reply, so it is recycled here. data is
            // recycled in every case.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    @Override
    public Map attachVolumes(BatchAttachVolumeInfo info) throws RemoteException {
        Parcel reply = call(TRANSACTION_ATTACH_VOLUMES, info);
        try {
            // The map's contents are unparceled with this class's loader.
            return reply.readHashMap(getClass().getClassLoader());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public ArrayList getAttachablePaths(GetAttachablePathsInfo info) throws RemoteException {
        Parcel reply = call(TRANSACTION_GET_ATTACHABLE_PATHS, info);
        try {
            return reply.createStringArrayList();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public int setVisibleWhitelist(VisibleWhitelistInfo info) throws RemoteException {
        Parcel reply = call(TRANSACTION_SET_VISIBLE_WHITELIST, info);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void initConfig(InitConfig config) throws RemoteException {
        // Void calls still go through call, so a service-side exception surfaces here.
        call(TRANSACTION_INIT_CONFIG, config).recycle();
    }

    @Override
    public void registerClient(ClientInfo clientInfo) throws RemoteException {
        call(TRANSACTION_REGISTER_CLIENT, clientInfo).recycle();
    }

    @Override
    public void unregisterClient(ClientInfo clientInfo) throws RemoteException {
        call(TRANSACTION_UNREGISTER_CLIENT, clientInfo).recycle();
    }
}
