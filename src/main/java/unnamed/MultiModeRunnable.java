/*
 * Packs the arguments of one of several deferred jobs into shared fields, then runs the job chosen
 * by mode: an authorization call, a highlight-text post, a database transaction on a workspace
 * repository, an update request to an updater content provider, or an update-status query. Each of
 * the first three constructors fixes its own mode; the fourth takes mode from the caller, and any
 * value other than 0 to 3 falls to the default branch. The type held in target, arg1, arg2 and
 * arg3 depends on mode, so run casts them back to what the matching constructor accepted.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.hihonor.aiso.ui.bottomsheet.view.MatchHighLightView;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 按 mode 分派执行多种任务的 Runnable.
 */
public final class MultiModeRunnable implements Runnable {
    public final Object target;
    public final boolean flag;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int mode;

    public MultiModeRunnable(IntelligentAccessService target, IntelliAccessAuthCallback arg1, IntelligentAccessAuthType arg2, String arg3, boolean flag) {
        this.mode = 0;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flag = flag;
    }
    public MultiModeRunnable(MatchHighLightView target, List arg1, SpannableStringBuilder arg2, boolean flag, MatchHighLightView.EllipsizeType arg3) {
        this.mode = 1;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
        this.arg3 = arg3;
    }
    public MultiModeRunnable(WorkSpaceItemRepository target, boolean flag, String arg3, HashSet arg1, HashSet arg2) {
        this.mode = 2;
        this.target = target;
        this.flag = flag;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    /**
     * Here arg1 holds the Context and arg3 the Activity; arg2 is read as an UpdateDialogListener
     * in mode 3 and as a FieldElement listener in the default branch.
     */
    public MultiModeRunnable(Object target, Context context, boolean flag, Object arg2, Activity activity, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = context;
        this.flag = flag;
        this.arg2 = arg2;
        this.arg3 = activity;
    }
    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                IntelliAccessAuthCallback intelliAccessAuthCallback = (IntelliAccessAuthCallback) this.arg1;
                IntelligentAccessAuthType intelligentAccessAuthType = (IntelligentAccessAuthType) this.arg2;
                // Mode 0 only forwards its stored arguments to the static
                // invokeAuthAsyncWithFlags; no result is handled here.
                IntelligentAccessService.invokeAuthAsyncWithFlags((IntelligentAccessService) this.target, intelliAccessAuthCallback, intelligentAccessAuthType, (String) this.arg3, this.flag);
                return;

            case 1:
                List list = (List) this.arg1;
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) this.arg2;
                MatchHighLightView.postHighLightText((MatchHighLightView) this.target, list, spannableStringBuilder, this.flag, (MatchHighLightView.EllipsizeType) this.arg3);
                return;

            case 2:
                WorkSpaceItemRepository workSpaceItemRepository = (WorkSpaceItemRepository) this.target;
                AppDatabase baseInstance = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
                HashSet hashSet = (HashSet) this.arg1;
                HashSet otherHashSet = (HashSet) this.arg2;
                boolean flag = this.flag;
                String str = (String) this.arg3;
                // The transaction task runs first, and the repository's items list is then passed
                // to its dao, cast to ResultCallback12, as the result.
                baseInstance.runInTransaction(new TaskRunnable2(workSpaceItemRepository, flag, baseInstance, str, hashSet, otherHashSet));
                ArrayList collectedItems = workSpaceItemRepository.items;
                ((ResultCallback12) workSpaceItemRepository.dao).onResult(collectedItems);
                return;

            case 3: {
                boolean supportMobileNet = this.flag;
                UpdateDialogListener updateDialogListener = (UpdateDialogListener) this.arg2;
                CallApiImpl callApiImpl = (CallApiImpl) this.target;
                Context context = (Context) this.arg1;
                String packageName = context.getApplicationContext().getPackageName();
                PackageInfo packageInfo = FieldElement.getPackageInfo2(context.getApplicationContext(), packageName);
                String versionCode = FieldElement.getVersionCodeString(packageInfo);
                // versionName falls back to an empty string when no PackageInfo is found.
                String versionName = packageInfo == null ? "" : packageInfo.versionName;
                ContentProviderClient contentProviderClient = null;
                Bundle bundle = null;
                String errorMessage;
                try {
                    Uri uri = Uri.parse(context.getApplicationContext().getString(StringResources.sys_updater_provider_uri_string));
                    // When no provider matches the uri, the unstable client is null, nothing is
                    // called and bundle stays null.
                    contentProviderClient = context.getApplicationContext().getContentResolver().acquireUnstableContentProviderClient(uri);
                    if (contentProviderClient != null) {
                        Bundle request = new Bundle();
                        request.putString("packageName", packageName);
                        request.putString("versionCode", versionCode);
                        request.putString("versionName", versionName);
                        // sdkVersion is sent as the same fixed number in both provider requests of
                        // this class.
                        request.putString("sdkVersion", String.valueOf(160018303));
                        request.putBoolean("supportMobileNet", supportMobileNet);
                        // The callback binder holds the context only through a WeakReference, so
                        // it does not keep the context alive.
                        request.putBinder("KEY_REQUEST_CALLBACK", new ApiCommandForwarder(callApiImpl, new WeakReference(context)));
                        request.putBoolean("KEY_SHOW_AGREEMENT", true);
                        // The listener is registered under the package name before the provider
                        // call, so it is already in place while the call runs.
                        AppConstants.DEFAULT_HOLDER.register(packageName, updateDialogListener, request);
                        bundle = contentProviderClient.call("updateAndMonitorProgress", "", request);
                    }
                    errorMessage = null;
                } catch (Throwable throwable) {
                    errorMessage = throwable.toString();
                    UtilityHub.logError("CallAPIImpl", "updateAndMonitorProgress provider call error " + errorMessage);
                } finally {
                    // Release runs on every path, including when the client is still null.
                    FileUtils2.release(contentProviderClient);
                }
                AppResponseInfo appResponseInfo;
                // A null bundle becomes an AppResponseInfo with code 13. Its message is the caught
                // exception's text, or "result bundle is null" when no exception occurred.
                if (bundle == null) {
                    int code;
                    if (!TextUtils.isEmpty(errorMessage)) {
                        code = 13;
                    } else {
                        code = 14;
                        errorMessage = "result bundle is null";
                    }
                    UtilityHub.logInfo("CallAPIImpl", "parseResult code=" + code + " msg=" + errorMessage);
                    appResponseInfo = new AppResponseInfo(13, errorMessage);
                } else {
                    // A missing resultCode reads as -1; only 0 fills in the full update details,
                    // and force is true only for the string "Y".
                    int intValue = bundle.getInt("resultCode", -1);
                    UtilityHub.logInfo("CallAPIImpl", "result code=" + intValue);
                    if (intValue == 0) {
                        appResponseInfo = new AppResponseInfo(intValue, "success", bundle.getString("versionCode"), bundle.getString("versionName"), bundle.getLong("apkSize"), bundle.getString("desc"), "Y".equals(bundle.getString("force")), bundle.getString("appName"), bundle.getString("apkUrl"), bundle.getString("iconUrl"), bundle.getInt("appInfoType"));
                    } else {
                        appResponseInfo = new AppResponseInfo(intValue);
                    }
                }
                Handler handler;
                // The main-thread Handler is created once on first use and then shared; the class
                // lock keeps concurrent runs from creating two.
                synchronized (CallApiImpl.class) {
                    if (callApiImpl.handler == null) {
                        Looper mainLooper = Looper.getMainLooper();
                        callApiImpl.handler = new Handler(mainLooper);
                    }
                    handler = callApiImpl.handler;
                }
                // The response is posted to the main thread together with the listener.
                handler.post(new TaskRunnable5(8, updateDialogListener, appResponseInfo));
                int responseCode = appResponseInfo.resultCode;
                // After code 0 or 3, this thread sleeps 500 ms before the holder is handed the
                // activity from arg3.
                if (responseCode == 0 || 3 == responseCode) {
                    SystemClock.sleep(500L);
                    AppConstants.DEFAULT_HOLDER.handleActivity((Activity) this.arg3);
                }
                return;
            }

            default: {
                Context context = (Context) this.arg1;
                AppInfo payload = (AppInfo) this.target;
                // downloadType starts from the payload and is replaced by the provider's value
                // unless the status is 2012; if the key is absent, the payload value is kept.
                int downloadType = payload.downloadType;
                Bundle bundle = null;
                ContentProviderClient contentProviderClient = null;
                try {
                    Uri uri = Uri.parse(context.getString(StringResources.sys_updater_provider_uri_string));
                    contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                    if (contentProviderClient != null) {
                        Bundle request = new Bundle();
                        request.putString("packageName", context.getPackageName());
                        request.putString("sdkVersion", String.valueOf(160018303));
                        String methodName = "queryAppUpdateStatus";
                        bundle = contentProviderClient.call(methodName, "", request);
                    }
                } catch (Throwable throwable) {
                    UtilityHub.logError("UpdateSDKImpl", "queryAppUpdateStatus error " + throwable);
                } finally {
                    FileUtils2.release(contentProviderClient);
                }
                FieldElement listener = (FieldElement) this.arg2;
                Activity activity = (Activity) this.arg3;
                boolean allowMobileNet = this.flag;
                // A null bundle, whether from a missing provider or a caught error, only logs a
                // warning and falls through to the normal request.
                if (bundle != null) {
                    UtilityHub.logInfo("UpdateSDKImpl", "queryAppUpdateStatus result=" + bundle.getInt("resultCode", -1));
                    boolean sdkInitiatedUpdate = bundle.getBoolean("SDK_INITIATED_UPDATE", false);
                    int updateStatus = bundle.getInt("APP_UPDATE_STATUS", -1);
                    long updateVersion = bundle.getLong("APP_UPDATE_VERSION", -1L);
                    if (updateStatus != 2012) {
                        downloadType = bundle.getInt("APP_UPDATE_DOWNLOAD_TYPE", downloadType);
                    }
                    boolean supportMobileNet = bundle.getBoolean("supportMobileNet", false);
                    UtilityHub.logInfo("UpdateSDKImpl", "sdkInitiatedUpdate=" + sdkInitiatedUpdate + " state=" + updateStatus + " updateVersion=" + updateVersion + " downloadType=" + downloadType + " supportMobileNet=" + supportMobileNet);
                    // When the updater started an update whose status isUpdateStatusBusy accepts,
                    // for the same version (e.g. APP_UPDATE_VERSION 120 and payload versionCode
                    // "120"), the updating message and dialog are shown and no new request is
                    // posted.
                    if (sdkInitiatedUpdate && AppUtils2.isUpdateStatusBusy(updateStatus) && String.valueOf(updateVersion).equals(payload.versionCode)) {
                        AppUtils2.postUpdateResult(context, context.getString(StringResources.update_message_updating), allowMobileNet, listener);
                        AppUtils2.endInteraction(listener, 3014);
                        UpdateDialogHelper.show(activity, false, payload, supportMobileNet, listener);
                        return;
                    }
                } else {
                    UtilityHub.logWarning("UpdateSDKImpl", "bundle is null");
                }
                // Every other path posts a new UpdateRequestTask through MainThreadPoster with the
                // resolved download type.
                MainThreadPoster.post(new UpdateRequestTask(payload, downloadType, activity, allowMobileNet, listener));
                return;
            }
        }
    }
}
