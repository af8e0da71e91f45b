package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;

import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;

/**
 * Registered by the collection screen's "try again" while offline: once a network is available it
 * unregisters itself and loads again on the main thread - creating the collection when it has no
 * uuid yet, else loading its content.
 */
public final class RetryNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final CollectionDetailActivity activity;

    public RetryNetworkCallback(CollectionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        CollectionDetailActivity activity = this.activity;
        activity.runOnUiThread(() -> {
            if (activity.isFinishingOrDestroyed()) {
                return;
            }
            Logger4.info("CollectionDetailActivity", "Retry network available");
            activity.unregisterRetryNetworkCallback();
            if (TextUtils.isEmpty(activity.collectionUuid)) {
                TaskExecutor.getExecutor().execute(new CollectionDetailRunnable(activity, 5));
            } else {
                activity.refreshContent();
            }
        });
    }
}
