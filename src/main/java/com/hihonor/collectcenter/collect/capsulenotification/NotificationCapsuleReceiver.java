/*
 * Handles the express-code capsule broadcast: onReceive passes only "action.add.expressCode"
 * intents to actionExpressManage. That method unwraps the original intent from "extra_intent",
 * removes its capsule, decrements the manager's contactNotificationCount and queues a report. It
 * then hands the screenshot Uri and the express result bundle to ScreenshotGoodsTask.
 * showExpressCapsule lets outside callers show the express-code capsule in the remembered state.
 */
package com.hihonor.collectcenter.collect.capsulenotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils3;
import unnamed.CapsuleNotificationManager;
import unnamed.CapsuleStatus;
import unnamed.CopyTextTask;
import unnamed.Logger4;
import unnamed.ScreenshotGoodsTask;
import unnamed.TaskExecutor;

public class NotificationCapsuleReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;

    /**
     * Shows the express-code capsule in STATUS_REMEMBERED for the given original intent by
     * delegating to showExpressCapsuleNow.
     */
    public static void showExpressCapsule(Intent oriIntent) {
        showExpressCapsuleNow(oriIntent);
    }
    private static void showExpressCapsuleNow(Intent oriIntent) {
        CapsuleNotificationManager.getInstance().showExpressCodeCapsule(CapsuleStatus.STATUS_REMEMBERED, oriIntent);
    }

    private void actionExpressManage(Intent intent) {
        Intent oriIntent = (Intent) AppUtils3.safeGetParcelableExtra(intent, "extra_intent", Intent.class);
        if (oriIntent != null) {
            Logger4.info("NotificationCapsuleReceiver", "add pickup remember card click");
            int notificationId = oriIntent.getIntExtra("notificationId", -1);
            CapsuleNotificationManager.getInstance().removeCapsuleNotification(notificationId);
            Logger4.info(
                    "NotificationCapsuleReceiver",
                    "notificationId: " + notificationId);
            CapsuleNotificationManager.getInstance().contactNotificationCount--;
            String expressTitle = AppUtils3.safeGetStringExtra(oriIntent, "expressTitle");
            String expressContent = AppUtils3.safeGetStringExtra(oriIntent, "expressContent");
            // True when the title contains the fixed marker text; it sets fetchCodeType to "1" or
            // "0" and is also passed to ScreenshotGoodsTask.
            boolean hasFetchCode = expressTitle.contains("取件码");
            Bundle expressResultBundle = oriIntent.getBundleExtra("expressResult");
            String packageName = null;
            // packagename, platform and screenshotUri all come from the expressResult bundle and
            // stay null when that bundle is absent.
            if (expressResultBundle != null) {
                packageName = expressResultBundle.getString("packagename");
            }
            String platform = null;
            if (expressResultBundle != null) {
                platform = expressResultBundle.getString("platform");
            }
            String fetchCodeType = hasFetchCode ? "1" : "0";
            String durationMillis = String.valueOf(System.currentTimeMillis() - CapsuleNotificationManager
                    .getInstance().expressStartTime);
            TaskExecutor.getInstance().execute(new CopyTextTask(packageName, platform, fetchCodeType, "1",
                    durationMillis, 4));
            Object imgUri = null;
            if (expressResultBundle != null) {
                imgUri = expressResultBundle.get("screenshotUri");
            }
            // Starts empty and is handed to ScreenshotGoodsTask wrapped in a one-element array.
            List resultList = new ArrayList<>();
            TaskExecutor.getInstance().execute(new ScreenshotGoodsTask(this, imgUri,
                    new List[]{resultList},
                    expressResultBundle, hasFetchCode, packageName, platform,
                    expressTitle, expressContent));
        } else {
            Logger4.info("NotificationCapsuleReceiver", "the oriIntent is null");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Any other action, or a null one, is ignored.
        if (TextUtils.equals("action.add.expressCode", intent.getAction())) {
            actionExpressManage(intent);
        }
    }
}
