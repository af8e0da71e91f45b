/*
 * Keeps one shared receiver for the export result broadcast and, on receipt, relaunches the same
 * intent as ShareSnackBarActivity in window mode. Registration runs asynchronously on
 * TaskExecutor, while unregistration happens at once on the caller's thread. The static flags,
 * guarded by the class lock, coordinate the two. The pending flag, set before scheduling, lets a
 * later unregister cancel a registration that has not run yet. The registered flag makes
 * unregister act only after a real registration.
 */
package com.hihonor.collectcenter.export.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.Entities2;
import unnamed.Logger4;
import unnamed.TaskExecutor;

/**
 * export Result Receiver
 */
public class ExportResultReceiver extends BroadcastReceiver {
    /**
     * export result action
     */
    public static final String EXPORT_RESULT_ACTION =
            "com.hihonor.collectcenter.EXPORT_RESULT";
    private static final String TAG = "ExportResultReceiver";
    private static boolean sIsRegistered = false;
    private static boolean sIsRegisterPending = false;
    /**
     * Created once and reused across register and unregister cycles, so unregister passes the same
     * instance that was registered.
     */
    private static ExportResultReceiver sReceiver;

    /**
     * Register ExportResult Receiver
     *
     * @param context context
     */
    public static void registerExportResultReceiver(final Context context) {
        if (context == null) {
            Logger4.info(TAG, "register ExportResult Receiver failed because of null context.");
            return;
        }
        synchronized (ExportResultReceiver.class) {
            sIsRegisterPending = true;
        }
        TaskExecutor.getInstance().execute(() -> {
            synchronized (ExportResultReceiver.class) {
                // Cleared when unregisterExportResultReceiver ran between scheduling and now; in
                // that case nothing is registered.
                if (!sIsRegisterPending) {
                    return;
                }
                Logger4.info(TAG, "registerExportResultReceiver");
                IntentFilter filter = new IntentFilter();
                filter.addAction(EXPORT_RESULT_ACTION);

                if (sReceiver == null) {
                    sReceiver = new ExportResultReceiver();
                }

                Entities2.registerReceiver(context, sReceiver, filter);
                sIsRegistered = true;
            }
        });
    }

    /**
     * unregister ExportResult Receiver
     *
     * @param context context
     */
    public static void unregisterExportResultReceiver(final Context context) {
        Logger4.info(TAG, "unregisterExportResultReceiver");
        // The flags make unregistering twice a no-op; unregistering before registration ran
        // cancels it.
        synchronized (ExportResultReceiver.class) {
            sIsRegisterPending = false;
            if (sIsRegistered) {
                Entities2.unregisterReceiver(context, sReceiver);
                sIsRegistered = false;
            }
        }

    }

    /**
     * onReceive
     *
     * @param context context
     * @param intent  result
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger4.info(TAG, "intent is null");
            return;
        }

        String action = AppUtils3.safeGetAction(intent);
        Logger4.info(TAG, "onReceive: action: " + action);
        if (TextUtils.equals(action, EXPORT_RESULT_ACTION)) {
            Logger4.info(TAG, "onReceive: " + EXPORT_RESULT_ACTION);
            // Retargeting the received intent keeps its action and extras, so the activity gets
            // the export result data unchanged.
            intent.setClass(context, ShareSnackBarActivity.class);
            CollectCenterUtils.startActivityInWindowMode(context, intent);
        }
    }
}
