/*
 * Abstract Binder base for RemoteServiceInterface implementations, exposing a zero default code.
 */
package unnamed;

import android.os.Binder;

public abstract class ServiceBinder extends Binder implements RemoteServiceInterface {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
