package com.hihonor.hmf.orb.aidl;

import android.content.Intent;
import android.os.IBinder;

import unnamed.ModuleStub;

/**
 * The module service should extends this class to provide cross-process discovery capabilities.
 */
@Deprecated
public abstract class RemoteModuleService extends RemoteDiscoveryService {
    public final ModuleStub moduleBinder = new ModuleStub();

    /**
     * Sealed, so clients get the module stub instead of the discovery broker.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return moduleBinder;
    }
}
