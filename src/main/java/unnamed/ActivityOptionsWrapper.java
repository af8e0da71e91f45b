/*
 * Wraps a platform ActivityOptions so one wrapper's options can be merged into another's through
 * the UpdatableBase update contract.
 */
package unnamed;

import android.app.ActivityOptions;

public class ActivityOptionsWrapper extends UpdatableBase {
    public final ActivityOptions options;

    public ActivityOptionsWrapper(ActivityOptions activityOptions) {
        this.options = activityOptions;
    }

    @Override // unnamed.UpdatableBase
    public void update(UpdatableBase updatableBase) {
        // Any other UpdatableBase kind is ignored. Only another wrapper's options are merged into
        // this one's.
        if (updatableBase instanceof ActivityOptionsWrapper) {
            this.options.update(((ActivityOptionsWrapper) updatableBase).options);
        }
    }
}
