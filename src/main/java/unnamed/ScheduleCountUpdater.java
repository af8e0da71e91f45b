/*
 * Callback pair for a schedule adapter holder: accept shows the received count as formatted text
 * in holder.countView, and run clears holder.disposable.
 */
package unnamed;

import java.util.Locale;

public final class ScheduleCountUpdater
    implements UnsubscribeAfterEmission, ZipFileCallback {
  public final int mode;

  public final ScheduleAdapter holder;

  public ScheduleCountUpdater(ScheduleAdapter holder, int mode) {
    this.mode = mode;
    this.holder = holder;
  }

  @Override
  public void accept(Object mappingCount) {
    // The value must be an Integer: another type throws ClassCastException, and null throws at
    // intValue.
    Integer integer = (Integer) mappingCount;
    ScheduleAdapter holder1 = holder;
    DebugLog.log("FixedCollectionAdapter", "handleScheduleRemindCount mappingCount=" + integer);
    // Locale.ROOT keeps the digits plain ASCII whatever the device locale.
    String str = String.format(Locale.ROOT, "%1$d 项日程", integer.intValue());
    holder1.countView.setText(str);
  }

  @Override
  public void run() {
    switch (mode) {
    case 0:
      holder.disposable = null;
      return;
    default:
      holder.disposable = null;
      return;
    }
  }
}
