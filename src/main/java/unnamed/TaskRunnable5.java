/*
 * Runs one of several unrelated small jobs chosen by an integer task type, casting the two
 * constructor arguments to whatever the chosen case needs; arguments of the wrong type fail with a
 * ClassCastException inside run. Most cases hand a result to a view or callback. Case 9 is an
 * app-update check: it first asks the app market's content provider, and if that step is skipped,
 * fails or answers with code 6, it falls back to a blocking OkHttp POST to the market's detail
 * endpoint, compares version codes and reports through a CallListener. Case 3 does nothing, and
 * any unlisted type is handled as a drawable update through a weak reference.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.ota.YoYoMemoryUpgradeActivity;
import com.hihonor.collectcenter.view.common.YOYOStartActivity;
import com.hihonor.framework.common.Logger;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class TaskRunnable5 implements Runnable {
    /**
     * Picks the branch in run; what firstArg and secondArg hold depends entirely on this value.
     */
    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable5(int task, Object param1, Object param2) {
        this.taskType = task;
        this.firstArg = param1;
        this.secondArg = param2;
    }

    @Override
    public final void run() {
        // Despite its name, this is just the second argument, cast later to whatever type the case
        // expects.
        Object file = this.secondArg;
        Object obj = this.firstArg;
        final int task = this.taskType;
        switch (task) {
            case 0:
                // Wraps the handler and the city string in a TaggedHolder of kind 12 and passes it
                // to snapshotCityFence.
                WeatherResultHandler weatherCityRequest = (WeatherResultHandler) obj;
                TaggedHolder taggedHolder = new TaggedHolder(12, weatherCityRequest, (String) file);
                weatherCityRequest.welcomeUtil.snapshotCityFence(taggedHolder);
                return;
            case 1:
                TaggedHolder taggedHolder2 = (TaggedHolder) obj;
                String cityCode = (String) file;
                // The holder's primary slot carries the weather text and its secondary slot the
                // handler whose delegate receives the result.
                DelegateWrapper delegateWrapper = (DelegateWrapper) ((WeatherResultHandler) taggedHolder2.secondary).delegate;
                String weatherInfo = (String) taggedHolder2.primary;
                // Calling getClass() here has no effect beyond throwing a NullPointerException at
                // once when the delegate is null.
                delegateWrapper.getClass();
                Logger.d("WelcomeUtil", "onSuccess: weatherInfo:" + weatherInfo + "cityCode：" + cityCode);
                WelcomeErrorNotifier errorNotifier = new WelcomeErrorNotifier(delegateWrapper);
                // Without an initialised client the request is not sent, and the error notifier
                // reports the failure instead.
                if (WelcomeUtil.awarenessClient == null) {
                    Logger.e("WelcomeUtil", "apiClient is null, cannot make request");
                    errorNotifier.onError("API client not initialized");
                    return;
                } else {
                    IntelligentAccessClient.postWeather(new PowerKitConnection(8, cityCode, weatherInfo), "/aicloud/pks-business/v1/yoyomemory/homepage/getWelcomeMessage", new WelcomeTextCallback(errorNotifier));
                    return;
                }

            case 2:
                AppDatabase appDatabase = (AppDatabase) obj;
                WorkSpaceItemEntity info = (WorkSpaceItemEntity) file;
                WorkspaceItemUpdater imageUrlDao = appDatabase.getDao13();
                // Background work is queued only when no stored item matches the entity's uri or
                // path. A duplicate is skipped silently, and a null path logs a warning and stops.
                if (((WorkSpaceItemDaoImpl) imageUrlDao).findByUriOrPath(info.uri, info.path).isEmpty()) {
                    int itemType = info.item_type;
                    String path = info.path;
                    if (path == null) {
                        Logger4.warn("FileUtils", "appDatabase or path is null.");
                        return;
                    } else {
                        TaskExecutor.getInstance().execute(new BackgroundTask7(itemType, appDatabase, path));
                        return;
                    }
                }
                return;
            case 3:
                return;
            case 4:
                Intent selectTaskPosition = (Intent) file;
                YOYOStartActivity.invokeOnCreateLambda((YOYOStartActivity) obj, selectTaskPosition);
                return;

            case 5:
                Activity activity = (Activity) obj;
                HwTextView hwTextView = (HwTextView) file;
                int i = YoYoMemoryUpgradeActivity.DEFAULT_FLAG;
                // The text is set only while the activity is alive and the view exists, so a late
                // run after the screen closes does nothing.
                if (activity == null || hwTextView == null || activity.isFinishing()) {
                    return;
                }
                hwTextView.setText(StringResources2.rom_upgrade_content_new_no_ai);
                return;
            case 6:
                ImageView imageView = (ImageView) obj;
                Bitmap bitmap = (Bitmap) file;
                // Any Throwable from setImageBitmap, including errors, is logged rather than
                // rethrown, so a bad bitmap cannot crash the runnable's thread.
                try {
                    imageView.setImageBitmap(bitmap);
                    return;
                } catch (Throwable th) {
                    UtilityHub.logWarning("ImageLoader", "setImageBitmap error " + th);
                    return;
                }
            case 7:
                AIDLCallback.dispatchError((AIDLCallback) obj, (ErrorStatus) file);
                return;

            case 8:
                UpdateDialogListener updateDialogListener = (UpdateDialogListener) obj;
                AppResponseInfo appResponseInfo = (AppResponseInfo) file;
                updateDialogListener.onCall(appResponseInfo);
                return;
            case 9:
                Context context = (Context) obj;
                CallListener callListener = (CallListener) file;
                Context applicationContext = context.getApplicationContext();
                // Early exits: market app not installed reports code 10, and network type 0
                // reports code 4. Both return before any query.
                if (!SmartPopUtil.isAppInstalled("com.hihonor.appmarket")) {
                    UtilityHub.logWarning("UpdateSDKImpl", "app market is not installed");
                    callListener.onCall(new AppResponseInfo(10));
                    return;
                }
                if (CursorUtil.getNetworkType(applicationContext) == 0) {
                    UtilityHub.logWarning("UpdateSDKImpl", "network is not available");
                    callListener.onCall(new AppResponseInfo(4));
                    return;
                }
                int i2 = 0;
                try {
                    // A metadata value of at least 1 enables the provider query. A missing key,
                    // null metadata or any thrown error leaves 0, which goes straight to the HTTP
                    // check.
                    i2 = applicationContext.getPackageManager().getApplicationInfo("com.hihonor.appmarket", PackageManager.GET_META_DATA).metaData.getInt("update_sdk", 0);
                } catch (Throwable th2) {
                    UtilityHub.logAmError("CommonUtils", "getIntData error", th2);
                    i2 = 0;
                }
                if (i2 >= 1.0f) {
                    UtilityHub.logInfo("UpdateSDKImpl", "queryUpdateFromAppMarket");
                    Bundle bundle = null;
                    ContentProviderClient acquireContentProviderClient = null;
                    // The unstable client is closed in finally on every path. Any exception leaves
                    // bundle null, which also falls through to the HTTP check.
                    try {
                        Uri parse = Uri.parse(applicationContext.getString(StringResources.app_market_provider_uri_string));
                        acquireContentProviderClient = applicationContext.getContentResolver().acquireUnstableContentProviderClient(parse);
                        if (acquireContentProviderClient != null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("packageName", applicationContext.getPackageName());
                            bundle2.putString("sdkVersion", String.valueOf(160018303));
                            bundle2.putString("sdkType", "inner");
                            bundle = acquireContentProviderClient.call("queryAppUpdateInfo", "", bundle2);
                        }
                    } catch (Throwable th3) {
                        UtilityHub.logError("UpdateSDKImpl", "queryUpdateFromAppMarket error  " + th3.toString());
                    } finally {
                        if (acquireContentProviderClient != null) acquireContentProviderClient.close();
                    }
                    if (bundle != null) {
                        int resultCode = bundle.getInt("resultCode", -1);
                        String string = bundle.getString("resultMessage");
                        String string2 = bundle.getString("resultData");
                        UtilityHub.logInfo("UpdateSDKImpl", "queryUpdateFromAppMarket, result code=" + resultCode + " message=" + string);
                        // A non-zero code other than 6 clears the cached update info and reports
                        // that code with its message. Code 0 parses resultData into an AppInfo.
                        if (resultCode != 0) {
                            // result code 6 falls back to the detail query below
                            if (resultCode != 6) {
                                AppUtils2.updateInfo = null;
                                callListener.onCall(new AppResponseInfo(resultCode, string));
                                return;
                            }
                        } else {
                            // If parsing fails partway, the fields set so far are kept, and the
                            // partly filled AppInfo is still cached and reported. A patchInfo
                            // object marks downloadType 1 and records the patch size.
                            AppInfo appInfo = new AppInfo();
                            try {
                                JSONObject jSONObject = new JSONObject(string2);
                                appInfo.appName = Entities2.getString("appName", jSONObject);
                                appInfo.pkgName = Entities2.getString("pkgName", jSONObject);
                                appInfo.versionCode = Entities2.getString("versionCode", jSONObject);
                                appInfo.versionName = Entities2.getString("versionName", jSONObject);
                                appInfo.iconAddr = Entities2.getString("iconAddr", jSONObject);
                                appInfo.desc = Entities2.getString("desc", jSONObject);
                                appInfo.setApkSize(Entities2.getLong(jSONObject, "apkSize", 0L));
                                appInfo.forced = Entities2.getString("forced", jSONObject);
                                appInfo.pkgChannel = Entities2.getString("pkgChannel", jSONObject);
                                appInfo.subChannel = Entities2.getString("subChannel", jSONObject);
                                appInfo.warnForIcon = false;
                                appInfo.inAppMarket = true;
                                JSONObject object = Entities2.getObject("patchInfo", jSONObject);
                                if (object != null) {
                                    AppPatchInfo appPatchInfo = new AppPatchInfo();
                                    appInfo.setExtraInfo(appPatchInfo);
                                    appInfo.downloadType = 1;
                                    appPatchInfo.setPatchSize(Entities2.getLong(object, "patchSize", 0L));
                                }
                            } catch (Throwable th4) {
                                UtilityHub.logError("UpdateSDKImpl", "parseAppInfo error " + th4);
                            }
                            AppUtils2.updateInfo = appInfo;
                            AppUtils2.notifyUpdateInfo(appInfo, callListener, "queryUpdateFromAppMarket");
                            return;
                        }
                    } else {
                        UtilityHub.logWarning("UpdateSDKImpl", "query update from app market, bundle is null");
                    }
                }
                // Reached when the provider path was skipped, returned nothing or gave code 6. The
                // local version code is the baseline for the comparison below.
                long parseLongOrZero = FieldElement.parseLongOrZero(FieldElement.getVersionCodeString(FieldElement.getPackageInfo2(context, context.getPackageName())));
                UtilityHub.logInfo("UpdateSDKImpl", "checkUpdateFromAppMarket, " + parseLongOrZero);
                String packageName = applicationContext.getPackageName();
                UtilityHub.logInfo("AppMarketDetailRequest", "request app info " + packageName);
                AppDetailResponse queryAppDetailInfo = null;
                boolean responseHandled = false;
                // execute() blocks until the POST completes, so this case must not run on the main
                // thread.
                try {
                    String requestJson = CommonUtils2.buildUpdateParams(applicationContext, packageName);
                    MediaType mediaType = MediaType.parse("application/json");
                    OkHttpClient networkClient = new OkHttpClient();
                    RequestBody requestBody = RequestBody.create(requestJson, mediaType);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(AppMarketHostConfig.getBaseUrl(applicationContext) + "/distapi/updatersdkapi/v1/detail/base/query");
                    requestBuilder.post(requestBody);
                    RequestHeaderHelper.addHeaders(applicationContext, requestBuilder);
                    Response response = networkClient.newCall(requestBuilder.build()).execute();
                    UtilityHub.logInfo("AppMarketDetailRequest", "code=" + response.code());
                    ResponseBody responseBody = response.body();
                    // A null or empty body leaves responseHandled false and yields a synthetic
                    // error -1 with "response data is null". An exception instead yields -1
                    // carrying the exception text.
                    if (responseBody != null) {
                        String responseString = responseBody.string();
                        if (!TextUtils.isEmpty(responseString)) {
                            queryAppDetailInfo = CommonUtils2.parseAppInfo(applicationContext, responseString);
                            responseHandled = true;
                        }
                    } else {
                        UtilityHub.logInfo("AppMarketDetailRequest", "response body is null");
                    }
                } catch (Throwable th6) {
                    UtilityHub.logError("AppMarketDetailRequest", "execute error " + th6);
                    queryAppDetailInfo = new AppDetailResponse();
                    queryAppDetailInfo.errorCode = String.valueOf(-1);
                    queryAppDetailInfo.errorMessage = th6.toString();
                    responseHandled = true;
                }
                if (!responseHandled) {
                    UtilityHub.logInfo("AppMarketDetailRequest", "response data is null");
                    queryAppDetailInfo = new AppDetailResponse();
                    queryAppDetailInfo.errorCode = String.valueOf(-1);
                    queryAppDetailInfo.errorMessage = "response data is null";
                }
                // Checks run in order: no list, empty list, then an empty version code on the
                // first entry. Only a remote code above the local one is reported as an update.
                // Example: local 120 with remote "125" caches and reports the first entry, while
                // remote "120" falls through to the failure report.
                ArrayList dataList = (ArrayList) queryAppDetailInfo.dataList;
                String checkMessage;
                if (dataList == null) {
                    checkMessage = "appInfoData data is null";
                } else if (dataList.isEmpty()) {
                    checkMessage = "appInfoData data is empty";
                } else {
                    String versionCode = ((ArrayList<AppInfo>) queryAppDetailInfo.dataList).get(0).versionCode;
                    if (TextUtils.isEmpty(versionCode)) {
                        checkMessage = "appInfoData verCode is empty";
                    } else {
                        long parseLongOrZero2 = FieldElement.parseLongOrZero(versionCode);
                        if (parseLongOrZero < parseLongOrZero2) {
                            AppUtils2.updateInfo = ((ArrayList<AppInfo>) queryAppDetailInfo.dataList).get(0);
                            AppUtils2.notifyUpdateInfo(AppUtils2.updateInfo, callListener, "checkUpdateFromAppMarket");
                            return;
                        }
                        checkMessage = MiscUtils2.buildLongSequence(parseLongOrZero2, "newVerCode=", " localVersion=").append(parseLongOrZero).toString();
                    }
                }
                UtilityHub.logInfo("UpdateSDKImpl", checkMessage);
                // Every path that reaches this point clears the cached update info before
                // reporting a failure code.
                AppUtils2.updateInfo = null;
                StringBuilder append = new StringBuilder("checkUpdateFromAppMarket, respondCode:");
                append.append(queryAppDetailInfo.errorCode).append(", msg:").append(queryAppDetailInfo.errorMessage);
                String sb2 = append.toString();
                // i2 is reused as the result code. It is 17 only for respondCode -1 with
                // "InterruptedIOException: timeout" or "SocketTimeoutException" in the message;
                // every other outcome here returns 1.
                if (String.valueOf(-1).equals(queryAppDetailInfo.errorCode) && (sb2.contains("InterruptedIOException: timeout") || sb2.contains("SocketTimeoutException"))) {
                    i2 = 17;
                } else {
                    i2 = 1;
                }
                UtilityHub.logInfo("UpdateSDKImpl", "checkUpdateFromAppMarket, resultCode=" + i2 + " " + sb2);
                callListener.onCall(new AppResponseInfo(i2, sb2));
                return;
            default:
                // The weak reference lets the view be collected while this task waits. A cleared
                // reference only logs, and any Throwable from setImageDrawable is logged rather
                // than rethrown.
                WeakReference weakReference = (WeakReference) obj;
                Drawable drawable = (Drawable) file;
                try {
                    if (weakReference.get() != null) {
                        ((ImageView) weakReference.get()).setImageDrawable(drawable);
                        return;
                    } else {
                        UtilityHub.logError("DialogManager", "image view is null");
                        return;
                    }
                } catch (Throwable th5) {
                    UtilityHub.logError("DialogManager", "setImageDrawable catch error, " + th5);
                    return;
                }
        }
    }
}
