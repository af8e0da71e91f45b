package unnamed;

import android.content.Context;
import android.os.IBinder;

/**
 * Account SDK (sign-in is not rebuilt; plain stand-in): base of the client that binds the account
 * service and runs tasks against it. No account service is bound here, so a task that is added
 * ends as the real client ends it when the service never answers: through its timeout (onError).
 */
public abstract class BaseAIDLClientManager {
    public final Context context;
    /** Guards the bound service reference. */
    public final Object lock = new Object();

    protected BaseAIDLClientManager(Context context) {
        this.context = context;
    }

    public abstract String getServiceName();

    public abstract void onServiceConnected(IBinder binder);

    public abstract void onServiceDisconnected();

    public void addTask(AIDLCallback task) {
        AppLogger2.infoIf("AIDLClientManager", "no account service to bind: " + getServiceName(), true);
        task.timeoutHandler.post(task.timeoutTask);
    }
}
