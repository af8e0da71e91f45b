/*
 * Bridges to a system updater app in two ways. A static check asks the updater's content provider,
 * through an unstable client, whether notifications may be posted. A helper opens the updater's
 * agreement-signing screen with a VIEW intent pinned to the updater's package. Both URIs come from
 * string resources of the application context. Failures in either path are caught and logged, not
 * thrown, so callers get false or no screen instead of an exception.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public class CallApiImpl {
 	private static final String TAG = "CallAPIImpl";
 	public Handler handler;
 	public Object holder;

 	public CallApiImpl(final ApiCommandForwarder updaterService) {
 		new AtomicInteger();
 		new AtomicInteger();
 		UtilityHub.logInfo(TAG, "version=" + 160018303);

 	}

    /**
     * check app post notification permission.
     * @param context context instance.
     * @return whether the permission is granted; false if it cannot be queried.
     */
    public static boolean checkPostNotificationsPermission(Context context) {
        // Below 6.0 no provider query is made and false is returned; a returned version of 5.1,
        // for example, takes this branch.
        if (FileUtils2.getApiVersion(context.getApplicationContext()) < 6.0f) {
           UtilityHub.logInfo(TAG, "not support query permission status");
           return false;
        }
        boolean result = false;
        ContentProviderClient providerClient = null;
        try {
            Uri uri = Uri.parse(context.getApplicationContext().getString(
                    R.string.sys_updater_provider_uri_string));
            // An unstable client keeps a crash of the provider process from taking this process
            // down with it. It is null when no provider matches the URI.
            providerClient = context.getApplicationContext().getContentResolver()
                    .acquireUnstableContentProviderClient(uri);
            if (providerClient != null) {
                BaseBundle bundle = providerClient.call(
                        "checkPostNotificationsPermission", "", null);
                if (bundle != null) {
                    // The answer is read from the resultData key and defaults to false when that
                    // key is absent.
                    result = bundle.getBoolean("resultData", false);
                } else {
                    UtilityHub.logWarning(TAG, "bundle is null");
                }
            } else {
                UtilityHub.logWarning(TAG, "providerClient is null");
            }
        } catch (Throwable e) {
            UtilityHub.logError(TAG,
                    "checkPostNotificationsPermission provider call error "
                            + e.getMessage());
        } finally {
            // Runs on every path, so an acquired client is always released. It is reached even
            // when providerClient is still null.
            FileUtils2.closeQuietly(providerClient);
        }
        return result;
    }

    /**
     * Builds a VIEW intent for the agreement URI and starts it from the given context; every
     * failure is logged, never thrown.
     */
    private void showAgreementSignView(Context context) {
        try {
            if (context != null && context.getApplicationContext() != null) {
                Uri uri = Uri.parse(context.getApplicationContext().getString(R.string.sys_updater_agreement_sign_uri_string));
                Intent agreementSignIntent = new Intent(Intent.ACTION_VIEW, uri);
                agreementSignIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // Clearing component and selector and then setting the package limits resolution
                // to activities of the updater app.
                agreementSignIntent.setComponent(null);
                agreementSignIntent.setSelector(null);
                agreementSignIntent.setPackage("com.hihonor.systemappsupdater");
                // A finishing activity is not used to launch the screen; the method returns
                // without starting anything.
                if (context instanceof Activity
                        && ((Activity) context).isFinishing()) {
                   UtilityHub.logError(TAG, "activity is null or finishing");
                    return;
                }
                if (context instanceof Activity) {
                    ((Activity) context).startActivity(agreementSignIntent);
                } else {
                    // A non-activity context has no task to join, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    agreementSignIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(agreementSignIntent);
                }
            } else {
               UtilityHub.logError(TAG, "context is invalid");
            }
        } catch (Throwable e) {
           UtilityHub.logError(TAG, "showAgreementSignView error " + e);
        }
    }

    /**
     * open system update app agreementSign.
     * @param context app current context.
     */
    public static void openAgreementSign(CallApiImpl callAPIImpl, Context context) {
        // Delegates to the instance's private method; a null callAPIImpl throws
        // NullPointerException here.
        callAPIImpl.showAgreementSignView(context);
    }

}
