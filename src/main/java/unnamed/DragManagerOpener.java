/*
 * Opens the drag-management settings activity when a view is clicked. It checks whether a
 * preferred package is installed, falls back to another package otherwise, and builds an explicit
 * Intent to the same activity class in the chosen package. The settings object starts the
 * activity, and launch failures are logged instead of thrown.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;

/**
 * To open the drag management.
 */

public class DragManagerOpener implements View.OnClickListener {
    public final CollectCenterSettingForSettings settings;

    public DragManagerOpener(CollectCenterSettingForSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        Logger4.info("CollectCenterSettingForSettings", "recommendSummary has been click");
        CollectCenterSettingForSettings settings = this.settings;
        // Only the preferred package is checked; the fallback is used without checking, so a
        // missing fallback ends in the catch blocks below.
        String pkg =
                CommonUtilMethod.isPackageInstalled(settings.mContext, "com.hihonor.hnmagicportal")
                        ? "com.hihonor.hnmagicportal"
                        : "com.hihonor.hndockbar";
        ComponentName componentName =
                new ComponentName(
                        pkg, "com.hihonor.hntransgate.ui.settings.ui.DragManagerSettingActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // ActivityNotFoundException is caught before the general case so a missing activity is
        // logged apart from other failures, which are logged by class name only.
        try {
            settings.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger4.error("CollectCenterSettingForSettings", "ActivityNotFoundException");
        } catch (Exception e) {
            Logger4.error(
                    "CollectCenterSettingForSettings",
                    "Activity can`t be found exception = " + e.getClass());
        }
    }
}
