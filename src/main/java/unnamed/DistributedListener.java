package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;

import java.util.List;

/**
 * Device-list listener with two owners: for the full-screen list it checks on the main thread
 * whether the item that the first-use tip points at is still there; for an emitter it tells of
 * the change with 2.
 */
public final class DistributedListener implements DistributedFilesManager.DistributedListener {
    public final FullScreenController controller;
    public final CallbackEmitter emitter;

    public DistributedListener(FullScreenController controller) {
        this.controller = controller;
        this.emitter = null;
    }

    public DistributedListener(CallbackEmitter emitter) {
        this.controller = null;
        this.emitter = emitter;
    }

    @Override
    public void onDeviceListChange(List<DeviceInfo> deviceInfoList) {
        if (controller != null) {
            new Handler(Looper.getMainLooper()).post(new DeferredTaskRunner(this, 27));
        } else {
            emitter.next(2);
        }
    }
}
