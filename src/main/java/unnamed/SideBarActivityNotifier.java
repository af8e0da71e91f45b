/*
 * Activity notifier for the small window manager. When the bundle names
 * com.google.android.permissioncontroller as toProcessName, it logs that the side bar is to be
 * hidden and posts task 19 to the manager's main handler. A null bundle is only logged.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.android.app.IHwActivityNotifierEx;

public class SideBarActivityNotifier extends IHwActivityNotifierEx {
    public final SmallWindowManager sideBarManager;

    public SideBarActivityNotifier(SmallWindowManager sideBarManager) {
        this.sideBarManager = sideBarManager;
    }

    @Override
    public void call(Bundle bundle) {
        super.call(bundle);
        if (bundle == null) {
            Logger4.warn("SmallWindowManager", "mActivityNotifier extras is null");
            return;
        }
        String string = bundle.getString("toProcessName");
        if (TextUtils.equals(string, "com.google.android.permissioncontroller")) {
            Logger4.info("SmallWindowManager", "now is permissioncontroller, hide side bar");
            // Posting moves the work onto the main handler's thread instead of running it inside
            // this callback.
            this.sideBarManager.mainHandler.post(new DispatchRunnable6(this, 19));
        }
    }
}
