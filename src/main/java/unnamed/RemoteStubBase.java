/*
 * Abstract Binder base for RemoteInterface stubs, with a zero NONE constant.
 */
package unnamed;

import android.os.Binder;

public abstract class RemoteStubBase extends Binder implements RemoteInterface {
    public static final int NONE = 0;
}
