package unnamed;

import android.os.Binder;

/**
 * The binder that RemoteModuleService hands to every client that binds it, one per service.
 */
public class ModuleStub extends Binder {
    public ModuleStub() {
    }
}
