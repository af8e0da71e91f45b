/*
 * Singleton that owns the parsed collect configuration and reloads it on one background thread.
 * loadConfig queues doLoadConfig, which parses the XML into a static field and applies the AI
 * flags. It then copies each method's support flag into system settings and starts the donate-data
 * and active-service config fetches. isSupportCollect reads the shared field from any thread and
 * answers true while a load is running or when no entry says otherwise.
 */
package com.hihonor.collectcenter.configmanager;

import android.content.Context;
import android.provider.Settings;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.bean.ActiveServiceConfigBean;
import com.hihonor.collectcenter.bean.DonateDataConfigBean;
import com.hihonor.collectcenter.configmanager.bean.CollectMethodBean;
import com.hihonor.collectcenter.configmanager.bean.ConfigInfoBean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Action2;
import unnamed.ActiveServiceCallback;
import unnamed.ActiveServiceConfigManager;
import unnamed.ArgumentChecks;
import unnamed.CachedObservable;
import unnamed.CallbackObserver;
import unnamed.ConstantsHolder;
import unnamed.ObservableCreate;
import unnamed.DonateDataCallback;
import unnamed.DonateDataConfigManager;
import unnamed.Logger4;
import unnamed.MainScheduler;
import unnamed.FieldElement;
import unnamed.RxUtils;
import unnamed.RxSchedulers;
import unnamed.SettingsWrapper;

import unnamed.Observable;
public class ConfigManager {
    private static final String TAG = ConfigManager.class.getSimpleName();
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ConfigManager mInstance = null;
    /**
     * Replaced as a whole on each load, so readers see either the old bean or the new one, never a
     * half-built one.
     */
    private static volatile ConfigInfoBean configInfoBean = null;

    /**
     * A single thread serializes loads, so overlapping broadcasts queue up instead of parsing at
     * the same time.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Starts true, so calls made before the first load fall through to the null-config check and
     * return true.
     */
    private volatile boolean isLoadFinish = true;
    private ConfigManager() {
        // default constructor
    }
    public static ConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (ConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new ConfigManager();
                }
            }
        }
        return mInstance;
    }

    private void doLoadConfig() {
        Logger4.info(TAG, "loadCloudUpdate");
        // Cleared for the parse window; isSupportCollect answers true until it is set again.
        isLoadFinish = false;
        ConfigFileParser configFileParser = new ConfigFileParser();
        // May become null when the file cannot be read; updateSaveSettings then skips, and
        // isSupportCollect defaults to true.
        configInfoBean = configFileParser.parseUpdateConfig();
        //初始化ai配置
        configFileParser.updateAIConfig();
        isLoadFinish = true;
        this.updateSaveSettings();

        DonateDataConfigManager donateDataConfigManager = ConstantsHolder.constants;
        Logger4.info("DonateDataConfigManager", "initDonateDataConfig start");
        // The compareAndSet lets only one donate-data fetch start; if the flag is already set,
        // this load logs a warning and skips the fetch.
        boolean isFetchStarted = donateDataConfigManager.fetching.compareAndSet(false, true);
        Action2 emptyAction = FieldElement.emptyAction;
        if (!isFetchStarted) {
            Logger4.warn("DonateDataConfigManager", "fetchDonateDataConfig isFetching");
        } else {
            // fetch in the background with up to 3 retries, deliver the result on the main thread
            DonateDataCallback fetchTask = new DonateDataCallback(donateDataConfigManager, 0);
            Observable fetchObservable = RxUtils.wrap(new ObservableCreate(fetchTask))
                    .subscribeOn(RxSchedulers.getIoScheduler()).retry(3L);
            ArgumentChecks.checkPositive(16, "initialCapacity");
            // An error that survives the three retries is replaced by an empty
            // DonateDataConfigBean, which is delivered on the main thread.
            Observable resultObservable = RxUtils.wrap(new CachedObservable(fetchObservable))
                    .onErrorReturnItem(new DonateDataConfigBean()).observeOn(MainScheduler.get());
            // The same callback class serves as fetch task, result handler and error handler,
            // selected by the codes 0, 1 and 2.
            DonateDataCallback onResult = new DonateDataCallback(donateDataConfigManager, 1);
            DonateDataCallback onError = new DonateDataCallback(donateDataConfigManager, 2);
            resultObservable.subscribe(new CallbackObserver(onResult, onError, emptyAction));
        }

        // Same guarded fetch, retry and fallback pattern as above, this time for the
        // active-service configuration.
        ActiveServiceConfigManager activeServiceConfigManager = ActiveServiceConfigManager.getInstance();
        Logger4.info("ActiveServiceConfigManager", "initActiveServiceConfig start");
        if (!activeServiceConfigManager.isFetching.compareAndSet(false, true)) {
            Logger4.warn("ActiveServiceConfigManager", "fetchActiveServiceConfig isFetching");
        } else {
            ActiveServiceCallback fetchTask = new ActiveServiceCallback(activeServiceConfigManager, 0);
            Observable fetchObservable = RxUtils.wrap(new ObservableCreate(fetchTask))
                    .subscribeOn(RxSchedulers.getIoScheduler()).retry(3L);
            ArgumentChecks.checkPositive(16, "initialCapacity");
            Observable resultObservable = RxUtils.wrap(new CachedObservable(fetchObservable))
                    .onErrorReturnItem(new ActiveServiceConfigBean()).observeOn(MainScheduler.get());
            ActiveServiceCallback onResult = new ActiveServiceCallback(activeServiceConfigManager, 1);
            ActiveServiceCallback onError = new ActiveServiceCallback(activeServiceConfigManager, 2);
            resultObservable.subscribe(new CallbackObserver(onResult, onError, emptyAction));
        }
    }

    /**
     * Needs WRITE_SETTINGS permission and writes 1 or 0 per known method type into system
     * settings; unknown types are skipped. If a type appears twice, the later entry's value is the
     * one left in settings.
     */
    private void updateSaveSettings() {
        if (configInfoBean == null) {
            Logger4.error(TAG, "configInfoBean is null, no need to update settings");
            return;
        }
        List<CollectMethodBean> collectMethodBeans = configInfoBean.getMethodBeanList();
        if (collectMethodBeans == null) {
            Logger4.error(TAG, "collectMethodBeans is null");
            return;
        }
        if (!Settings.System.canWrite(CollectCenterApplication.baseInstance)) {
            Logger4.warn(TAG, "no permission to write settings");
            return;
        }
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        for (CollectMethodBean methodBean : collectMethodBeans) {
            switch (methodBean.getMethodType()) {
                case ConfigInfoContract.CollectMethodType.FREE_MARK:
                    Logger4.info(TAG, "FREE_MARK isSupport:" + methodBean.isSupport());
                    SettingsWrapper.putInt(context.getContentResolver(), ConfigInfoContract.SettingsKey.SUPPORT_FREE_MARKS,
                            methodBean.isSupport() ? 1 : 0);
                    break;
                case ConfigInfoContract.CollectMethodType.WEB_PAGES:
                    Logger4.info(TAG, "WEB_PAGES isSupport:" + methodBean.isSupport());
                    SettingsWrapper.putInt(context.getContentResolver(), ConfigInfoContract.SettingsKey.SUPPORT_WEB_PAGES,
                            methodBean.isSupport() ? 1 : 0);
                    break;
                case ConfigInfoContract.CollectMethodType.SCREEN_RECORDER:
                    Logger4.info(TAG, "SCREEN_RECORDER isSupport:" + methodBean.isSupport());
                    SettingsWrapper.putInt(context.getContentResolver(),
                            ConfigInfoContract.SettingsKey.SUPPORT_SCREEN_RECORDER,
                            methodBean.isSupport() ? 1 : 0);
                    break;
                default:
                    break;
            }
        }
        Logger4.info(TAG, "update config settings ok");
    }

    /**
     * Returns the flag of the first entry whose type matches, and true otherwise. For example,
     * with one entry {type 2, isSupport false}, asking for 2 gives false and asking for 1 gives
     * true.
     */
    public boolean isSupportCollect(int collectMetType) {
        if (!isLoadFinish) {
            Logger4.warn(TAG, "loading config hasn't finish");
            return true;
        }
        // The local copy keeps the null check and the list read on the same bean, even if a reload
        // swaps the field in between.
        ConfigInfoBean currentConfig = configInfoBean;
        if (currentConfig == null) {
            Logger4.error(TAG, "configInfoBean is null");
            return true;
        }
        List<CollectMethodBean> collectMethodBeans = currentConfig.getMethodBeanList();
        if (collectMethodBeans == null) {
            return true;
        }
        for (CollectMethodBean methodBean : collectMethodBeans) {
            if (methodBean.getMethodType() == collectMetType) {
                return methodBean.isSupport();
            }
        }
        return true;
    }

    /**
     * Returns at once; the load runs later on the executor thread.
     */
    public void loadConfig() {
        singleThreadExecutor.execute(this::doLoadConfig);
    }
}
