/*
 * Binder stub for a service-broker interface. Transaction 1 reads an optional GetServiceRequest
 * and a callback binder, then looks for a URI in a header bundle carried by the request's intent.
 * It reports through the callbacks: code 0 with the shared stubHolder when that URI is non-empty,
 * and a fixed non-zero code with null otherwise.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hmf.orb.aidl.impl.GetServiceRequest;

public class RemoteServiceBrokerStub extends Binder implements IInterface {
    public final StubHolder stubHolder;

    public final DiscoveryContract service;

    /**
     * Construction method
     *
     * @param service Service object
     */
    public RemoteServiceBrokerStub(DiscoveryContract service) {
        // Registering the descriptor lets queryLocalInterface with this name return this object to
        // callers in the same process.
        attachInterface(this, "com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
        stubHolder = new StubHolder();
        this.service = service;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
            // Answers the standard descriptor query with the same interface name.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
                return true;
            case 1: {
                // enforceInterface throws SecurityException when the caller's interface token does
                // not match this descriptor.
                data.enforceInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
                // A leading int of 0 marks an absent request; otherwise the request is read from
                // the parcel using its CREATOR.
                GetServiceRequest request = (0 != data.readInt()) ? GetServiceRequest.CREATOR.createFromParcel(data) : null;
                ServiceCallbacks callbacks = null;
                IBinder binder = data.readStrongBinder();
                if (null != binder) {
                    IInterface iInterface = binder.queryLocalInterface(
                            "com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks");
                    // A same-process binder that already implements ServiceCallbacks is used
                    // directly. Any other binder is wrapped by storing it in remote.
                    if (null == iInterface || !(iInterface instanceof ServiceCallbacks)) {
                        callbacks = new ServiceCallbacks();
                        callbacks.remote = binder;
                    } else {
                        callbacks = (ServiceCallbacks) iInterface;
                    }
                }

                if (null != request) {
                    Intent intent = request.intent;
                    if (null != intent) {
                        IntentHolder payload = IntentHolder.of(intent);

                        Bundle bundle = null;
                        // Any exception while reading the header leaves bundle null, and that null
                        // is still passed to BundleDeserializer.
                        try {
                            bundle = payload.intent.getBundleExtra("com.hihonor.hmf.orb.aidl.communicate.RequestHeader");
                        } catch (Exception e) {
                            // an unreadable header is treated as missing
                        }
                        ServiceReply header = (ServiceReply) new BundleDeserializer().deserialize(bundle, new ServiceReply());
                        //Should be null in remote request.
                        String uri = header.getUri();
                        // Only this case delivers code 0 with the stub holder; every other path
                        // delivers the fixed non-zero code with null.
                        if (!TextUtils.isEmpty(uri)) {
                            callbacks.deliver(0, stubHolder);
                        } else {
                            callbacks.deliver(207135000, null);
                        }
                    } else {
                        callbacks.deliver(207135000, null);
                    }
                } else {
                    callbacks.deliver(207135000, null);
                }

                reply.writeNoException();
                return true;
            }
            default:
                // Any other transaction code gets Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
