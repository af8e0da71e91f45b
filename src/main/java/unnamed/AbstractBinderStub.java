/*
 * Abstract Binder base implementing RemoteService; DEFAULT_CODE is 0.
 */
package unnamed;

import android.os.Binder;

public abstract class AbstractBinderStub extends Binder implements RemoteService {
    public static final int DEFAULT_CODE = 0;
}
