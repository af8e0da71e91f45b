/*
 * Server side of a Binder interface for device services. onTransact unmarshals each call, passes
 * it to the DevicePropertyService methods that subclasses implement, and marshals the result.
 * asInterface gives callers either the local object or a ServiceProviderProxy over a remote
 * binder. The default implementation lives in the static ServiceProviderProxy.defaultImpl and is
 * shared process-wide.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.devicemanager.Property;
import com.hihonor.devicemanager.Service;

import java.util.List;

public abstract class ServiceProviderStub extends Binder implements DevicePropertyService {
    private static final String DESCRIPTOR = "com.hihonor.devicemanager.device.IServiceProvider";
    static final int TRANSACTION_getDefaultService = 2;
    static final int TRANSACTION_getDefaultServices = 1;
    static final int TRANSACTION_onPropertySet = 3;

    public static DevicePropertyService getDefaultImpl() {
        return ServiceProviderProxy.defaultImpl;
    }

    /**
     * Only the first non-null implementation is stored; later calls, or a null argument, return
     * false and change nothing.
     */
    public static boolean setDefaultImpl(DevicePropertyService impl) {
        if (ServiceProviderProxy.defaultImpl != null || impl == null) {
            return false;
        }
        ServiceProviderProxy.defaultImpl = impl;
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A null binder gives null. A binder whose local interface is a DevicePropertyService is
     * returned as is, and any other binder is wrapped in a new proxy that sends calls through it.
     */
    public static DevicePropertyService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        if (queryLocalInterface == null || !(queryLocalInterface instanceof DevicePropertyService)) {
            ServiceProviderProxy proxy = new ServiceProviderProxy();
            proxy.remote = iBinder;
            return proxy;
        }
        return (DevicePropertyService) queryLocalInterface;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String str = DESCRIPTOR;
        // Codes: 1 calls getDefaultServices, 2 calls getDefaultService, 3 calls onPropertySet.
        // INTERFACE_TRANSACTION returns the descriptor without a token check.
        if (i != 1) {
            Service service = null;
            if (i != 2) {
                Property property = null;
                if (i != 3) {
                    if (i == IBinder.INTERFACE_TRANSACTION) {
                        parcel2.writeString(str);
                        return true;
                    }
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel.enforceInterface(str);
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                // A nonzero int means a Property follows; 0 passes null to onPropertySet.
                if (parcel.readInt() != 0) {
                    property = (Property) Property.CREATOR.createFromParcel(parcel);
                }
                // i is reused to carry the int result, which is written after the no-exception
                // header.
                i = onPropertySet(readString, readString2, readString3, property);
                parcel2.writeNoException();
                parcel2.writeInt(i);
                return true;
            }
            parcel.enforceInterface(str);
            if (parcel.readInt() != 0) {
                service = (Service) Service.CREATOR.createFromParcel(parcel);
            }
            Service defaultService = getDefaultService(service);
            parcel2.writeNoException();
            // The reply uses the same null encoding as the request: 1 and then the Service written
            // with flag 1, PARCELABLE_WRITE_RETURN_VALUE, or a lone 0 for null.
            if (defaultService != null) {
                parcel2.writeInt(1);
                defaultService.writeToParcel(parcel2, 1);
            } else {
                parcel2.writeInt(0);
            }
            return true;
        }
        parcel.enforceInterface(str);
        // The request holds a typed list of Service, and the reply carries the returned list in
        // the same typed-list form.
        List defaultServices = getDefaultServices(parcel.createTypedArrayList(Service.CREATOR));
        parcel2.writeNoException();
        parcel2.writeTypedList(defaultServices);
        return true;
    }
}
