package com.hihonor.collectcenter.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.hihonor.collectcenter.StartTasks;
import com.hihonor.hmf.orb.aidl.RemoteDiscoveryService;
import com.hihonor.hmf.orb.aidl.impl.GetServiceRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Set;

import unnamed.BundleDeserializer;
import unnamed.RemoteServiceBrokerStub;
import unnamed.ServiceRegistry;
import unnamed.ServiceReply;

/**
 * The discovery service as a module's subclass offers it to other processes: once created it registers the module's
 * service classes; bound, it hands out the broker, which delivers the service stub to a caller whose request header
 * names a uri and an error code to one whose header does not.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteDiscoveryTest {
    @Rule
    public final StartTasks startTasks = new StartTasks();

    /** A module's discovery service: the framework's base class with the services the module offers. */
    public static class ModuleDiscoveryService extends RemoteDiscoveryService {
        @Override
        public Set getServiceClasses() {
            return Collections.singleton(CollectCenterSessionService.class);
        }
    }

    @Test
    public void boundBrokerDeliversTheStubOnlyForARequestNamingAUri() throws Exception {
        RemoteDiscoveryService service = Robolectric.buildService(ModuleDiscoveryService.class).create().get();
        assertTrue(ServiceRegistry.INSTANCE.services.contains(CollectCenterSessionService.class));
        IBinder broker = service.onBind(new Intent());

        int[] status = new int[1];
        IBinder[] delivered = new IBinder[1];
        assertTrue(getService(broker, "InvokeService", status, delivered));
        assertEquals(0, status[0]);
        assertSame(((RemoteServiceBrokerStub) broker).stubHolder, delivered[0]);

        assertTrue(getService(broker, null, status, delivered));
        assertEquals(207135000, status[0]);
        assertNull(delivered[0]);
        StartTasks.awaitIdle();
    }

    /** Calls the broker as a client in another process does: call 1 with a GetServiceRequest and a callbacks binder. */
    private static boolean getService(IBinder broker, String uri, int[] status, IBinder[] delivered) throws Exception {
        Binder callbacks = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.hihonor.hmf.orb.aidl.IRemoteServiceCallbacks");
                status[0] = data.readInt();
                delivered[0] = data.readStrongBinder();
                return true;
            }
        };
        ServiceReply header = new ServiceReply();
        header.uri = uri;
        Bundle headerBundle = new Bundle();
        BundleDeserializer.writeTo(headerBundle, header);
        GetServiceRequest request = new GetServiceRequest();
        request.intent = new Intent().putExtra("com.hihonor.hmf.orb.aidl.communicate.RequestHeader", headerBundle);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.hihonor.hmf.orb.aidl.IRemoteServiceBroker");
            data.writeInt(1);
            request.writeToParcel(data, 0);
            data.writeStrongBinder(callbacks);
            boolean handled = broker.transact(1, data, reply, 0);
            reply.readException();
            return handled;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
