/*
 * Keeps a ComponentName for WorkManager's SystemJobService, built from the application context
 * rather than from the context passed in, along with a TAG made by the shared makeTag helper.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public class SystemJobInfoConverter {

    public static final String TAG = CollectItemHelper.makeTag("SystemJobInfoConverter");

    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    }
}
