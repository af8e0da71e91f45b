/*
 * Lookup of annotations by their annotation class, plus their count.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.concurrent.ConcurrentHashMap;

public class BinderTransactionManager {

    private static final String TAG = "BinderTransactionManager";
    /**
     * One stub is shared by every registered listener; registerListener creates it on first use
     * and reuses it afterwards.
     */
    public UpdateListenerStub callbackBinder = null;
    public ServiceBinder2 serviceBinder;
    /**
     * Maps the key given at registration (the APK file path) to its DownloadListener; it is
     * raw-typed, so keys and values are not checked at compile time.
     */
    public final ConcurrentHashMap listenerMap = new ConcurrentHashMap();

    /**
     * The callback argument is not stored, so callbackBinder stays null until registerListener
     * creates one.
     */
    public BinderTransactionManager(UpdateListenerStub callback) {
    }

    public void requestNotificationPermission(Context context) {
        try {
            boolean hasPost = NotificationPermissionUtils.checkPostNotificationsPermission(context);
            UtilityHub.logInfo(TAG, "has notification permissions: " + hasPost);
            // If the permission is already granted, nothing is sent and no page opens.
            if (hasPost) {
                return;
            }
            if (this.serviceBinder != null) {
                UtilityHub.logInfo(TAG, "send request permissions message");
                // Message 6101 carries the permission request to the service; the transfer page
                // opens right after, and only when the binder exists.
                this.serviceBinder.sendMessage(6101, null);
                startTransferPage(context);
            } else {
                UtilityHub.logWarning(TAG, "serviceBinder is null");
            }
        } catch (Throwable e) {
            UtilityHub.logError(TAG, "send request permissions message, catch error, " +e);
        }
    }

    /**
     * Opens the updater's transfer page with an ACTION_VIEW intent built from a URI string
     * resource and tagged with event 1100; any failure is logged and not thrown.
     */
    public void startTransferPage(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            String uriString = appContext.getString(StringResources.sys_updater_transfer_page_uri_string);
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Clearing the component and selector and then fixing the package limits resolution to
            // activities in that one package that match the action, category and URI.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.putExtra("event", 1100);
            intent.setPackage("com.hihonor.systemappsupdater");
            boolean isActivity = context instanceof Activity;
            UtilityHub.logInfo(TAG, "start transfer page, isActivity=" + isActivity);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!isActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            UtilityHub.logInfo(TAG, "start transfer page end");
        } catch (Throwable e) {
            UtilityHub.logError(TAG, "start transfer page error " +e);
        }
    }

    /**
     * Replaces any listener already held for apkFilePath and passes the shared callback binder to
     * the service through the bundle under key updateListener; bundle must not be null.
     */
    public final void registerListener(String apkFilePath, DownloadListener listener, Bundle bundle) {
        listenerMap.remove(apkFilePath);
        listenerMap.put(apkFilePath, listener);
        UtilityHub.logInfo(TAG, "listenerMap=" + listenerMap.size());
        if (this.callbackBinder == null) {
            this.callbackBinder = new UpdateListenerStub(this);
        }
        bundle.putBinder("updateListener", this.callbackBinder);
    }

    // Forwards the event to the listener by its type; the listener is unregistered after install success.
    public static void dispatchListenerCall(BinderTransactionManager manager, DownloadEvent event, DownloadListener listener) {
        // Each listener call is wrapped in its own try, so an exception from listener code is
        // logged and never reaches the caller.
        switch (event.type) {
            case 2003: // download start
                try {
                    listener.onDownloadStart(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " +ex);
                }
                break;
            case 2004: // download progress
                try {
                    listener.onDownloadProgress(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " +ex);
                }
                break;
            case 2006: // download fail
                try {
                    listener.onDownloadFail(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " + ex);
                }
                break;
            case 2009: // download waiting
                try {
                    listener.onDownloadWaiting(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " + ex);
                }
                break;
            case 2007: // download pause
                try {
                    listener.onDownloadPause(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " + ex);
                }
                break;
            case 2008: // download install cancel
                try {
                    listener.onDownloadInstallCancel(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " + ex);
                }
                break;
            case 2005: // download success
                try {
                    listener.onDownloadSuccess(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " +ex);
                }
                break;
            case 2011: // install start
                try {
                    listener.onInstallStart(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " +ex);
                }
                break;
            case 2013: // install fail
                try {
                    listener.onInstallFail(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " +ex);
                }
                break;
            case 2012: // install success
                try {
                    listener.onInstallSuccess(event);
                } catch (Exception ex) {
                    UtilityHub.logWarning(TAG, "onListenerCall error " +ex);
                } finally {
                    manager.listenerMap.remove(event.id);
                    UtilityHub.logInfo(TAG, "unRegisterListener end, size=" + manager.listenerMap.size());
                }
                break;
            // Event types not listed, such as 2010, are ignored and no listener method is called.
            default:
                break;
        }
    }
}
