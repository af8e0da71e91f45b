/*
 * Bound service whose binder stub lets callers holding the extract permission trigger a collect,
 * request content extraction, release shared files or read the rule version. The stub's
 * triggerCollect and the static startCollectFromAi both lead into startCollect. startCollect reads
 * collect_type and the event type from the Bundle, takes a bitmap from an image file or a fresh
 * screenshot, and stops if that bitmap has secure layers. It then hands the bitmap, the Bundle and
 * a new ContentExtractTaskBean to the ContentRequestManager singleton, which requestContent also
 * calls directly. The static paths reach the application through
 * CollectCenterApplication.baseInstance.
 */
package com.hihonor.collectcenter.gesturecollect.contentextract;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.android.graphics.BitmapEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.animation.TextRegionDetector;
import com.hihonor.collectcenter.gesturecollect.config.CollectConfigManager;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import unnamed.CapsuleNotificationManager;
import unnamed.CollectCenterUtils;
import unnamed.ContentExtractStubBase;
import unnamed.ContentRequestCallback;
import unnamed.FileUtils2;
import unnamed.FileUtils3;
import unnamed.Logger;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.ResultCallbackInterface;
import unnamed.SettingsWrapper;
import unnamed.StringResources2;
import unnamed.SystemUtils;

/**
 * The lifecycle overrides add nothing but logging; all real work runs in the stub and the static
 * helpers.
 */
public class ContentExtractServices extends Service {
    private static final String TAG = "contentExtractServices";
    /**
     * Prefix that startCollect strips from the package name when the Bundle's is_cancel is 1, e.g.
     * CANCEL_com.example.app becomes com.example.app.
     */
    public static final String CANCEL_TAG="CANCEL_";
    /**
     * One stub per service instance; onBind returns this same object to every client.
     */
    private final ContentExtractStubBase stub = new IContentExtractStub(this);

    public ContentExtractServices() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info(TAG, "onBind");
        return stub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info(TAG, "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Binder implementation; each entry point does its own permission check because that check
     * reads the identity of the current binder caller.
     */
    public static class IContentExtractStub extends ContentExtractStubBase {


        /**
         * Weak so the stub does not keep the service alive; release needs the live service and
         * silently does nothing once it has been collected.
         */
        WeakReference<ContentExtractServices> servicesWeakReference;

        public IContentExtractStub(ContentExtractServices contentExtractService) {
            // Registers this object under the interface descriptor so an in-process
            // queryLocalInterface gets it directly instead of a proxy.
            attachInterface(this, "com.hihonor.contentextract.IContentExtract");
            servicesWeakReference = new WeakReference<>(contentExtractService);
        }

        /**
         * 触发收藏
         *
         * @param packageName            包名
         * @param className              当前界面ActivityName
         * @param externalContentUri     当前界面uri
         * @param args                   当前事件包含的内容
         * @param triggerCollectCallback 收藏结果回调
         */
        @Override
        public void triggerCollect(String packageName, String className, Uri externalContentUri, Bundle args, ResultCallbackInterface triggerCollectCallback) {
            // Both null checks return without replying, so the caller gets no result at all in
            // these cases.
            if (triggerCollectCallback == null) {
                Logger.warn(TAG, "triggerCollect error, triggerCollectCallback is null.");
                return;
            }

            if (args == null) {
                Logger.warn(TAG, "triggerCollect error, bundle is null.");
                return;
            }

            MessageFormats.logInfoPair("triggerCollect packageName is ", packageName, TAG);

            // checkCallingPermission tests the binder caller, not this app; a denial is reported
            // as PERMISSION_DENIED_ERROR (-1) with a null payload.
            if (!checkContentReqPermission(CollectCenterApplication.baseInstance,
                    ContentRequestConst.CONTENT_EXTRACT_PERMISSION)) {
                Logger.warn(TAG, "triggerCollect error, contentExtract permission denied.");
                try {
                    triggerCollectCallback.onResult(ContentRequestConst.PERMISSION_DENIED_ERROR, null);
                } catch (RemoteException e) {
                    Logger.error(TAG, "triggerCollect contentExtract permission denied RemoteException.");
                }
                return;
            }

            startCollect(packageName, className, args, triggerCollectCallback, null);

        }

        /**
         * 内容请求
         *
         * @param args                   当前事件包含的内容
         * @param contentRequestCallback 收藏结果回调
         */
        @Override
        public void requestContent(Bundle args, ContentRequestCallback contentRequestCallback) throws RemoteException {
            Logger.info(TAG, "requestContent");

            // A null callback cannot be answered, so unlike the later checks this one returns
            // silently.
            if (contentRequestCallback == null) {
                Logger.warn(TAG, "requestContent, contentRequestCallback or bundle is null");
                return;
            }

            if (!ContentExtractServices.checkContentReqPermission(CollectCenterApplication.baseInstance, ContentRequestConst.CONTENT_EXTRACT_PERMISSION)) {
                try {
                    contentRequestCallback.onResult(ContentRequestConst.PERMISSION_DENIED_ERROR, null);
                    Logger.info(TAG, "requestContent contentExtract permission denied error.");
                } catch (RemoteException e) {
                    Logger.error(TAG, "requestContent contentExtract permission denied RemoteException.");
                }
                return;
            }

            // The missing-Bundle reply, VERSION_BUNDLE_ERROR (-3), comes only after the permission
            // check, so an unpermitted caller gets -1 even without a Bundle.
            if (args == null) {
                try {
                    contentRequestCallback.onResult(ContentRequestConst.VERSION_BUNDLE_ERROR, null);
                    Logger.info(TAG, "requestContent contentExtract third param error.");
                } catch (RemoteException e) {
                    Logger.error(TAG, "requestContent contentExtract third param error RemoteException.");
                }
                return;
            }

            String version = args.getString("ruleVersion");
            Logger.info(TAG, "requestContent version: " + version
                    + "KEY_RULE_VERSION : " + ContentRequestConst.KEY_RULE_VERSION);

            // The version must be exactly four dot-separated digit groups; empty or e.g. 1.0.0
            // gets VERSION_MISMATCH_ERROR (-2). This onResult sits outside a try, so a
            // RemoteException here propagates out of the method.
            if (TextUtils.isEmpty(version) || !ContentExtractServices.isValidVersion(version)) {
                contentRequestCallback.onResult(ContentRequestConst.VERSION_MISMATCH_ERROR, null);
                Logger.error(TAG, "requestContent version not match.");
                return;
            }

            int versionResult = ContentExtractServices.compareVersions(ContentRequestConst.KEY_RULE_VERSION, version);
            if (versionResult < 0) {
                Logger.info(TAG, "requestContent version higher than local.");
            } else if (versionResult > 0) {
                Logger.info(TAG, "requestContent version lower than local.");
            } else {
                Logger.info(TAG, "requestContent version match.");
            }

            ContentRequestManager contentRequestManager = ContentRequestManager.getInstance();
            ContentExtractTaskBean contentExtractTaskBean = new ContentExtractTaskBean();
            contentExtractTaskBean.setContentRequestCallback(contentRequestCallback);
            // Content-extract tasks carry no bitmap and reply through the contentRequestCallback
            // set on the bean.
            contentRequestManager.startExtract(ContentRequestType.CONTENT_EXTRACT, null, args, contentExtractTaskBean);
            int contentExtractTimes = 0;
            // 101 tags this report as a content request; trigger collects report 100 instead.
            ReportHelper.reportStartCollectCenter(101, contentExtractTimes);
        }

        /**
         * 数据删除处理
         *
         * @param args 当前事件包含的内容
         */
        @Override
        public void release(Bundle args) {
            Logger.info(TAG, "release");
            if (args == null) {
                Logger.error(TAG, "bundle == null");
                return;
            }
            if (!checkContentReqPermission(CollectCenterApplication.baseInstance, ContentRequestConst.CONTENT_EXTRACT_PERMISSION)) {
                Logger.error(TAG, "caller doesn't have permission");
                return;
            }
            // uriList holds URIs whose read grants to fromPackage are revoked below; taskId
            // together with fromPackage names the extraction task to release.
            List<String> cachePathList = args.getStringArrayList("uriList");
            String packageName = args.getString("fromPackage");
            String taskId = args.getString("taskId");
            ContentExtractServices service = null;
            // The live service is needed both to revoke URI grants and to locate the cache dir, so
            // nothing is released once it is gone.
            if (servicesWeakReference != null) {
                service = servicesWeakReference.get();
                if (service == null) return;
            } else {
                return;
            }
            // The task is released only when both ids are present; the URI cleanup below runs
            // either way.
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(packageName)) {
                ContentRequestManager.getInstance().releaseExtract(packageName, taskId);
            }

            // With a null or empty list the method returns here, so the cache directory is deleted
            // only when at least one URI was supplied.
            if (cachePathList == null || cachePathList.isEmpty()) return;
            for (String cachePath : cachePathList) {
                if (TextUtils.isEmpty(cachePath)) {
                    continue;
                }
                try {
                    // Each revoke is caught on its own so one bad URI does not stop the remaining
                    // revokes or the cache deletion.
                    service.revokeUriPermission(packageName, Uri.parse(cachePath), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    Logger.error(TAG, "handleRevokeUriPermission error.");
                }
            }
            ContentExtractServices finalService = service;
            // Revoking first means the caller loses read access before the files under the cache
            // dir are removed.
            FileUtils2.deleteRecursively(finalService.getCacheDir().getPath());
        }

        @Override
        public String getVersion() {
            // Same string requestContent compares each caller's ruleVersion against.
            return ContentRequestConst.KEY_RULE_VERSION;
        }
    }

    /**
     * Returns true and shows the privacy prompt when the bitmap contains secure layers; a null
     * bitmap returns false, so callers carry on with no image.
     */
    public static boolean checkAndBlockIfSecure(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        if (BitmapEx.isContainsSecureLayers(bitmap)) {
            Logger.info("SecureLayerGuard", "current activity contain secure layers, return");
            CollectCenterUtils.showNotSupportPrompt(context, context.getString(StringResources2.privacy_page_not_allowed_toast));
            return true;
        }
        return false;
    }

    private static boolean checkContentReqPermission(Context context, String permission) {
        if (context == null) {
            Logger.error(TAG, "checkContentReqPermission failed, context is null.");
            return false;
        }
        // Outside an incoming binder call checkCallingPermission always reports denied, so this
        // only gives a real answer inside the stub methods.
        return context.checkCallingPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Dispatches on "collect_type", which defaults to MANUAL_COLLECT (0). MAGIC_KEY_COLLECT is
     * acted on only outside the hidden space, for the main user, and AUTO_COLLECT always is. Every
     * other case is only logged.
     */
    private static void startCollect(String packageName, String className, Bundle args, ResultCallbackInterface triggerCollectCallback, Intent intent) {
        CollectCenterApplication context = CollectCenterApplication.baseInstance;
        if (args == null) {
            return;
        }
        // is_cancel defaults to 0, and its value is copied into is_cancel_auto_collect for the
        // extraction stage whether or not it is 1.
        int cancel = args.getInt("is_cancel", 0);
        if (cancel == 1 && !TextUtils.isEmpty(packageName) && (packageName.startsWith(CANCEL_TAG))) {
            packageName = packageName.substring(CANCEL_TAG.length());
        }

        args.putInt("is_cancel_auto_collect", cancel);

        int eventType = args.getInt("ai_key_event_type", 0);

        int collectType = args.getInt("collect_type", ContentRequestConst.CollectType.MANUAL_COLLECT);
        // Magic-key collect inside the hidden space does not match here or the AUTO_COLLECT
        // branch, so it ends in the final log.
        if (collectType == ContentRequestConst.CollectType.MAGIC_KEY_COLLECT && CollectCenterUtils.isNotInHiddenSpace(context)) {
            // Type 1 reads a bitmap from image_path, type 2 starts the task with no bitmap
            // (startCollectFromAi adds audio_path and RmsPointList for it), and any other type
            // takes a fresh screenshot.
            if (eventType == 1) {
                String filePath = args.getString("image_path");
                Optional<Bitmap> bitmap = Optional.ofNullable(BitmapFactory.decodeFile(filePath));
                Bitmap imageBitmap = null;
                if (TextUtils.isEmpty(filePath)) {
                    imageBitmap = bitmap.orElse(null);
                } else {
                    // The first pass fills only outWidth and outHeight; the second decodes with
                    // inSampleSize 4, so each side shrinks fourfold, e.g. 4000x3000 becomes
                    // 1000x750, one sixteenth of the pixels.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    options.inSampleSize = 4;
                    options.inJustDecodeBounds = false;
                    imageBitmap = BitmapFactory.decodeFile(filePath, options);
                }
                // Checked before detection or any UI so a secure page reaches neither the detector
                // nor the extraction task.
                if (checkAndBlockIfSecure(context, imageBitmap)) {
                    return;
                }
                // Text detection, the analysing capsule and the extraction task all start from the
                // same downsampled bitmap.
                TextRegionDetector.getInstance().startDetect(CollectCenterApplication.baseInstance, imageBitmap);
                CapsuleNotificationManager capsuleNotificationManager = CapsuleNotificationManager.getInstance();
                capsuleNotificationManager.showAnalyzingCapsule();
                startContentExtractTask(args, packageName, className, imageBitmap, triggerCollectCallback);
            } else if (eventType == 2) {
                startContentExtractTask(args, packageName, className, null, triggerCollectCallback);
            } else {
                // The screenshot path plays the light animation over the captured image before the
                // task starts.
                Bitmap screenshot = FileUtils3.getScreenshot(context);
                if (checkAndBlockIfSecure(context, screenshot)) {
                    return;
                }
                TextRegionDetector.getInstance().startDetect(CollectCenterApplication.baseInstance, screenshot);
                LightAnimationManager lightAnimationManager = LightAnimationManager.getInstance();
                lightAnimationManager.startAnimation(screenshot, true);

                startContentExtractTask(args, packageName, className, screenshot, triggerCollectCallback);
            }
        } else if (collectType == ContentRequestConst.CollectType.AUTO_COLLECT) {
            // The screenshot and its secure-layer check come before startAutoCollect consults any
            // switch.
            Bitmap autoCollectImg = FileUtils3.getScreenshot(context);
            if (checkAndBlockIfSecure(context, autoCollectImg)) {
                return;
            }
            startAutoCollect(packageName, className, args, triggerCollectCallback, autoCollectImg);
        } else {
            MessageFormats.logInfoInt(collectType, "triggerCollect, collectType is ", TAG);
        }
    }

    public static void startCollectFromAi(Intent intent) {
        // Event type 0 is refused while the keyguard is locked; any other type goes on regardless.
        int eventType = intent.getIntExtra("ai_key_event_type", 0);
        Logger.info(TAG, "startCollectFromAi");
        if (SystemUtils.isKeyguardLocked(CollectCenterApplication.baseInstance) && eventType == 0) {
            Logger.info(TAG, "startCollectFromAi error，isDeviceLocked");
            return;
        }
        // A fresh Bundle marked MAGIC_KEY_COLLECT is built from the intent extras, since
        // startCollect reads everything from the Bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("collect_type", ContentRequestConst.CollectType.MAGIC_KEY_COLLECT);
        bundle.putInt("ai_key_event_type", eventType);
        if (intent.getIntExtra("ai_key_event_type", 0) == 2) {
            bundle.putString("audio_path", intent.getStringExtra("audio_path"));
            ArrayList<Parcelable> PointList = intent.getParcelableArrayListExtra("RmsPointList");
            // A missing point list is replaced by an empty one so later readers get a non-null
            // list.
            bundle.putParcelableArrayList("RmsPointList", PointList == null ? new ArrayList<>() : PointList);
        }

        // image_path is copied for every event type, though only type 1 reads it in startCollect.
        bundle.putString("image_path", intent.getStringExtra("image_path"));

        Pair<String, String> activityInfo = getFocusAndVisibleActivity();
        if (activityInfo == null) {
            Logger.error(TAG, "startCollectFromAi, getFocusAndVisibleActivity is null.");
            return;
        }
        // No result callback is passed, so the task bean built further on has a null
        // triggerCollectCallback.
        startCollect(activityInfo.first, activityInfo.second, bundle, null, intent);
    }

    private static void startAutoCollect(String packageName, String className, Bundle args, ResultCallbackInterface triggerCollectCallback, Bitmap bitmap) {
        Context context = CollectCenterApplication.baseInstance;
        Set<String> autoCollectAppNames = CollectConfigManager.getInstance().getAutoCollectAppNames();

        ContentResolver cr = context.getContentResolver();
        boolean autoCollectSwitch = false;
        boolean appSwitch = false;
        // The global switch counts as on when the setting is absent, since the default is 1.
        if (SettingsWrapper.getInt(cr, "collect_key_auto_collect_switch", 1) == 1) {
            autoCollectSwitch = true;
        }
        // The per-app switch lives in the auto_collect_apps preferences keyed by package name and
        // also defaults to on; a null package leaves it off.
        if (packageName != null) {
            SharedPreferences shPref = context.getSharedPreferences("auto_collect_apps", Context.MODE_PRIVATE);
            if (shPref.getInt(packageName, 1) == 1) {
                appSwitch = true;
            }
        }

        // Gates run in order: global switch, then membership in the configured app set, then the
        // per-app switch; failing any one only logs and returns.
        if (!autoCollectSwitch) {
            Logger.info(TAG, "triggerCollect, auto collect switch off.");
            return;
        }

        if (autoCollectAppNames == null || autoCollectAppNames.isEmpty() || !autoCollectAppNames.contains(packageName)) {
            Logger.info(TAG, "triggerCollect, app not exist.");
            return;
        }

        if (!appSwitch) {
            Logger.info(TAG, "triggerCollect, app switch off.");
            return;
        }
        startContentExtractTask(args, packageName, className, bitmap, triggerCollectCallback);
    }

    private static void startContentExtractTask(Bundle args, String packageName, String className, Bitmap bitmap, ResultCallbackInterface triggerCollectCallback) {
        if (args == null) {
            return;
        }
        // This is the same collect_type startCollect dispatched on, so the bean records whether
        // the task came from a manual, auto or magic-key collect.
        int collectType = args.getInt("collect_type", ContentRequestConst.CollectType.MANUAL_COLLECT);
        ContentRequestManager contentRequestManager = ContentRequestManager.getInstance();
        ContentExtractTaskBean contentExtractTaskBean = new ContentExtractTaskBean();
        contentExtractTaskBean.setTriggerCollectCallback(triggerCollectCallback);
        contentExtractTaskBean.setTriggerCollectType(collectType);
        // Writes the target package and activity into the caller's Bundle, which the manager then
        // receives as args.
        args.putString("packagename", packageName);
        args.putString("activityname", className);
        contentRequestManager.startExtract(ContentRequestType.TRIGGER_COLLECT, bitmap, args, contentExtractTaskBean);
        int triggerCollectTimes = 0;
        ReportHelper.reportStartCollectCenter(100, triggerCollectTimes);
    }

    private static boolean isValidVersion(String version) {
        return version.matches("^\\d+\\.\\d+\\.\\d+\\.\\d+$");
    }

    // 比较版本号
    private static int compareVersions(String ver1, String ver2) {
        // Missing trailing parts count as zero, so 1.0 equals 1.0.0.0. BigInteger avoids overflow
        // on long numeric parts but throws on non-digit parts, which isValidVersion keeps out of
        // the caller's string.
        String[] v1 = ver1.split("\\.");
        String[] v2 = ver2.split("\\.");

        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            BigInteger p1 = i < v1.length ? new BigInteger(v1[i]) : BigInteger.ZERO;
            BigInteger p2 = i < v2.length ? new BigInteger(v2[i]) : BigInteger.ZERO;
            if (p1.compareTo(p2) < 0) {
                return -1;  // ver1 < ver2
            } else if (p1.compareTo(p2) > 0) {
                return 1;  // ver1 > ver2
            }
        }
        return 0;  // ver1 == ver2
    }

    public static Pair<String, String> getFocusAndVisibleActivity() {
        // Returns the package name and activity class name of the last resumed activity, or null
        // when none is reported, in which case startCollectFromAi aborts.
        ActivityInfo lastResumedActivity = ActivityManagerEx.getLastResumedActivity();
        if (lastResumedActivity != null) {
            Logger.info(TAG, "getFocusAndVisibleActivity, " + lastResumedActivity.packageName + "#" + lastResumedActivity.name);
            return new Pair<>(lastResumedActivity.packageName, lastResumedActivity.name);
        }
        return null;
    }
}
