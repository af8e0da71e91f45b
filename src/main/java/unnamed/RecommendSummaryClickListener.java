/*
 * Opens a screen in another package with tutorial type 17 and popup_three_finger set to false,
 * started through the stored settings object.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;

public class RecommendSummaryClickListener implements View.OnClickListener {
    public final CollectCenterSettingForSettings settings;

    public RecommendSummaryClickListener(CollectCenterSettingForSettings collectCenterSettingForSettings) {
        this.settings = collectCenterSettingForSettings;
    }

    @Override
    public final void onClick(View view) {
        Logger4.info("CollectCenterSettingForSettings", "recommendSummary has been click");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.hihonor.motionservice", "com.hihonor.motionsettings.tutorial.MotionScenesSettings"));
        intent.putExtra("motion_tutorial_type", 17);
        intent.putExtra("popup_three_finger", false);
        // Both failure kinds are only logged; the generic branch records just the exception class.
        try {
            this.settings.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Logger4.error("CollectCenterSettingForSettings", "ActivityNotFoundException");
        } catch (Exception e) {
            Logger4.error("CollectCenterSettingForSettings", "Activity can`t be found exception = " + String.valueOf(e.getClass()));
        }
    }
}
