/*
 * Base Android Service for cross-process discovery. When the class loads, it maps three classes to
 * route names in the shared UriRouter. On each creation it stores the application as the context,
 * registers it, and adds the subclass's service classes to ServiceRegistry. Every bind returns the
 * same broker stub, which is built with this service.
 */
package com.hihonor.hmf.orb.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Set;

import unnamed.AbstractSharedBase;
import unnamed.AppContextHolder2;
import unnamed.ConnectService;
import unnamed.DiscoveryContract;
import unnamed.InvokeService;
import unnamed.ApplicationRegistry;
import unnamed.RemoteServiceBrokerStub;
import unnamed.ServiceRegistry;
import unnamed.UriRouter;

/**
 * The service provides cross-process discovery capabilities.
 */
public abstract class RemoteDiscoveryService extends Service implements DiscoveryContract {
    /**
     * The stub is created with the service instance, so one stub answers every bind for the life
     * of the service.
     */
    public final RemoteServiceBrokerStub binder = new RemoteServiceBrokerStub(this);

    static {
        // Setup simple uri router.
        UriRouter router = UriRouter.INSTANCE;
        router.addRoute(ConnectService.class, "ConnectService");
        router.addRoute(InvokeService.class, "InvokeService");
        router.addRoute(AbstractSharedBase.class, "DisconnectService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // get application and save to the AppContextHolder2
        AppContextHolder2.setContext(getApplication());

        ApplicationRegistry.register(getApplication());
        // onCreate is final, so subclasses cannot skip this step; their set is read only after the
        // application has been registered.
        ServiceRegistry.INSTANCE.services.addAll(getServiceClasses());
    }

    /**
     * Returns the service classes to register.
     */
    public abstract Set getServiceClasses();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
