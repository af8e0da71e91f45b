/*
 * Abstract Binder base for AwarenessServiceInterface implementations, with interface version 0.
 */
package unnamed;

import android.os.Binder;

public abstract class AwarenessServiceStub extends Binder implements AwarenessServiceInterface {
    public static final int INTERFACE_VERSION = 0;
}
