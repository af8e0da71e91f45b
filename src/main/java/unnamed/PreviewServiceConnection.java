package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Binds a preview window to the preview activity manager: once connected, the window's session
 * (its token, preview index, task id and item uuid) is attached to the manager, which can then
 * close the window when the same item opens elsewhere.
 */
public final class PreviewServiceConnection implements ServiceConnection {
    public final PreviewContext owner;

    public PreviewServiceConnection(PreviewContext owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        RemoteService service = new PreviewActivityManagerProxy(binder);
        owner.remoteService = service;
        try {
            service.attachSession(owner.binderToken, owner.port, owner.flags, owner.tag);
        } catch (RemoteException e) {
            Logger4.error("PreViewActivityHelper", "attachSession Exception");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.remoteService = null;
    }
}
