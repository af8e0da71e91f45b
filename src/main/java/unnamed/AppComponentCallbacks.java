/*
 * Reacts to configuration changes by re-applying the full-screen flag to every activity the
 * lifecycle listener currently tracks as started. Memory callbacks are accepted but do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.ArrayList;

public class AppComponentCallbacks implements ComponentCallbacks2 {
    /**
     * The application argument is not stored or used.
     */
    public AppComponentCallbacks(CollectCenterApplication collectCenterApplication) {
    }

    @Override // android.content.ComponentCallbacks
    public void onConfigurationChanged(Configuration configuration) {
        ActivityLifecycleListener listener;
        ArrayList arrayList;
        // Returns quietly when the lifecycle singleton or its started list does not exist yet, so
        // early configuration changes are ignored.
        if ((listener = ActivityLifecycleListener.getInstance()) == null || (arrayList = listener.startedActivities) == null) {
            return;
        }
        for (Activity activity : (ArrayList<Activity>) arrayList) {
            CollectCenterApplication collectCenterApplication = CollectCenterApplication.instance;
            Logger4.info("CollectCenterApplication", "onConfigurationChanged activity:" + activity);
            // Runs once per started activity, so each visible screen is refreshed after a rotation
            // or other configuration change.
            CollectCenterUtils.updateFullScreenFlag(activity);
        }
    }

    /**
     * Left empty; trimming and low-memory events cause no cleanup here.
     */
    @Override // android.content.ComponentCallbacks, android.content.ComponentCallbacks2
    public final void onLowMemory() {
    }

    @Override // android.content.ComponentCallbacks2
    public final void onTrimMemory(int i) {
    }
}
