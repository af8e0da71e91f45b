/*
 * Builds the upgrade pipeline for system apps, regular apps and plugins, and collects their
 * download and install progress in one place. The constructor starts a background handler thread,
 * wraps it in an EventHandler, and then wires every handler in initUpgradeController. Each of the
 * three channels gets a state listener that stores the latest DownloadInstallInfo for a package in
 * downloadInfoMap and forwards it to the shared notifier. A connectivity receiver can be
 * registered and unregistered as a pair, with at most one registered at a time.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.hihonor.android.app.pluginmanager.PluginUpdateManager;
import com.hihonor.updater.installsdk.api.DownloadInstallClient;
import com.dorbebex.hndependencyupgrade.utils.NetWorkReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class HnDependencyController {

    public static HnDependencyController instance;

    private static final String TAG = "HnDependencyController";

    public Context context = null;

    public SystemAppUpgradeManager systemAppUpgradeManager = null;
    public AppUpgradeHandler appUpgradeHandler = null;
    public PluginUpdateHandler pluginUpdateHandler = null;

    public EventHandler handler = null;

    /**
     * Keyed by package name and shared by all three channel listeners, so it holds only the most
     * recent state reported for each package.
     */
    public final ConcurrentHashMap<String, DownloadInstallInfo> downloadInfoMap = new ConcurrentHashMap<>();

    public DependencyNewUiController dependencyUiController = null;

    public DownloadInstallNotifier notifier = null;

    public NetWorkReceiver networkReceiver;

    public final ConcurrentHashMap pluginInfoMap = new ConcurrentHashMap<>();

    public final ArrayList pendingItems = new ArrayList<>();

    public HnDependencyController(Context context) {
        this.context = context;

        HandlerThread ht = GlLogger.startHandlerThread("asyn_upgrade");
        // Work posted to this handler runs on the asyn_upgrade thread started just above; the same
        // handler is later given to AppUpgradeHandler and to the UI controller.
        handler = new EventHandler(this, ht.getLooper(), 9);

        initUpgradeController(context);

        Log.i(TAG, "HnDepencyController constructor end ");
    }

    /**
     * Static entry point that forwards a query result to the private handler.
     */
    public static void dispatchQueryResult(HnDependencyController controller, PluginState pluginState) {
        controller.handleQueryResult(pluginState);
    }

    private void handleQueryResult(PluginState pluginState) {
        int channel = pluginState.channel;
        // Channels 1, 2 and 3 map to a readable label, and any other value is logged as "wrong
        // chanel".
        String channelName = channel == 1 ? " app market " : channel == 2 ? " system app updater" : channel == 3 ? "  OTA " : "wrong chanel";
        Log.i(TAG, "handleQueryResult ," + "from " + channelName);
        Log.i(TAG, "handleQueryResult but myNotifyManager is null");
    }

    private void initUpgradeController(Context context) {
        systemAppUpgradeManager = new SystemAppUpgradeManager();
        new HashMap<>();
        new HashMap<>();
        systemAppUpgradeManager.stateListener = null;
        Looper looper = GlLogger.startHandlerThread("systemAppUpgrade").getLooper();
        new MainThreadHandler(looper, 4);

        // Install events from DownloadInstallClient reach systemAppUpgradeManager through this
        // listener.
        DownloadInstallClient.registerListener(new SystemAppInstallListener(systemAppUpgradeManager));
        StateListener systemStateListener = new StateListener() {
            @Override
            public void onState(DownloadInstallInfo downloadInfo) {
                String pkg = downloadInfo.packageName;
                // A later state for the same package overwrites the earlier one.
                downloadInfoMap.put(pkg, downloadInfo);
                // The listeners read notifier only when they fire, so it has to be assigned by the
                // time any state is delivered; it is created further down in this method.
                notifier.notifyDownloadInstallState(downloadInfo);
            }
        };
        systemAppUpgradeManager.setDownLoadAndInstallStateListener(systemStateListener);


        // App upgrades share the controller's EventHandler, so their work runs on the asyn_upgrade
        // thread.
        appUpgradeHandler = new AppUpgradeHandler(context, handler);
        StateListener appStateListener = new StateListener() {
            @Override
            public void onState(DownloadInstallInfo downloadInfo) {
                String pkg = downloadInfo.packageName;
                downloadInfoMap.put(pkg, downloadInfo);
                notifier.notifyDownloadInstallState(downloadInfo);
            }
        };
        appUpgradeHandler.setDownLoadAndInstallStateListener(appStateListener);

        pluginUpdateHandler = new PluginUpdateHandler();

        new ConcurrentHashMap<>();
        PluginUpdateManager.getInstance(context);

        Log.i("OtaPluginUpgrade", "OtaPluginUpgrade  end");

        StateListener pluginStateListener = new StateListener() {
            @Override
            public void onState(DownloadInstallInfo downloadInfo) {
                String pkg = downloadInfo.packageName;
                downloadInfoMap.put(pkg, downloadInfo);
                notifier.notifyDownloadInstallState(downloadInfo);
            }
        };
        pluginUpdateHandler.setDownLoadAndInstallStateListener(pluginStateListener);


        notifier = new DownloadInstallNotifier();
        notifier.listeners = new HashMap<>();

        DependencyNewUiController uiController = new DependencyNewUiController();
        uiController.dialogManager = null;
        uiController.context = null;
        uiController.controller = null;
        uiController.downloadParam = null;
        // The fields are first reset to their starting values, and the wiring below then fills in
        // context, controller and handler.
        uiController.dialogState = -1;
        new ArrayList<>();
        uiController.activity = null;
        uiController.dialogActivity = null;
        uiController.hasPendingQuery = false;
        uiController.lastUpdateTime = 0L;
        uiController.retryCount = 0;
        // context, controller and handler are set before the dialog manager is built, so it
        // receives a fully wired controller.
        uiController.context = this.context;
        uiController.controller = this;
        uiController.downloadParam = handler;
        uiController.dialogManager = new DownloadDialogManager(uiController);
        dependencyUiController = uiController;
    }

    /**
     * Does nothing when there is no context or no receiver. Clearing the field afterwards lets
     * registerNetWorkReceiver register a new one later.
     */
    public final void unregisterNetWorkReceiver() {
        if (context == null) {
            return;
        }

        if (networkReceiver != null) {
            context.unregisterReceiver(networkReceiver);
            networkReceiver = null;
            Log.i(TAG, "unregisterReceiver end");
        }
    }

    /**
     * Registers with the context passed in, while unregistering uses the stored context, so both
     * calls need the same context for the pair to match.
     */
    public void registerNetWorkReceiver(Context context) {
        if (context == null) {
            Log.i(TAG, "registerNetWorkReceiver context is null");
            return;
        }

        // A second call while a receiver exists only logs, which keeps a single receiver
        // registered.
        if (networkReceiver == null) {
            // The receiver is given dependencyUiController, which the constructor has already
            // built.
            this.networkReceiver = new NetWorkReceiver(this.dependencyUiController);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(this.networkReceiver, intentFilter);
            Log.i(TAG, "registerNetWorkReceiver end");
        } else {
            Log.i(TAG, "registerNetWorkReceiver but mNetWorkReceiver is not null");
        }
    }
}
