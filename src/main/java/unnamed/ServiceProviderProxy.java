/*
 * Every call obtains a data and a reply parcel, writes the interface token and then the arguments,
 * and transacts on remote under the stub's code. It then rethrows any exception the remote side
 * wrote, through readException, reads the result, and recycles both parcels in finally. A
 * RemoteException from the transport is swallowed and becomes null or -1, while runtime exceptions
 * rethrown by readException still reach the caller.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;

import java.util.List;

/**
 * Remote side of com.hihonor.devicemanager.device.IServiceProvider: writes each call in the order
 * ServiceProviderStub.onTransact reads it (codes 1 getDefaultServices, 2 getDefaultService,
 * 3 onPropertySet). defaultImpl is the implementation set through ServiceProviderStub.setDefaultImpl.
 */
public final class ServiceProviderProxy implements DevicePropertyService {
    private static final String DESCRIPTOR = "com.hihonor.devicemanager.device.IServiceProvider";

    public static DevicePropertyService defaultImpl;

    /**
     * Must be set before any call, since each method dereferences it without a check.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public List getDefaultServices(List services) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A null list is written as length -1, and a reply written that way reads back as
            // null.
            data.writeTypedList(services);
            this.remote.transact(ServiceProviderStub.TRANSACTION_getDefaultServices, data, reply, 0);
            reply.readException();
            return reply.createTypedArrayList(Service.CREATOR);
        } catch (RemoteException e) {
            // Transport failure returns null, the same value a null reply list gives.
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public Service getDefaultService(Service service) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // A nullable Parcelable goes as a 1 flag followed by its fields, or as a lone 0; the
            // stub must read the same flag before the fields.
            if (service != null) {
                data.writeInt(1);
                service.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(ServiceProviderStub.TRANSACTION_getDefaultService, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0 ? (Service) Service.CREATOR.createFromParcel(reply) : null;
        } catch (RemoteException e) {
            return null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public int onPropertySet(String deviceId, String apiName, String value, Property property) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // The order deviceId, apiName, value, then the flagged property must match the order
            // in which the stub reads them.
            data.writeString(deviceId);
            data.writeString(apiName);
            data.writeString(value);
            if (property != null) {
                data.writeInt(1);
                property.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(ServiceProviderStub.TRANSACTION_onPropertySet, data, reply, 0);
            reply.readException();
            return reply.readInt();
        } catch (RemoteException e) {
            // Returns -1 on transport failure, so it cannot be told apart from a remote answer of
            // -1.
            return -1;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
