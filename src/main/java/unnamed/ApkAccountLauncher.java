/*
 * Starts an account sign-in by one of two routes: launching DummyActivity with the request packed
 * into intent extras, or queuing a LoginTask on the client manager from
 * CloudAccountClientManager.getInstance. Both routes report an event through
 * UtilityHub.reportBiEvent under event id 907114505. The activity route changes the caller's
 * Bundle, setting accountName to empty and isFromApk to true, before it embeds that Bundle in the
 * intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;

public abstract class ApkAccountLauncher {
    /**
     * The bundle must be non-null because it is read before any null check. A null context still
     * produces the event report but launches nothing.
     */
    public static void startDummyActivityByOldWay(Context context,
                                                  String requestTokenType, Bundle bundle, int handlerId) {
        AppLogger2.infoIf("APKCloudAccountImpl", "startAPKByOldWay", true);
        Intent intent = new Intent();
        intent.setClass(context, DummyActivity.class);
        intent.putExtra("requestTokenType", requestTokenType);
        String transId = bundle.getString("bundle_key_transid", "");
        bundle.putString("accountName", "");
        bundle.putBoolean("isFromApk", true);
        // When the context is not an Activity, these flags are replaced rather than added to.
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.putExtra("sL", "1");
        intent.putExtra("bundle", bundle);
        intent.putExtra("jumpEventId", 907114505);
        intent.putExtra("handlerId", handlerId);
        UtilityHub.reportBiEvent(context, bundle, 907114505, 10000, "start dummyActivity", requestTokenType, transId, "start_sdk_activity");
        if (context != null) {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppLogger2.debug("BaseUtil", "not send Activity");
            }
            try {
                // A failed launch is only logged, so the caller gets no sign that the activity did
                // not start.
                context.startActivity(intent);
            } catch (Exception e) {
                AppLogger2.error("BaseUtil", "startActivityFromApp exception: " + e.toString());
                AppLogger2.error("BaseUtil", "can not start activity Exception");
            }
        } else {
            AppLogger2.error("BaseUtil", "context or intent is null.");
        }
    }

    public static void startLoginByAidl(Context context,
                                        String packageName, Bundle params, String appId, LoginCallback loginCallback) {
        AppLogger2.infoIf("APKCloudAccountImpl", "startLoginByAIDL", true);
        BaseAIDLClientManager manager = CloudAccountClientManager.getInstance(context);
        if (manager == null) {
            AppLogger2.infoIf("APKCloudAccountImpl", "manager is null", true);
            // With no manager, only a result event with code 6000 is reported and the login
            // callback is never invoked.
            UtilityHub.reportBiEvent(context, params, 907114505, 6000, "The incoming package name is inconsistent", packageName, appId, "api_ret");
            return;
        }
        LoginTask loginTask = new LoginTask(context, loginCallback);
        loginTask.startTime = System.currentTimeMillis();
        // silentSignIn selects the api code: true gives 907114521, and false or absent gives
        // 907114505.
        loginTask.apiCode = params.getBoolean("silentSignIn", false) ? 907114521 : 907114505;
        loginTask.packageName = packageName;
        loginTask.params = params;
        // The task's appId comes from the bundle's transid key; the appId argument appears only in
        // the failure event above.
        loginTask.appId = params.getString("bundle_key_transid", "");
        manager.addTask(loginTask);
    }
}
