/*
 * Static helper that passes an exact alarm request unchanged to AlarmManager.setExact with the
 * given type, trigger time and PendingIntent.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;

public abstract class AlarmUtils {
    public static void setExactAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
        alarmManager.setExact(type, triggerAtMillis, operation);
    }
}
