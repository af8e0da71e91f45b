/*
 * Bootstraps the app process. Every process sets the shared context holders and MMKV, but only the
 * main process goes on to create the main-thread handlers, register receivers, settings observers,
 * fold and lifecycle listeners, and hand numbered startup tasks to TaskExecutor. Steps that touch
 * stored data are skipped while ScreenManager reports the device locked. Later, startAppType
 * drives startAppHandler, and the update*ForSearch methods drive a lazily created searchHandler.
 * onTerminate unregisters and clears what onCreate set up. Other code reaches this state through
 * the static instance field.
 */
package com.hihonor.collectcenter;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.collectcenter.common.NetWorkChangeReceiver;
import com.hihonor.collectcenter.common.PackagesChangeReceiver;
import com.hihonor.collectcenter.common.SuperPowerSaveModeReceiver;
import com.hihonor.collectcenter.configmanager.ConfigManager;
import com.hihonor.collectcenter.configmanager.FeatureConfigSetting;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.view.ExportResultReceiver;
import com.hihonor.collectcenter.fileprovider.MediaStoreChangeObserver;
import com.hihonor.collectcenter.gesturecollect.AwarenessFenceManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestManager;
import com.hihonor.collectcenter.update.GrayReleaseManager;
import com.hihonor.kitassistant.sdk.KitAssistantSDK;
import com.tencent.mmkv.MMKV;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.util.HashSet;

import unnamed.TaskExecutor;
import unnamed.DatabaseMaintenanceTask;
import unnamed.ScreenManager;
import unnamed.SearchIndexHandler;
import unnamed.EventHandler;
import unnamed.DebugLog;
import androidx.lifecycle.LiveData;
import unnamed.AppContextHolder2;
import unnamed.SettingsWrapper;
import unnamed.AwarenessScheduler;
import unnamed.CollectionUtils;
import unnamed.StateManager;
import unnamed.RecycleBinUtil;
import unnamed.PresetManager;
import unnamed.ApplicationStartupTask;
import unnamed.AppStartTask;
import unnamed.AppContextHolder;
import unnamed.WorkSpaceQueryTask;
import unnamed.PermissionUtils;
import unnamed.AppComponentCallbacks;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.SettingsObserver;
import unnamed.FocusRunnable;
import unnamed.ApplicationHolder;
import unnamed.Logger4;
import unnamed.SmallWindowSettingsObserver;
import unnamed.SuperPowerSaveHelper;
import unnamed.CloneManager;
import unnamed.AppInitHolder;
import unnamed.CacheCleaner;
import unnamed.ScreenUtils;
import unnamed.ApkUpgradeDataManager;
import unnamed.ActivityLifecycleListener;
import unnamed.CommonUtilMethod;

public class CollectCenterApplication extends Application {
    private static final String TAG = "CollectCenterApplication";

    private static final String SYNC_DATA_ENABLE = "collect_sync_data";

    /**
     * Assigned in onCreate before the main-process check, so it is set in every process; the
     * static helpers below read it, and it is null until onCreate runs.
     */
    public static CollectCenterApplication instance = null;
    /**
     * Set in attachBaseContext, which the framework calls before onCreate, so it is available
     * earlier than instance.
     */
    public static CollectCenterApplication baseInstance;

    /**
     * Only read here: onTerminate unregisters it when it is non-null.
     */
    public MediaStoreChangeObserver mediaStoreObserver;

    public boolean isEnabled = true;

    public boolean isStarted = false;

    /**
     * Read by setNotClipboardCollect, which schedules startup task 3 only while this is false.
     */
    public boolean isSearchIndexRegistered;

    /**
     * Starts true and is cleared by setNotClipboardCollect once basic permission is granted; while
     * true, startAppType posts the delayed message 1 for any type other than 4.
     */
    public boolean isNotClipboardCollect = true;

    // handles the start type messages
    public EventHandler startAppHandler = null;

    // handler should be in main thread
    public Handler mainHandler;

    // search index handler
    public SearchIndexHandler searchHandler;

    public boolean isStartHandled = false;

    public boolean isReserved;

    // Settings observer for dock bar mode
    public SmallWindowSettingsObserver dockBarObserver;

    // Settings observer for edu mode
    public SmallWindowSettingsObserver edumodeObserver;

    public CollectCenterApplication() {
    }

    @Override
    public final void onCreate() {
        Logger4.info(TAG, "on Create");

        super.onCreate();
        // Set before the process check so secondary processes can also use instance and the
        // context holders.
        instance = this;
        AppContextHolder.setAppContext(this);

        AppContextHolder2.setContext(this);

        // init MMKV
        MMKV.initialize(this);

        // Non-main processes return here, so mainHandler and startAppHandler stay null and no
        // receivers or observers are registered in them.
        if (!isMainProcess(this)) {
            Logger4.info(TAG, "is not main process");
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        startAppHandler = new EventHandler(this, Looper.getMainLooper(), 2);
        // Each task's work is chosen by the integer code passed to its constructor.
        TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(16));
        TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(17));
        TaskExecutor.getInstance().execute(new ApplicationStartupTask(this, 2));
        // Startup task 4 is submitted only when the device is not locked at creation time.
        if (!ScreenManager.isDeviceLocked(instance)) {
            TaskExecutor.getInstance().execute(new ApplicationStartupTask(this, 4));
        }
        ExportResultReceiver.registerExportResultReceiver(instance);
        ScreenManager.getInstance().registerScreenListener(instance);

        if (CommonUtilMethod.isDemoVersion()) {
            PresetManager presetManager = new PresetManager();
            // The retry handler and runnable are attached before checkToPresetResource runs, so a
            // retry can be scheduled from inside that call.
            presetManager.retryHandler = new Handler(Looper.getMainLooper());
            presetManager.retryTask = new FocusRunnable(presetManager, 26);
            presetManager.checkToPresetResource(getApplicationContext());
        }

        syncSwitchStatus();

        ScreenManager screenManager = ScreenManager.getInstance();
        // The fold listener is registered only on foldable devices. NoSuchMethodError is an Error
        // rather than an Exception and needs its own catch, so a framework without this method
        // does not abort onCreate.
        if (!HwFoldScreenManagerEx.isFoldable()) {
            Logger4.info("ScreenManager", "device is not folder device");
        } else {
            try {
                DebugLog.debug("ScreenManager", "registerFoldDisplayStateChangeListener");
                HwFoldScreenManagerEx.registerFoldDisplayMode(screenManager.callbackHelper);
            } catch (IllegalArgumentException e) {
                Logger4.error("ScreenManager",
                        "Register fold display state change listener error with IllegalArgumentException");
            } catch (NoSuchMethodError e) {
                Logger4.error("ScreenManager", "Not found such method.");
            } catch (Exception e) {
                Logger4.error("ScreenManager", "registerFoldDisplayStateChangeListener Exception");
            }
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleListener.getInstance());

        registerComponentCallbacks(new AppComponentCallbacks(this));
        Object data = StateManager.getInstance().data;
        StateManager.getInstance().isLoaded = true;

        ConfigManager.getInstance().loadConfig();

        TaskExecutor.getInstance().execute(new ApplicationStartupTask(this, 6));

        // new Handler() binds to the current looper, which is the main looper because onCreate
        // runs on the main thread. The observer is kept in a field so onTerminate can unregister
        // the same instance; code 1 marks dock bar and 0 marks edu mode.
        dockBarObserver = new SmallWindowSettingsObserver(this, new Handler(), 1);
        String dockBarUri = "honor.globalWindow.dockBar";
        Uri dockBarSettingUri = Settings.Secure.getUriFor(dockBarUri);
        // notifyForDescendants is false, so only changes to this exact secure setting URI are
        // delivered.
        getContentResolver().registerContentObserver(dockBarSettingUri, false, dockBarObserver);

        edumodeObserver = new SmallWindowSettingsObserver(this, new Handler(), 0);
        String eduMode = "edumode_status";
        Uri eduModeSettingUri = Settings.Secure.getUriFor(eduMode);
        getContentResolver().registerContentObserver(eduModeSettingUri, false, edumodeObserver);

        CollectionUtils.initSupportWideColor(this);

        CloneManager.processCloneCompleted(this, false);

        // register to upgrade, creating the scheduler lazily
        if (GrayReleaseManager.instance == null) {
            synchronized (GrayReleaseManager.class) {
                if (GrayReleaseManager.instance == null) {
                    GrayReleaseManager.instance = new GrayReleaseManager();
                }
            }
        }
        GrayReleaseManager.instance.scheduleUpgrade(this);
        PDFBoxResourceLoader.init(this);

        // These data updates and maintenance task 2 run only if the device is unlocked during
        // creation; otherwise they are not attempted in this call.
        if (!ScreenManager.isDeviceLocked(CollectCenterApplication.instance)) {
            RecycleBinUtil.clearDeleteData(this);
            ApkUpgradeDataManager.updateUnknownItemType(this);
            ApkUpgradeDataManager.updateImageRatio(this);
            ApkUpgradeDataManager.updateCreateTime(this);
            TaskExecutor.getInstance().execute(new DatabaseMaintenanceTask(2));
            ApkUpgradeDataManager.updateHistoryImageUriToImage(this);
        }

        // meal code switch status
        SettingsWrapper.getMealCodeSwitchStatusAndSave(instance);

        // register pickup observer to settings provider
        Uri pickupRecognizeUri = Settings.Global.getUriFor("collect_center_pickup_recognize");
        ContentResolver pickupResolver = CollectCenterApplication.instance.getContentResolver();
        // notifyForDescendants is true here. Each SettingsObserver gets the resolver it reads from
        // and a code: 0 for pickup recognition, 1 for SMS.
        pickupResolver.registerContentObserver(pickupRecognizeUri, true, new SettingsObserver(pickupResolver, 0));

        // register sms observer to settings provider
        Uri smsRecognizeUri = Settings.Global.getUriFor("com_hihonor_aipluginengine_info_management_sms");
        ContentResolver smsResolver = CollectCenterApplication.instance.getContentResolver();
        smsResolver.registerContentObserver(smsRecognizeUri, true, new SettingsObserver(smsResolver, 1));

        // Assigned last, after all registrations have been made.
        ApplicationHolder.application = this;
        Logger4.info(TAG, "on Create end");
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        baseInstance = this;
    }

    /**
     * Returns immediately while the device is locked. Otherwise it reads the system setting,
     * defaulting to 1 when the key is absent, so an unset key passes 1 to FeatureConfigSetting. It
     * then submits startup task 5.
     */
    public final void syncSwitchStatus() {
        if (ScreenManager.isDeviceLocked(instance)) {
            return;
        }
        int syncDataType = Settings.System.getInt(getContentResolver(), SYNC_DATA_ENABLE, 1);
        FeatureConfigSetting.setSyncDataEnable(syncDataType);
        Logger4.info(TAG, "syncSwitchStatus:" + syncDataType);
        TaskExecutor.getInstance().execute(new ApplicationStartupTask(this, 5));
    }

    @Override
    public final void onTerminate() {
        Logger4.info(TAG, "on Terminate");

        super.onTerminate();

        PackagesChangeReceiver.unregisterPackagesChangeReceiver(this);

        if (mediaStoreObserver != null) {
            this.getContentResolver().unregisterContentObserver(mediaStoreObserver);
        }

        // The field is nulled after its queue is cleared, so a later update*ForSearch call creates
        // a fresh handler.
        if (searchHandler != null) {
            searchHandler.sendEmptyMessage(3);
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler = null;
        }

        // Pending start messages are dropped, and startAppType recreates the handler if it is
        // called again.
        if (startAppHandler != null) {
            startAppHandler.removeCallbacksAndMessages(null);
            startAppHandler = null;
        }

        unregisterActivityLifecycleCallbacks(ActivityLifecycleListener.getInstance());
        ActivityManagerEx.unregisterHwActivityNotifier(ActivityLifecycleListener.getInstance().activitySwitchListener);
        // The listener singleton is reset only after both its lifecycle callbacks and its activity
        // notifier are unregistered.
        ActivityLifecycleListener.instance = null;

        ExportResultReceiver.unregisterExportResultReceiver(instance);
        ScreenManager.getInstance().unregisterScreenListener(instance);
        ScreenManager screenManager = ScreenManager.getInstance();
        if (!HwFoldScreenManagerEx.isFoldable()) {
            Logger4.info("ScreenManager", "device is not folder device");
        } else {
            Logger4.info("ScreenManager", "unRegisterFoldDisplayStateChangeListener");
            HwFoldScreenManagerEx.unregisterFoldDisplayMode(screenManager.callbackHelper);
        }

        CacheCleaner kitAssistantManager = CacheCleaner.getInstance(instance);
        // Unbinding uses the CacheCleaner's context and happens only when the SDK reports its
        // service bound.
        if (KitAssistantSDK.getInstance().isServiceBind()) {
            Logger4.info("ShareKitAssistantManager", "deInit: unBindKitAssistantService.");
            KitAssistantSDK.getInstance().unBindKitAssistantService(kitAssistantManager.context);
        } else {
            Logger4.warn("ShareKitAssistantManager", "deInit: not need unBindKitAssistantService.");
        }

        NetWorkChangeReceiver.unRegisterNetWorkChangeReceiver(instance);
        SuperPowerSaveModeReceiver.unRegisterSuperPowerSaveModeReceiver(instance);
        // The preview service helper is torn down only on large screens. It unbinds only if bound,
        // then drops the connection, the service and the singleton.
        if (ScreenUtils.isLargeScreen(this)) {
            SuperPowerSaveHelper previewHelper = SuperPowerSaveHelper.getInstance(this);
            if (SuperPowerSaveHelper.instance != null) {
                if (previewHelper.isBound) {
                    previewHelper.unbindService(previewHelper.connection);
                    previewHelper.isBound = false;
                }
                previewHelper.connection = null;
                previewHelper.previewService = null;
                SuperPowerSaveHelper.instance = null;
                Logger4.info("StartPreviewHelper", "unBindService");
            }
        }

        // These are the same observer instances registered in onCreate.
        getContentResolver().unregisterContentObserver(dockBarObserver);
        getContentResolver().unregisterContentObserver(edumodeObserver);

        ContentRequestManager.getInstance().onDestroy();

        AppInitHolder.INSTANCE.release(this);

        // remove awareness fence
        AwarenessFenceManager.rmTicketPageFence();
        // Each fence is removed by the name it is registered under.
        AwarenessScheduler.unregisterFence("Collect_Center_Pick_Express_Feed_Back_Fence");
        AwarenessScheduler.unregisterFence("Collect_Center_Send_Express_Feed_Back_Fence");
        Logger4.info("AwFenceUtils", "smsFenceDestroy");
        AwarenessScheduler.unregisterFence("Collect_Center_Sms_Pick_Express");
        Logger4.info("AwFenceUtils", "expressDeliveryFenceDestroy");
        AwarenessScheduler.unregisterFence("Collect_Center_Express_Code_Page_Identify");
    }

    /**
     * Finds the running process whose pid equals this one and compares its name with the
     * application's declared process name. If no entry matches, the name stays null and
     * TextUtils.equals returns false, so the process counts as not main.
     */
    private boolean isMainProcess(Context context) {
        String mainProcessName = context.getApplicationInfo().processName;
        String currentProcessName = null;
        ActivityManager activityManager =
            (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                currentProcessName = appProcess.processName;
            }
        }
        return TextUtils.equals(currentProcessName, mainProcessName);
    }

    // register workspace item observer
    public final void registerWorkSpaceItemObserver() {
        Logger4.info(TAG, "register work space item observer");
        if (!PermissionUtils.hasSyncPermission(instance)) {
            Logger4.warn(TAG, "not has sync permission, not init");
            return;
        }
        DistributedFilesManager.getInstance(this).init();
        WorkSpaceItemDaoImpl workSpaceItemDao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(this).getWorkSpaceItemDao();
        // The argument count is 0 because the SQL has no bind parameters.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT uuid FROM workspace_item WHERE dirty = 1 AND item_type != 16", 0);
        LiveData dirtyUuids = workSpaceItemDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(workSpaceItemDao, query, 16));
        mainHandler.post(new AppStartTask(this, dirtyUuids, 1));
    }

    /**
     * Does nothing without basic permission. Otherwise it clears the clipboard flag and runs task
     * 1. It also runs task 3 when the search index is not yet registered and the device is
     * unlocked.
     */
    public static void setNotClipboardCollect(CollectCenterApplication application) {
        if (PermissionUtils.hasBasicPermission(application)) {
            Logger4.info(TAG, "setNotClipboardCollect");
            application.isNotClipboardCollect = false;
            TaskExecutor.getInstance().execute(new ApplicationStartupTask(application, 1));
            if (!application.isSearchIndexRegistered && !ScreenManager.isDeviceLocked(instance)
                    && !application.isSearchIndexRegistered) {
                Logger4.info(TAG, "registerSearchIndexOnDataChange");
                TaskExecutor.getInstance().execute(new ApplicationStartupTask(application, 3));
            }
        }
    }

    /**
     * The two branches are independent. For example, type 1 with the flag still true posts message
     * 1 after 10 ms and message 2 at once. Type 5 posts only message 1, and type 4 posts neither.
     */
    public final void startAppType(int type) {
        if (type != 4 && isNotClipboardCollect) {
            Logger4.warn(TAG, "startAppType: setNotStartByClipboardMessage");
            // The handler is recreated here because onTerminate nulls it.
            if (startAppHandler == null) {
                startAppHandler = new EventHandler(this, Looper.getMainLooper(), 2);
            }
            // Removing any pending message 1 first collapses a burst of calls into one delayed
            // message.
            if (startAppHandler.hasMessages(1)) {
                startAppHandler.removeMessages(1);
            }
            Message message = startAppHandler.obtainMessage(1);
            startAppHandler.sendMessageDelayed(message, 10L);
        }
        if (type == 1 || type == 2 || type == 3) {
            if (startAppHandler == null) {
                startAppHandler = new EventHandler(this, Looper.getMainLooper(), 2);
            }
            // Same collapsing for message 2, which is sent without delay.
            if (startAppHandler.hasMessages(2)) {
                startAppHandler.removeMessages(2);
            }
            Message message = startAppHandler.obtainMessage(2);
            startAppHandler.sendMessage(message);
        }
    }

    public final void updateParentForSearch(HashSet set) {
        // The search handler is created lazily, so these methods work before onTerminate and after
        // it clears the field.
        if (searchHandler == null) {
            Logger4.info(TAG, "updateParentForSearch, handler is null, new a handler");
            searchHandler = new SearchIndexHandler(this);
        }
        // Message 4 carries the set as its obj.
        searchHandler.sendMessage(searchHandler.obtainMessage(4, set));
    }

    public final void updateSearchIndexImmediately() {
        if (searchHandler == null) {
            Logger4.info(TAG, "updateSearchIndex, handler is null, new a handler");
            searchHandler = new SearchIndexHandler(this);
        }
        Logger4.info(TAG, "updateSearchIndexImmediately");
        // Message 0 carries no payload.
        searchHandler.sendEmptyMessage(0);
    }

    public final void updateTitleForSearch(String title) {
        if (searchHandler == null) {
            Logger4.info(TAG, "updateTitleForSearch, handler is null, new a handler");
            searchHandler = new SearchIndexHandler(this);
        }
        // Message 8 carries the title as its obj.
        searchHandler.sendMessage(searchHandler.obtainMessage(8, title));
    }
}
