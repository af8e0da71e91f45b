package unnamed;

import android.content.Context;

import com.hihonor.kitassistant.sdk.KitAssistantSDK;

import java.util.HashSet;

/**
 * Keeps the packages that the kit assistant lets read shared collections (ShareKitAssistantManager
 * in the logs). startClean binds the kit assistant service, and once it is bound
 * QueryKitAssistantTask fills permittedPackages; isCleaning stays set until that query has run.
 * clearCache drops the packages and asks again.
 */
public final class CacheCleaner {
    private static volatile CacheCleaner instance;

    public final Context context;

    public final HashSet<String> permittedPackages = new HashSet<>();

    /** Set by QueryKitAssistantTask when the kit assistant answered with a network error. */
    public volatile boolean networkError;

    public volatile boolean isCleaning;

    private CacheCleaner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CacheCleaner getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner(context);
                }
            }
        }
        return instance;
    }

    public void startClean() {
        isCleaning = true;
        Logger4.info("ShareKitAssistantManager", "bindKitAssistantService");
        KitAssistantSDK.getInstance().bindKitAssistantService(context, new CacheCleanerCallback(this));
    }

    public void clearCache() {
        permittedPackages.clear();
        startClean();
    }
}
