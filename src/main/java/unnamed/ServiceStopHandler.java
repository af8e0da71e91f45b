package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import java.util.ArrayList;

/**
 * Stops the service for the user (the about screen's "stop service"): withdraws the user agreement
 * and privacy statement (1685, 1686) that the collection permit signed, turns the collect center
 * switch off and, when asked, deletes the user's data. The callback hears on the main thread
 * whether the withdrawal went through; nothing is changed when it did not.
 */
public final class ServiceStopHandler {
    private static final String TAG = "ServiceStopHandler";
    private static final ServiceStopHandler INSTANCE = new ServiceStopHandler();

    private ServiceStopHandler() {
    }

    public static ServiceStopHandler getInstance() {
        return INSTANCE;
    }

    /**
     * The about screen passes false as the second argument; nothing in the code tells what true
     * would mean, so it is not read.
     */
    public void stopService(Activity activity, boolean reserved, boolean clearData, RevokeResultCallback callback) {
        Context context = activity.getApplicationContext();
        ArrayList agrTypes = new ArrayList();
        agrTypes.add(Integer.valueOf(AmsSignManager.USER_AGREEMENT));
        agrTypes.add(Integer.valueOf(AmsSignManager.PRIVACY_STATEMENT));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskExecutor.getInstance().execute(() -> AmsSignManager.syncAmsVisitorRevoke(AmsSignManager.INSTANCE, agrTypes,
                success -> {
                    Logger4.info(TAG, "stopService revoke: " + success + ", clearData: " + clearData);
                    if (success) {
                        SettingsWrapper.putInt(context.getContentResolver(), "collect_center_switch", 0);
                        CollectCenterApplication.baseInstance.syncSwitchStatus();
                        if (clearData) {
                            AppDatabase.getInstance(context).clearAllTables();
                        }
                    }
                    mainHandler.post(() -> callback.onResult(success));
                }));
    }
}
