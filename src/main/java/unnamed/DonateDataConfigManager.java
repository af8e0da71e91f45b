/*
 * Keeps one DonateDataConfigBean in memory, backed by a persisted JSON string, with a bundled
 * asset file as the fallback. Construction loads it at once: the stored JSON is parsed first, and
 * the asset is read when nothing is stored or parsing fails. A fetched config replaces both the
 * memory copy and the stored JSON only when its version is positive. getDonateDataConfig reloads
 * from storage when the memory copy is still null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.DonateDataConfigBean;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class DonateDataConfigManager {
    private static final String TAG = "DonateDataConfigManager";
    public final Context context = CollectCenterApplication.baseInstance.getApplicationContext();
    public DonateDataConfigBean config;
    /**
     * Cleared after each fetched config is applied, whether or not that config passed validation
     * and was saved.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);

    public DonateDataConfigManager(ConfigSource configSource) {
        loadFromPersistent();
    }

    /**
     * Static entry point for a fetch result that delegates to applyFetchedConfig on the given
     * manager.
     */
    public static void onConfigFetched(DonateDataConfigManager manager, DonateDataConfigBean donateDataConfigBean) {
        manager.applyFetchedConfig(donateDataConfigBean);
    }

    private void applyFetchedConfig(DonateDataConfigBean info) {
        // Saving comes before the flag is cleared, so once fetching reads false any valid result
        // is already in config.
        saveToPersistent(info);
        fetching.set(false);
    }

    /**
     * Synchronized on the manager, so the field write and the stored-JSON write of two saves
     * cannot interleave.
     */
    private synchronized void saveToPersistent(DonateDataConfigBean donateDataConfigBean) {
        // A null bean, or a version of zero or below, is rejected and leaves both config and the
        // stored JSON unchanged.
        if (donateDataConfigBean == null || donateDataConfigBean.getVersion() <= 0) {
            Logger4.error("DonateDataConfigManager", "saveToPersistent config is invalid");
        } else {
            this.config = donateDataConfigBean;
            AppUtils2.putPrefString(this.context, "sp_donate_data_config", "key_donate_data_config", GsonHolder.gson.toJson(donateDataConfigBean));
        }
    }

    public final DonateDataConfigBean getDonateDataConfig() {
        Logger4.debug(TAG, "getDonateDataConfig start");
        // The lazy reload covers a config that is still null, for example when neither storage nor
        // the asset yielded a bean; the result can still be null.
        if (this.config == null) {
            Logger4.info(TAG, "getDonateDataConfig from persist");
            loadFromPersistent();
        }
        StringBuilder sb = new StringBuilder("getDonateDataConfig config=");
        DonateDataConfigBean donateDataConfigBean = this.config;
        sb.append(GsonHolder.gson.toJson(donateDataConfigBean));
        Logger4.debug(TAG, sb.toString());
        return this.config;
    }

    public static Optional readConfigFromAsset() {
        Logger4.debug(TAG, "getDonateDataConfigFromAsset");
        String channelInfoFromAssert = CommonUtils.readAssetText(CollectCenterApplication.baseInstance, "learnconfig/donate_data_config.json");
        Logger4.debug(TAG, "getDonateDataConfigFromAsset return assets config");
        return CommonUtils3.parseJsonBean(DonateDataConfigBean.class, channelInfoFromAssert);
    }

    public final void loadConfigFromAsset() {
        Logger4.debug(TAG, "loadConfigFromAsset start");
        // On a parse failure the previous config is kept, which is still null on the constructor
        // path.
        final Optional bean = readConfigFromAsset();
        if (bean.isPresent()) {
            this.config = (DonateDataConfigBean) bean.get();
        } else {
            Logger4.warn(TAG, "loadConfigFromAsset sp not exist config info");
        }
    }

    public final void loadFromPersistent() {
        Logger4.debug(TAG, "loadFromPersistent start");
        // The timing covers the storage read and any asset fallback, and it is only logged.
        long currentTimeMillis = System.currentTimeMillis();
        final String persistConfig = AppUtils2.getPrefString(this.context, "sp_donate_data_config", "key_donate_data_config");
        // TextUtils.isEmpty treats null and an empty string alike, so either one goes straight to
        // the asset copy.
        if (TextUtils.isEmpty(persistConfig)) {
            Logger4.warn(TAG, "loadFromPersistent sp not exist config info");
            loadConfigFromAsset();
        } else {
            final Optional bean = CommonUtils3.parseJsonBean(DonateDataConfigBean.class, persistConfig);
            if (bean.isPresent()) {
                this.config = (DonateDataConfigBean) bean.get();
            } else {
                Logger4.warn(TAG, "loadFromPersistent config parse error");
                loadConfigFromAsset();
            }
        }

        StringBuilder sb = new StringBuilder("loadFromPersistent takeTime[ms]=");
        sb.append(System.currentTimeMillis() - currentTimeMillis);
        Logger4.debug(TAG, sb.toString());
    }
}
