package unnamed;

import android.os.Binder;

/**
 * The service stub that RemoteServiceBrokerStub creates once and delivers to each caller whose request header names a
 * uri.
 */
public class StubHolder extends Binder
{
    public StubHolder() {
    }
}
