package unnamed;

import com.hihonor.collectcenter.settings.AboutActivity;

/**
 * The end of "stop service and clear data" on the about screen; it ends like StopServiceCallback
 * (the data was deleted by ServiceStopHandler before this runs).
 */
public final class StopAndClearCallback extends StopServiceCallback {
    public StopAndClearCallback(AboutActivity activity) {
        super(activity);
    }
}
