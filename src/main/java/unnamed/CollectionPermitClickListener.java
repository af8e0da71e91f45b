package unnamed;

import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;

import java.util.ArrayList;

/**
 * Confirms the collection permit: reports time spent on the screen, turns the collect center
 * switch on, runs the registrations that the switch guards (syncSwitchStatus) and start type 12,
 * then requests configuration.
 */
public class CollectionPermitClickListener
  implements View.OnClickListener {

  public final CollectionPermitActivity activity;
  public CollectionPermitClickListener(CollectionPermitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    long currentTimeMillis = System.currentTimeMillis();
    CollectionPermitActivity activity = this.activity;
    // Math.abs keeps the reported duration non-negative if the wall clock moved back after
    // resumeTime was set.
    EventReporter.reportDuration(5, 5, Math.abs(currentTimeMillis - activity.resumeTime));
    SettingsWrapper.putInt(activity.getContentResolver(), "collect_center_switch", 1);
    CollectCenterApplication.baseInstance.syncSwitchStatus();
    CollectCenterApplication.baseInstance.startAppType(12);
    ArrayList list = new ArrayList();
    list.add(Integer.valueOf(1685));
    list.add(Integer.valueOf(1686));
    AmsSignManager.INSTANCE.amsVisitorSign(list, new DispatchCallback(this, 14));
  }
}
