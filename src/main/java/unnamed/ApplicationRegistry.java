package unnamed;

import android.app.Application;

/**
 * The application whose lifecycle the module framework follows. RemoteDiscoveryService registers it when it is
 * created; the first registration stays.
 */
public final class ApplicationRegistry {
    public static volatile Application application;

    private ApplicationRegistry() {
    }

    public static synchronized void register(Application app) {
        if (application == null) {
            application = app;
        }
    }
}
