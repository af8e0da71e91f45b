package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application, set at the very end of the main process's onCreate. Until then, and in other
 * processes, both getters return null.
 */
public final class ApplicationHolder {
    public static volatile Application application;

    private ApplicationHolder() {
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
