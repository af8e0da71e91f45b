/*
 * Promotes a service to the foreground with a typed notification. When the platform refuses with
 * ForegroundServiceStartNotAllowedException, it logs a warning instead of letting that exception
 * propagate.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundServiceCompat {
    public static void startForegroundCompat(final Service service, final int id, final Notification notification, final int foregroundServiceType) {
        try {
            service.startForeground(id, notification, foregroundServiceType);
        } catch (final ForegroundServiceStartNotAllowedException e) {
            final CollectItemHelper logger = CollectItemHelper.getInstance();
            String tag;
            tag = SystemForegroundService.f;
            // The warning is written only when the logger level is 5 (Log.WARN) or lower. Other
            // exceptions from startForeground still propagate.
            if (logger.logLevel <= 5) {
                Log.w(tag, "Unable to start foreground service", e);
            }
        }
    }
}
