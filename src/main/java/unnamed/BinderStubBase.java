/*
 * Abstract Binder that must also implement MessageServiceInterface; defaultCode is zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStubBase extends Binder implements MessageServiceInterface {
    public static final int defaultCode = 0;
}
