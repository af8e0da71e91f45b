/*
 * Keeps one process-wide bill configuration, with a wallet part and a blacklist part, restored
 * from the bill_config_prefs preferences at construction and replaced by network refreshes.
 * refresh zips a primary and a secondary source on IO threads, observes the result on the main
 * thread and passes it to BillConfigLoader callbacks. The fetching flag blocks overlapping
 * refreshes until applyFetchedConfig clears it after saving the new data. getStatus and
 * saveToPersistent share the instance monitor, so a status check never sees configData halfway
 * through an update.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.hihonor.collectcenter.business.bill.bean.BillConfigData;
import com.hihonor.collectcenter.business.bill.bean.BillConfigStatus;
import com.hihonor.collectcenter.business.bill.bean.BlackListConfig;
import com.hihonor.collectcenter.business.bill.bean.WalletConfig;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class BillConfigManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    public static volatile BillConfigManager instance;
    /**
     * Set by a successful compareAndSet in refresh and cleared in applyFetchedConfig; while it is
     * set, further refresh calls return at once and fresh data reads as LOADING.
     */
    public final AtomicBoolean fetching = new AtomicBoolean(false);
    public final Context context;
    public final PublishSubject listeners;
    public final IntelligentAccessClient accessClient;
    public final Gson gson = new Gson();
    /**
     * Null until the preferences supply both JSON strings or a fetch is applied; getStatus treats
     * null as STALE.
     */
    public BillConfigData configData;

    /**
     * The manager is built on the application context, so the caller's Activity or Service is not
     * retained; later calls ignore their argument.
     */
    public static BillConfigManager getInstance(Context context) {
        BillConfigManager billConfigManager = instance;
        if (billConfigManager == null) {
            synchronized (BillConfigManager.class) {
                // Re-read under the lock because another thread may have created the instance
                // between the first check and entering the block.
                billConfigManager = instance;
                if (billConfigManager == null) {
                    billConfigManager = new BillConfigManager(context.getApplicationContext());
                    instance = billConfigManager;
                }
            }
        }
        return billConfigManager;
    }

    private BillConfigManager(Context context) {
        this.listeners = new PublishSubject();
        this.context = context;
        this.accessClient = new IntelligentAccessClient(context);
        String walletJson = AppUtils2.getPrefString(context, "bill_config_prefs", "wallet_json");
        String connectionJson = AppUtils2.getPrefString(context, "bill_config_prefs", "black_json");
        long updateTime = AppUtils2.getPrefLong(context, "bill_config_prefs", "update_time");
        // Both stored strings must exist, or configData stays null. A string that fails to parse
        // falls back to an empty config object, so the other part is still used.
        if (walletJson != null && connectionJson != null) {
            WalletConfig walletConfig = new WalletConfig();
            Optional wallet = CommonUtils3.parseJsonBean(WalletConfig.class, walletJson);
            if (wallet.isPresent()) {
                walletConfig = (WalletConfig) wallet.get();
            }
            BlackListConfig blackListConfig = new BlackListConfig();
            Optional black = CommonUtils3.parseJsonBean(BlackListConfig.class, connectionJson);
            if (black.isPresent()) {
                blackListConfig = (BlackListConfig) black.get();
            }
            // The stored update_time is kept so getStatus can judge the data's age across process
            // restarts.
            this.configData = new BillConfigData(walletConfig, blackListConfig, null, -1L, updateTime);
        }
    }

    private void applyFetchedConfig(BillConfigData configData) {
        // Data is stored before fetching is cleared and listeners are notified, so a listener
        // calling getStatus sees the new data and not LOADING.
        saveToPersistent(configData);
        this.fetching.set(false);
        this.listeners.onNext(configData);
    }

    /**
     * The in-memory copy is replaced first, under the same lock getStatus takes, and then both
     * parts' JSON and the update time are written.
     */
    private synchronized void saveToPersistent(BillConfigData configData) {
        this.configData = configData;
        Context context = this.context;
        WalletConfig walletConfig = configData.getWalletConfig();
        Gson gson = GsonHolder.gson;
        AppUtils2.putPrefString(context, "bill_config_prefs", "wallet_json", gson.toJson(walletConfig));
        AppUtils2.putPrefString(this.context, "bill_config_prefs", "black_json", gson.toJson(configData.getBlackListConfig()));
        AppUtils2.putPrefLong(this.context, "bill_config_prefs", "update_time", configData.getLastUpdateTime());
    }

    public final void refresh() {
        // Only one refresh runs at a time; a call made while fetching is true does nothing.
        if (!this.fetching.compareAndSet(false, true)) {
            return;
        }

        Observable<BillConfigData> inlineObservable;
        if (AppInfoUtils.isNetWorkAccessible(this.context)) {
            // retry(2) allows up to three subscriptions before an error is replaced by an empty
            // BillConfigData, so this side still emits one item.
            inlineObservable = RxUtils.wrap(new ObservableCreate(new BillConfigLoader(this, 0)))
                    .subscribeOn(RxSchedulers.getIoScheduler())
                    .retry(2)
                    .onErrorReturnItem(new BillConfigData());
        } else {
            Logger4.debug("BillConfigManager", "No network, return empty wallet config.");
            // Without a network the primary side is an empty BillConfigData, but the secondary
            // source below still runs.
            inlineObservable = Observable.just(new BillConfigData());
        }
        ObservableCreate secondary = new ObservableCreate(new CollectDispatcher(12));
        // The secondary source wraps a CollectDispatcher task and also runs on the IO scheduler
        // with two retries.
        Observable<BillConfigData> inlineObservable2 = RxUtils.wrap(secondary)
                .subscribeOn(RxSchedulers.getIoScheduler())
                .retry(2);
        ArgumentChecks.checkPositive(16, "initialCapacity");

        // zip pairs one item from each side and combines them with CollectDispatcher mode 13. The
        // secondary side is cached and has its own empty fallback, so an error on either side
        // still produces a combined item, delivered on the main thread.
        Observable<BillConfigData> zipped = Observable.zip(
                inlineObservable,
                RxUtils.wrap(new CachedObservable(inlineObservable2)).onErrorReturnItem(new BillConfigData()),
                new CollectDispatcher(13)
        ).observeOn(MainScheduler.mainThread());
        // The observer receives BillConfigLoader callbacks in modes 1 and 2 together with
        // FieldElement.emptyAction.
        zipped.subscribe(new CallbackObserver(new BillConfigLoader(this, 1), new BillConfigLoader(this, 2), FieldElement.emptyAction));
    }

    /**
     * Static bridge into the private applyFetchedConfig, taking the manager as an explicit
     * argument.
     */
    public static void onFetched(BillConfigManager billConfigManager, BillConfigData billConfigData) {
        billConfigManager.applyFetchedConfig(billConfigData);
    }

    public final synchronized BillConfigStatus getStatus() {
        if (this.configData == null) {
            return BillConfigStatus.STALE;
        }
        // 86400000 ms is 24 hours. Data updated 25 hours ago reads STALE even while a refresh
        // runs; data updated 1 hour ago reads LOADING or READY depending on fetching.
        if (System.currentTimeMillis() - this.configData.getLastUpdateTime() > 86400000L) {
            return BillConfigStatus.STALE;
        }
        return this.fetching.get() ? BillConfigStatus.LOADING : BillConfigStatus.READY;
    }
}
