/*
 * Builds and posts the update notifications: a pending-download notice with not-now and update-now
 * actions, and a download-paused notice with progress plus cancel and continue actions. Both use
 * one channel and one notification ID, so posting either replaces whichever is showing, and
 * cancelNotify removes it along with the foreground service's notification. The system
 * NotificationManager is resolved once and cached in a static field that every method shares. Each
 * show method applies the channel through applyChannel before building, then posts through
 * postNotification.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Binder;
import android.text.format.Formatter;
import android.util.Log;

import com.dorbebex.hndependencyupgrade.services.ForegroundService;
import com.dorbebex.hndependencyupgrade.services.NotifyService;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public abstract class NotifyManager {
    private static final String TAG = "NotifyManager";

    private static final String NET_ERROR_CANCEL_UPDATE_ACTION = "character_net_error_cancel_update_action";

    private static final String CONTINUE_UPDATE_ACTION = "character_net_error_continue_action";

    private static final String DOWNLOAD_ACTION = "character_update_immediately_action_action";

    private static final String NOT_UPDATE_ACTION = "character_not_update_for_now_action";

    /**
     * Serves both as the ID of the channel registered in createOrUpdateChannel and as the channel
     * ID set on every builder.
     */
    private static String channelCN = "Character_Low";

    /**
     * Shared by both notifications and by cancelNotify.
     */
    private static final int PENDING_DOWNLOAD_NOTIFY_ID = 7001;

    /**
     * Stays null until getNotificationManager is called with a non-null context whose system
     * service resolves to a NotificationManager.
     */
    public static NotificationManager notificationManager;

    /**
     * Creates or updates the notification channel and assigns it to the builder.
     */
    public static void applyChannel(Context context, Notification.Builder notify) {
        // With a null context the builder is left without a channel ID.
        if (context == null) {
            return;
        }
        createOrUpdateChannel(context);
        notify.setChannelId(channelCN);
    }

    /**
     * Returns the cached system notification manager, resolving it on first use.
     *
     * @return NotificationManager, or null if it cannot be obtained
     */
    public static NotificationManager getNotificationManager(Context mContext) {
        // The lookup goes through the application context, and a failed lookup leaves the cache
        // null so a later call retries.
        if (notificationManager == null && mContext != null) {
            Object notificationObj = mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationObj instanceof NotificationManager){
                notificationManager = (NotificationManager) notificationObj;
            }
        }
        return notificationManager;
    }

    /**
     * Shows the "download paused" notification with cancel and continue actions.
     *
     * @param context context
     * @param mainPackageName package name passed to the actions
     * @param percent download progress in percent
     * @param activity activity that handles the actions
     */
    public static void showNetErrorNotify(Context context, String mainPackageName, int percent, Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("android.extraAppName", context.getString(StringResourceIds2.character_notify_title));
        Notification.Builder updateNotifyBuilder = new Notification.Builder(context);
        updateNotifyBuilder.setSmallIcon(ResourceIds.icon_update);
        String netErrorContent = context.getString(StringResourceIds2.character_notify_download_paused);
        updateNotifyBuilder.setContentText(netErrorContent);
        // For percent 42 the subtext reads 42% and the bar below shows 42 of 100, so callers pass
        // values from 0 to 100.
        updateNotifyBuilder.setSubText(percent + "%");
        // Keeps repeated progress updates on the same ID from sounding or vibrating again.
        updateNotifyBuilder.setOnlyAlertOnce(true);
        updateNotifyBuilder.addExtras(bundle);
        // Cancel and continue share request code 0 and the same activity class. Their different
        // actions keep the two PendingIntents apart.
        PendingIntent cancelPendingIntent = createActivityPendingIntent(context, NET_ERROR_CANCEL_UPDATE_ACTION, mainPackageName, activity);
        CharSequence cancelCharSequence = context.getText(StringResourceIds2.character_button_cancel);
        updateNotifyBuilder.addAction(ResourceIds.icon_update, cancelCharSequence, cancelPendingIntent);
        PendingIntent continueUpdatePendingIntent = createActivityPendingIntent(context, CONTINUE_UPDATE_ACTION, mainPackageName, activity);
        CharSequence continueUpdateCharSequence = context.getText(StringResourceIds2.character_dialog_continue_update);
        updateNotifyBuilder.addAction(ResourceIds.icon_update, continueUpdateCharSequence, continueUpdatePendingIntent);
        updateNotifyBuilder.setProgress(100, percent, false);

        setNotifyUnRemovable(updateNotifyBuilder);
        // The system removes the notification after 365 days, which is 31,536,000,000 ms.
        updateNotifyBuilder.setTimeoutAfter(TimeUnit.DAYS.toMillis(365));
        updateNotifyBuilder.setStyle(new Notification.BigTextStyle().bigText(netErrorContent));
        // The channel must be set before the notification is built, otherwise the posted
        // notification carries no channel ID.
        applyChannel(context, updateNotifyBuilder);
        Notification updateNotify = updateNotifyBuilder.getNotification();
        postNotification(context, updateNotify);

        Log.i(TAG, "netErrorNotify  end");
    }

    /**
     * Cancels the update notification and the foreground service notification, if any.
     */
    public static void cancelNotify(Context context) {
        // The service part runs even when no NotificationManager can be resolved.
        NotificationManager nm = getNotificationManager(context);
        if (nm != null) {
            nm.cancel(PENDING_DOWNLOAD_NOTIFY_ID);
        }
        (ForegroundService.serviceRef != null
                ? Optional.ofNullable((ForegroundService) ForegroundService.serviceRef.get())
                : Optional.<ForegroundService>empty())
                .ifPresent(ForegroundService::cancelNotify);
    }

    /**
     * createOrUpdateChannel
     *
     * @param context context
     */
    private static void createOrUpdateChannel(Context context) {
        CharSequence appName = context.getText(StringResourceIds2.character_notify_title);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // Re-creating a channel with an existing ID updates its name but keeps the importance the
        // channel already has.
        NotificationChannel channel =
                new NotificationChannel(channelCN, appName, importance);

        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Posts the notification and logs when the notification permission is missing.
     *
     * @param context context
     * @param notification notification to post
     */
    public static void postNotification(Context context, Notification notification) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager != null) {
            notificationManager.notify(PENDING_DOWNLOAD_NOTIFY_ID, notification);
        }
        // The notification has already been posted whether or not the permission is granted. This
        // check only logs and neither blocks nor requests anything.
        if (context.checkPermission(Manifest.permission.POST_NOTIFICATIONS, Binder.getCallingPid(), Binder.getCallingUid()) != PackageManager.PERMISSION_GRANTED) {
            Log.i(TAG, "checkAndRequestNotificationPermission but no permission");
        }
    }

    /**
     * Builds a PendingIntent that opens the given activity with the action and main package name.
     *
     * @param context context
     * @param actionStr intent action
     * @param packageName main package name extra
     * @param activity activity to open
     */
    public static PendingIntent createActivityPendingIntent(Context context, String actionStr, String packageName, Activity activity) {
        Intent intent = new Intent(context, activity.getClass());
        intent.setAction(actionStr);
        intent.putExtra("mainPackageName", packageName);
        // With SINGLE_TOP and CLEAR_TOP, an existing instance of the activity receives the intent
        // instead of a new one being stacked on top. NEW_TASK allows starting it from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so the
        // latest mainPackageName wins. FLAG_IMMUTABLE stops the receiver from filling in or
        // changing the intent.
        return PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Shows the "pending download" notification with "not now" and "update now" actions.
     *
     * @param context context
     */
    public static void showPendingDownloadNotify(Context context, String mainPackageName, long fileSize, Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("android.extraAppName", context.getString(StringResourceIds2.character_notify_title));
        Notification.Builder pendingDownloadBuilder = new Notification.Builder(context);
        pendingDownloadBuilder.setSmallIcon(ResourceIds.icon_update);

        // The message is filled with the app label from getAppName and with the file size
        // formatted for display by Formatter.formatFileSize.
        String notifyContent = context.getString(StringResourceIds2.character_notify_pending_download, getAppName(context), Formatter.formatFileSize(context, fileSize));
        pendingDownloadBuilder.setContentText(notifyContent);
        pendingDownloadBuilder.setOnlyAlertOnce(true);
        pendingDownloadBuilder.addExtras(bundle);
        Intent intent = new Intent(context, NotifyService.class);
        intent.setAction(NOT_UPDATE_ACTION);
        intent.putExtra("mainPackageName", mainPackageName);
        // Not now goes to NotifyService instead of the activity, using the same extra key as the
        // activity intents.
        PendingIntent notUpdatePendingIntent =
                PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        CharSequence notUpdateCharSequence = context.getText(StringResourceIds2.character_notify_not_update_now_immediately);
        pendingDownloadBuilder.addAction(ResourceIds.icon_update, notUpdateCharSequence, notUpdatePendingIntent);
        PendingIntent downloadPendingIntent = createActivityPendingIntent(context, DOWNLOAD_ACTION, mainPackageName, activity);
        CharSequence downloadCharSequence = context.getText(StringResourceIds2.character_dialog_update_immediately);
        pendingDownloadBuilder.addAction(ResourceIds.icon_update, downloadCharSequence, downloadPendingIntent);
        pendingDownloadBuilder.setStyle(new Notification.BigTextStyle().bigText(notifyContent));

        // Runs before the channel is applied and the notification is built, so the extra and the
        // ongoing flag end up in the posted notification.
        setNotifyUnRemovable(pendingDownloadBuilder);

        pendingDownloadBuilder.setTimeoutAfter(TimeUnit.DAYS.toMillis(365));
        applyChannel(context, pendingDownloadBuilder);

        pendingDownloadBuilder.getExtras().putString("android.extraAppName",
                context.getString(StringResourceIds2.character_notify_title));
        postNotification(context, pendingDownloadBuilder.getNotification());
        Log.i(TAG, "pendingDownload end");
    }

    /**
     * Marks the notification as ongoing and disables its delete menu entry.
     *
     * @param notificationBuilder notificationBuilder
     */
    private static void setNotifyUnRemovable(Notification.Builder notificationBuilder) {
        if (notificationBuilder == null) {
            return;
        }
        // Returns early when the builder has no extras bundle, which also skips setOngoing.
        if (notificationBuilder.getExtras() == null) {
            return;
        }
        notificationBuilder.getExtras().putBoolean("hw_disable_ntf_delete_menu", true);
        notificationBuilder.setOngoing(true);
    }

    private static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            int labelRes = applicationInfo.labelRes;
            // A label resource of 0 means the label is stored as plain text in nonLocalizedLabel.
            if (labelRes == 0) {
                appName = applicationInfo.nonLocalizedLabel.toString();
            } else {
                appName = context.getString(labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the empty string is returned and the
            // pending-download text gets an empty app name.
            Log.d(TAG, "getAppName NameNotFoundException");
        }
        return appName;
    }
}
