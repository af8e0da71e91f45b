/*
 * Callback for a triggered collection that only logs the returned code and bundle under the
 * CollectHttpUtil tag.
 */
package unnamed;

import android.os.Bundle;

/**
 * @description 触发采集后的回调
 */
public final class CollectHttpCallback extends BundleCallback {
    public CollectHttpCallback() {
    }

    @Override
    public final void onCallback(int code, Bundle bundle) {
        Logger5.log("CollectHttpUtil", "triggerCollect onCallback code:", code, ",bundle:", bundle);
    }
}
