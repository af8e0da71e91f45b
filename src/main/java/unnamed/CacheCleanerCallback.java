package unnamed;

import com.hihonor.kitassistant.sdk.IKitServiceBindCallback;

/**
 * The kit assistant bind callback of CacheCleaner: once bound, it queries the permitted packages on
 * the task executor; either way the cleaner is no longer busy afterwards.
 */
public final class CacheCleanerCallback implements IKitServiceBindCallback {
    public final CacheCleaner cleaner;

    public CacheCleanerCallback(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onKitServiceBind(boolean bound) {
        Logger4.info("ShareKitAssistantManager", "onKitServiceBind: " + bound);
        if (!bound) {
            cleaner.isCleaning = false;
            return;
        }
        TaskExecutor.getInstance().execute(() -> {
            try {
                new QueryKitAssistantTask(this).run();
            } finally {
                cleaner.isCleaning = false;
            }
        });
    }
}
