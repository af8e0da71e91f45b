package com.hihonor.mcs.intelligence.visionkit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback that IPluginService.updateVisionPlugin takes, sent over binder as IPluginService's
 * callbacks are. Its callers only pass it on and turn binders back into it.
 */
public interface IVisionPluginUpdateCallback extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IVisionPluginUpdateCallback {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a same-process binder returns the local Stub; otherwise a
         * Proxy wraps the remote binder.
         */
        public static IVisionPluginUpdateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IVisionPluginUpdateCallback) {
                return (IVisionPluginUpdateCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IVisionPluginUpdateCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }

    String DESCRIPTOR = "com.hihonor.mcs.intelligence.visionkit.IVisionPluginUpdateCallback";
}
