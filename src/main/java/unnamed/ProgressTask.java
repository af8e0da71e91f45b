/*
 * Runnable that shows or hides a progress indicator, chosen by switching_field at construction. A
 * value of 0 sets it VISIBLE. Any other value asks the current drawable to hide, then sets
 * INVISIBLE only when no drawable is still visible.
 */
package unnamed;

import android.os.SystemClock;

import android.view.View;
import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressTask implements Runnable {
    public final int switching_field;
    public final BaseProgressIndicator indicator;

    public ProgressTask(BaseProgressIndicator baseProgressIndicator, int i) {
        this.switching_field = i;
        this.indicator = baseProgressIndicator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                int i = BaseProgressIndicator.l;
                if (this.indicator.d > 0) {
                    SystemClock.uptimeMillis();
                }
                this.indicator.setVisibility(View.VISIBLE);
                return;
            default:
                int i2 = BaseProgressIndicator.l;
                ((AnimatedVisibilityDrawable) this.indicator.getCurrentDrawable()).changeVisibility(false, false, true);
                // INVISIBLE is applied only when neither drawable is still visible. A null
                // drawable counts as not visible.
                if ((this.indicator.getProgressDrawable() == null || !this.indicator.getProgressDrawable().isVisible()) && (this.indicator.getIndeterminateDrawable() == null || !this.indicator.getIndeterminateDrawable().isVisible())) {
                    this.indicator.setVisibility(View.INVISIBLE);
                }
                this.indicator.getClass();
                return;
        }
    }
}
