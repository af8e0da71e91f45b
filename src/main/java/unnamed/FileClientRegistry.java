package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.hihonor.ddmp.file.entity.ClientInfo;

/**
 * Registers FileOceanClient's watcher with the file service once it is bound (start) and takes it
 * off again when the client disconnects (stop), so the service knows where to send its messages.
 */
public final class FileClientRegistry {
    private final FileOceanClientWatcherStub watcher;
    private final ClientInfo clientInfo = new ClientInfo();

    public FileClientRegistry(Context context, FileOceanClientWatcherStub watcher) {
        this.watcher = watcher;
        this.clientInfo.packageName = context.getPackageName();
        this.clientInfo.clientBinder = watcher;
    }

    /** A registration that fails is logged; the client then gets no service messages. */
    public void start(FileService service) {
        if (service == null) {
            return;
        }
        this.clientInfo.busId = this.watcher.service.businessId;
        this.clientInfo.version = this.watcher.service.majorVersion;
        try {
            service.registerClient(this.clientInfo);
        } catch (RemoteException e) {
            FileUtils3.logError("FileOcean", "register client exception, " + e.getMessage());
        }
    }

    public void stop(FileService service) {
        if (service == null) {
            return;
        }
        try {
            service.unregisterClient(this.clientInfo);
        } catch (RemoteException e) {
            FileUtils3.logError("FileOcean", "unregister client exception, " + e.getMessage());
        }
    }
}
