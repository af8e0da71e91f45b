/*
 * Keeps the activity only through a weak reference, so this holder does not keep it alive, beside
 * its application context held strongly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public final class ActivityContextHolder {
    public final WeakReference activityRef;
    public final Context appContext;

    public ActivityContextHolder(Activity activity) {
        this.activityRef = new WeakReference(activity);
        this.appContext = activity.getApplicationContext();
    }
}
