/*
 * Abstract Android Binder base that subclasses extend to implement DownloadServiceProxy.
 */
package unnamed;

import android.os.Binder;

/**
 * Stub
 */
public abstract class BinderStub extends Binder implements DownloadServiceProxy {
    public static final int DEFAULT_CODE = 0;
}
