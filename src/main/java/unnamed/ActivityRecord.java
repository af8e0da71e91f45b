package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.hihonor.collectcenter.view.preview.PreviewActivityManagerService;

/**
 * One preview window that PreviewActivityManagerService tracks: its slot code (0 to 9), its task,
 * the uuid of the item it shows and the binder of the process that owns it. When that process
 * dies, the record leaves the service's list.
 */
public final class ActivityRecord implements IBinder.DeathRecipient {
    public final PreviewActivityManagerService service;
    public final IBinder binder;
    public final int code;
    public final int taskId;
    public String uuid;

    public ActivityRecord(PreviewActivityManagerService service, IBinder binder, int code, int taskId, String uuid) {
        this.service = service;
        this.binder = binder;
        this.code = code;
        this.taskId = taskId;
        this.uuid = uuid;
        if (binder != null) {
            try {
                binder.linkToDeath(this, 0);
            } catch (RemoteException e) {
                Logger4.error("ActivityRecord", "linkToDeath failed, the owner is gone");
            }
        }
    }

    @Override
    public final void binderDied() {
        synchronized (this.service) {
            this.service.activityRecords.remove(this);
        }
    }
}
