/*
 * Keeps one process-wide active-service config in memory, loaded from a JSON string in shared
 * preferences with a bundled asset JSON as the fallback. The single instance is built on the first
 * getInstance call through the nested holder, and its constructor loads the config at once. A
 * finished fetch goes through dispatchConfigFetched, which stores the new config only if its
 * version is positive and then clears isFetching. getActiveServiceConfig reloads whenever the
 * cached field is null, so if both sources fail it stays null and each later call tries again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActiveServiceConfigManager {
    private static final String TAG = "ActiveServiceConfigManager";
    private static final String ACTIVE_SERVICE_SP = "sp_active_service_config";
    private static final String SP_KEY_ACTIVE_SERVICE_CONFIG = "key_active_service_config";
    private static final String ACTIVE_SERVICE_CONFIG_ASSET = "learnconfig/active_service_config.json";
    /**
     * Cleared after each fetch result is handled, whether or not that result was saved.
     */
    public final AtomicBoolean isFetching = new AtomicBoolean(false);
    /**
     * Null until a load or save succeeds; the load methods write it without locking, while
     * saveToPersistent writes it under the instance lock.
     */
    public ActiveServiceConfigBean config;
    public final Context context;
    private ActiveServiceConfigManager() {
        // The application context is kept, so the singleton does not hold on to an activity.
        context = CollectCenterApplication.baseInstance.getApplicationContext();
        loadFromPersistent();
    }

    public static ActiveServiceConfigManager getInstance() {
        // The class loader initialises Holder exactly once, on first access, so concurrent first
        // calls still share one instance.
        return ActiveServiceConfigManager.Holder.MANAGER;
    }

    private static class Holder {
        private static final ActiveServiceConfigManager MANAGER = new ActiveServiceConfigManager();
    }

    public final ActiveServiceConfigBean getActiveServiceConfig() {
        if (config == null) {
            Logger4.info(TAG, "getActiveServiceConfig from persist");
            loadFromPersistent();
        }
        // The config is turned into JSON only for this log line; a null config is logged as the
        // text null.
        Logger4.info(TAG, "getActiveServiceConfig config=" + GsonHolder.gson.toJson(config));
        return config;
    }

    // Entry point used when a config fetch has completed
    public static void dispatchConfigFetched(ActiveServiceConfigManager manager, ActiveServiceConfigBean result) {
        manager.onConfigFetched(result);
    }

    private void onConfigFetched(ActiveServiceConfigBean result) {
        saveToPersistent(result);
        // Runs even when the save rejected the result, so an invalid result still ends the fetch.
        isFetching.set(false);
    }

    private synchronized void saveToPersistent(ActiveServiceConfigBean newConfig) {
        // A null config or one with version 0 or below is rejected, and the previous in-memory and
        // stored values stay as they were.
        if (newConfig == null || newConfig.getVersion() <= 0) {
            Logger4.error(TAG, "saveToPersistent config is invalid");
            return;
        }
        // The in-memory copy is replaced first, then the same object is written as JSON under the
        // single preference key.
        this.config = newConfig;
        String json = GsonHolder.gson.toJson(newConfig);
        AppUtils2.putPrefString(context, ACTIVE_SERVICE_SP, SP_KEY_ACTIVE_SERVICE_CONFIG, json);
    }

    public final void loadFromPersistent() {
        Logger4.info(TAG, "loadFromPersistent start");
        long startTime = System.currentTimeMillis();
        // A missing or empty preference falls back to the asset, and so does JSON that cannot be
        // parsed; in neither case is the preference rewritten.
        String json = AppUtils2.getPrefString(context, ACTIVE_SERVICE_SP, SP_KEY_ACTIVE_SERVICE_CONFIG);
        if (!TextUtils.isEmpty(json)) {
            Optional<ActiveServiceConfigBean> configBean = CommonUtils3.parseJsonBean(ActiveServiceConfigBean.class, json);
            if (configBean.isPresent()) {
                config = configBean.get();
            } else {
                Logger4.warn(TAG, "loadFromPersistent config parse error");
                loadConfigFromAsset();
            }
        } else {
            //本地存储不存在，从assets目录读取
            Logger4.warn(TAG, "loadFromPersistent sp not exist config info");
            loadConfigFromAsset();
        }
        long takTime = System.currentTimeMillis() - startTime;
        Logger4.info(TAG, "loadFromPersistent takeTime[ms]=" + takTime);
    }

    /**
     * Leaves config unchanged when the asset cannot be parsed, and never writes the asset config
     * to preferences.
     */
    public final void loadConfigFromAsset() {
        Logger4.info(TAG, "loadConfigFromAsset start");
        Optional<ActiveServiceConfigBean> configBean = getActiveServiceConfigFromAsset();
        if (configBean.isPresent()) {
            config = configBean.get();
        } else {
            Logger4.warn(TAG, "loadConfigFromAsset sp not exist config info");
        }
    }
    public static Optional<ActiveServiceConfigBean> getActiveServiceConfigFromAsset() {
        Logger4.info(TAG, "getActiveServiceConfigFromAsset");
        String activeServiceCfgJson = CommonUtils.readAssetText(CollectCenterApplication.baseInstance, ACTIVE_SERVICE_CONFIG_ASSET);
        Logger4.info(TAG, "getActiveServiceConfigFromAsset return assets config");
        // An empty Optional here makes the caller keep its current config.
        return CommonUtils3.parseJsonBean(ActiveServiceConfigBean.class, activeServiceCfgJson);
    }
}
