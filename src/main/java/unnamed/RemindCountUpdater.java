/*
 * Acts as both a consumer and a completion action for one CollectionViewHolder. accept logs the
 * received count and shows it, formatted, in the holder's listCount text, while run clears the
 * holder's item whatever the index.
 */
package unnamed;

import java.util.Locale;

public final class RemindCountUpdater implements CompletionAction, ThrowingConsumer {

  public final int index;
  public final CollectionViewHolder host;

  public RemindCountUpdater(CollectionViewHolder host, int index) {
    this.index = index;
    this.host = host;
  }

  @Override
  public void accept(Object count) {
    Integer mappingCount = (Integer) count;
    LogUtil.debug("CollectionListTestAdapter",
        new Object[] {"handleScheduleRemindCount mappingCount=" + mappingCount});
    // Locale.ROOT keeps the digits in ASCII form whatever the device locale is.
    String text = String.format(Locale.ROOT, "%1$d \u9879\u65e5\u7a0b", mappingCount.intValue());
    host.listCount.setText(text);
  }

  @Override
  public void run() {
    switch (this.index) {
      case 0:
        host.item = null;
        return;
      default:
        host.item = null;
        return;
    }
  }

}
