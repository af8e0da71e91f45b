/*
 * Runnable that, when run, posts a DelegatingRunnable wrapping itself onto the given activity's UI
 * thread through runOnUiThread.
 */
package unnamed;

import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;

public class ActivityUiPoster implements Runnable {
  public final MagicKeyCollectActivity activity;

  public ActivityUiPoster(MagicKeyCollectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.runOnUiThread(new DelegatingRunnable(this));
  }
}
