/*
 * Foreground service that shows the collection capsule when started, and serves two kinds of bound
 * clients. onStartCommand goes to the foreground and skips the work when ScreenManager is not
 * enabled or the trans gate switch is on. Otherwise it calls showCapsule. On each of these paths
 * it schedules stopSelf two seconds later through StopSelfHandler. onBind gives the dock-bar and
 * magic-portal packages a Messenger over TransGateHandler, and gives any other caller the gesture
 * collection binder. TransGateHandler accepts messages only from those packages' uids and hides or
 * restores the side bar through SmallWindowManager. hiddenByOpenDoor is the flag shared by
 * dealTransGateClosed and applyHideState.
 */
package com.hihonor.collectcenter.view.floatball;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.android.pc.HwPCManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.animation.TextRegionDetector;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentExtractTaskBean;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestManager;
import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.fullscreen.FreeFromBackActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.ActivityLifecycleListener;
import unnamed.AppInfoUtils;
import unnamed.AppUtils3;
import unnamed.ByteUtils;
import unnamed.GestureCollectionCallback;
import unnamed.CollectCenterUtils;
import unnamed.DatabaseMaintenanceTask;
import unnamed.FileUtils3;
import unnamed.GestureCollectionStub;
import unnamed.Logger4;
import unnamed.ReportHelper;
import unnamed.ScreenManager;
import unnamed.ShortCutUtils;
import unnamed.SmallWindowManager;
import unnamed.StringResources2;
import unnamed.ToastUtils2;

public class FloatBallService extends Service {
    public static final String TAG = "FloatBallService: ";

    public static final int DEFAULT_FLAG = 0;

    /**
     * Message.what codes sent by the trans gate packages; any other value goes to Handler's
     * default handling.
     */
    private static final int MSG_TRANS_GATE_NO_OPEN = 0;

    private static final int MSG_TRANS_GATE_OPEN = 1;

    private static final int MSG_TRANS_GATE_NOT_SUPPORT = -1;

    /**
     * Built on the service's main thread. Any message it receives stops the service, so the
     * message contents do not matter.
     */
    public final StopSelfHandler stopHandler = new StopSelfHandler();

    public final GestureCollectionBinder gestureBinder = new GestureCollectionBinder();

    /**
     * Wall-clock time of the last capsule request that passed the 500 ms throttle. It starts at 0,
     * so the first request passes.
     */
    public long lastShowTime;

    /**
     * Set to true when trans gate handling removes the window or reports no support;
     * applyHideState acts only while it is true.
     */
    public boolean hiddenByOpenDoor;

    public class StopSelfHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FloatBallService.this.stopSelf();
        }
    }

    public class GestureCollectionBinder extends GestureCollectionStub {
        private GestureCollectionBinder() {
            // Attaching under this descriptor makes queryLocalInterface with that name return this
            // object inside the process.
            attachInterface(this, "com.hihonor.android.app.IGestureCollectionService");
        }

        @Override
        public void onCollectionInvoked(Bitmap bitmap, Bundle bundle,
                                        GestureCollectionCallback callback) {
            Logger4.debug(TAG, "onCollectionInvoked");
            Context context = CollectCenterApplication.instance.getApplicationContext();
            // Text-region detection starts on the passed bitmap before the display check, so it
            // runs even when the collection is then refused.
            TextRegionDetector.getInstance().startDetect(context, bitmap);

            // Extraction gets this freshly taken screenshot, not the bitmap passed in by the
            // caller.
            Bitmap screenshot = FileUtils3.getScreenshot(context);
            // On the fold main display the request is refused: a toast is shown, the caller's
            // callback is still notified, and report code 12 is sent with the package and activity
            // from the bundle (empty strings when the bundle is null).
            if (ScreenManager.isVerticalFoldMainDisplay()) {
                Logger4.info(TAG, "is VerticalFold Devices And MainDisplay Mode,return");
                ToastUtils2.showToast(StringResources2.toast_not_support_for_external_screen);
                String packageName = "";
                String className = "";
                if (bundle != null) {
                    packageName = bundle.getString("packagename");
                    className = bundle.getString("activityname");
                }
                // A RemoteException is only logged, so the report below still runs.
                try {
                    if (callback != null) {
                        callback.onCollectionFinished();
                    }
                } catch (RemoteException e) {
                    Logger4.info(TAG, "onCollectionInvoked,call back catch RemoteException");
                }
                ReportHelper.reportFingerSlide(12, packageName, className);
                return;
            }
            ContentExtractTaskBean bean = new ContentExtractTaskBean();
            // The callback goes to the extraction inside the bean; on this path the method never
            // calls onCollectionFinished itself.
            bean.setGestureCollectionCallback(callback);
            ContentRequestManager.getInstance()
                    .startExtract(ContentRequestType.GESTURE_COLLECT, screenshot, bundle, bean);
            ReportHelper.reportStartCollectCenter(19, 0);

            if (AppInfoUtils.isDemoVersion() && !ShortCutUtils.isShortcutExisting(context)) {
                FreeFromBackActivity.startForShortcut();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger4.debug(TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // Runs on every start, before any of the checks below.
        startForeground(1, ByteUtils.createNotification(this, null));
        if (!ScreenManager.getInstance().isEnabled) {
            Logger4.debug(TAG, "Screen is unlock, do not process");
            // stopSelf() without a start id stops the service even if another start arrived during
            // the two seconds, and each start queues its own stop.
            stopHandler.sendMessageDelayed(Message.obtain(), 1000 * 2);
            // Every path returns START_NOT_STICKY, so a killed process is not restarted without a
            // new start request.
            return START_NOT_STICKY;
        }

        // 魔术栏开关打开时，不显示胶囊
        if (isTransGateOn(this)) {
            stopHandler.sendMessageDelayed(Message.obtain(), 1000 * 2);
            return START_NOT_STICKY;
        }

        // showCapsule checks the switch again and adds its own throttle and caller checks.
        showCapsule(intent);
        ReportHelper.reportStartCollectCenter(0, 0);
        stopHandler.sendMessageDelayed(Message.obtain(), 1000 * 2);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger4.debug(TAG, "onBind.");
        if (intent == null) {
            return null;
        }
        // A non-empty intent identifier is used as the caller package; otherwise the first package
        // of the calling uid is used, or an empty string.
        String packageName = intent.getIdentifier();
        if (TextUtils.isEmpty(packageName)) {
            int callerUid = Binder.getCallingUid();
            PackageManager packageManager = getPackageManager();
            String[] packages = packageManager != null ? packageManager.getPackagesForUid(callerUid) : null;
            if (packages != null && packages.length != 0) {
                packageName = packages[0];
            } else {
                packageName = "";
            }
        }

        Logger4.debug(TAG, "onBind, package:" + packageName);

        // Only the package decides which binder is returned. TransGateHandler checks each
        // message's sendingUid again on its own.
        if ("com.hihonor.hndockbar".equals(packageName) || "com.hihonor.hnmagicportal".equals(packageName)) {
            Logger4.debug(TAG, "onBind from trans gate.");
            // Each such bind gets a new Messenger. Its handler is created here on the main thread,
            // so messages are handled there.
            Messenger messenger = new Messenger(new TransGateHandler(this));
            return messenger.getBinder();
        }

        Logger4.debug(TAG, "onBind from other.");
        return gestureBinder;
    }

    @Override
    public void onCreate() {
        Logger4.debug(TAG, "onCreate");
        super.onCreate();
    }

    private void showCapsule(Intent intent) {
        Logger4.debug(TAG, "showCapsule");
        if (isTransGateOn(this)) {
            Logger4.debug(TAG, "trans gate switch on, return");
            return;
        }

        long nowTime = System.currentTimeMillis();
        // This is true when more than 500 ms have passed since the last accepted request. Example:
        // requests at 1000 and 1300 ms give a gap of 300, so the second is refused and
        // lastShowTime stays 1000.
        boolean isTooFast = nowTime - lastShowTime > 500;
        if (isTooFast) {
            lastShowTime = nowTime;
        }
        if (!isTooFast) {
            Logger4.debug(TAG, "showCapsule,trigger interval is too small,return");
            return;
        }

        // 自身应用调用，不执行收集动作
        try {
            // A caller_pid equal to this process's pid is dropped, and a missing extra reads as
            // -1, which matches no pid. The throttle time was already updated, so a dropped self
            // call still starts a new 500 ms window.
            if (AppUtils3.safeGetIntExtra(intent, "caller_pid", -1) == Process.myPid()) {
                Logger4.error(TAG, "showCapsule return, isCallerSelf");
                return;
            }
        } catch (BadParcelableException exception) {
            Logger4.info(TAG, "isSelfCall, bad parcelable exception");
        }

        // Either of these two connect-mode bits is enough to suppress the capsule; each is tested
        // on a separate getDeviceConnectMode read.
        if ((HwPCManagerEx.getDeviceConnectMode() & 0x20) != 0) {
            Logger4.debug(TAG, "VIRTUAL_INPUT_DRAG_MODE do not show capsule!");
            return;
        }

        if ((HwPCManagerEx.getDeviceConnectMode() & 0x10) != 0) {
            Logger4.debug(TAG, "ANDROID_ANDROID_DRAG_MODE do not show capsule!");
            return;
        }

        String localVersion = CollectCenterUtils.MAGIC_OS_VERSION;

        final ArrayList<Activity> startsActivities = ActivityLifecycleListener.getInstance().startedActivities;
        // With no started activities the capsule activity is launched directly. Otherwise it is
        // launched only if neither a capsule nor a full-screen window activity is among them.
        if (startsActivities == null || startsActivities.isEmpty()) {
            Intent intentNew = new Intent();
            intentNew.setClass(CollectCenterApplication.instance, CapsuleProcessActivity.class);
            intentNew.putExtra("startBackActivity", true);

            CollectCenterUtils.startCapsuleProcessActivity(CollectCenterApplication.instance, intentNew);
        } else {
            //胶囊已经在显示中，不再显示
            boolean isCapsuleShowing = false;
            for (Activity activity : startsActivities) {
                if (activity instanceof CapsuleProcessActivity || activity instanceof FullScreenWindowActivity) {
                    isCapsuleShowing = true;
                    break;
                }
            }
            if (!isCapsuleShowing) {
                Intent intentNew = new Intent();
                intentNew.setClass(CollectCenterApplication.instance, CapsuleProcessActivity.class);
                intentNew.putExtra("startBackActivity", true);
                CollectCenterUtils.startCapsuleProcessActivity(CollectCenterApplication.instance, intentNew);
            }
        }
        // Posted on every path that reaches here, whether or not a capsule was launched.
        new Handler(Looper.getMainLooper()).post(new DatabaseMaintenanceTask(28));
    }

    public static void applyHideState(FloatBallService service, boolean isToEdge) {
        // With isToEdge true, the side bar is shown and animated to the edge; with false, it is
        // shown as on a home-key press.
        if (!service.hiddenByOpenDoor) {
            Logger4.debug(TAG, "mIsHideByOpenDoor = false, return");
            return;
        }
        if (isToEdge) {
            SmallWindowManager manager = SmallWindowManager.INSTANCE;
            if (!manager.isSideBarState()) {
                // keepBarShown is set only when the bar is not already in side-bar state.
                manager.keepBarShown = true;
            }
            manager.onDragShowSideBar();
            manager.animateSideBarToEdge();
        } else {
            SmallWindowManager.INSTANCE.showSideBarOnHomeKey();
        }
    }

    public static class TransGateHandler extends Handler {
        public final WeakReference<FloatBallService> serviceRef;

        public TransGateHandler(FloatBallService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the service be collected; messages arriving after that are
            // dropped.
            FloatBallService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // The package check in onBind is not enough on its own, so each message's sender uid
            // must map to one of the two packages.
            if (!isTransGateUid(service, msg.sendingUid)) {
                Logger4.debug(TAG, "TransGate message from other, ignore");
                return;
            }
            switch (msg.what) {
                case MSG_TRANS_GATE_NO_OPEN:
                    Logger4.debug(TAG, "TransGate State is close");
                    // The side bar is restored only if an earlier message set hiddenByOpenDoor.
                    applyHideState(service, false);
                    return;
                case MSG_TRANS_GATE_OPEN:
                    Logger4.debug(TAG, "TransGate State is open");
                    // The flag is cleared first. dealTransGateClosed sets it back to true only if
                    // a float or side-bar window existed and was removed; if none existed, it
                    // stays false.
                    service.hiddenByOpenDoor = false;
                    dealTransGateClosed(service);
                    return;
                case MSG_TRANS_GATE_NOT_SUPPORT:
                    Logger4.debug(TAG, "TransGate State is close cause not support");
                    // The flag is set, auto-hide is turned off and the trans gate scene is marked
                    // before the side bar is shown at the edge.
                    service.hiddenByOpenDoor = true;
                    SmallWindowManager manager = SmallWindowManager.INSTANCE;
                    manager.autoHideEnabled = false;
                    manager.isTransGateScene = true;
                    applyHideState(service, true);
                    return;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    private static boolean isTransGateUid(Context context, int uid) {
        PackageManager packageManager = context.getPackageManager();
        String[] packages = packageManager != null ? packageManager.getPackagesForUid(uid) : null;
        // An unknown uid yields null and false. For a shared uid, one matching package among
        // several is enough.
        if (packages == null) {
            return false;
        }
        for (String pkg : packages) {
            if ("com.hihonor.hndockbar".equals(pkg) || "com.hihonor.hnmagicportal".equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    public static void dealTransGateClosed(FloatBallService service) {
        SmallWindowManager collectWindowView = SmallWindowManager.INSTANCE;
        // With no float or side-bar window there is nothing to remove, and the flag is left as it
        // was.
        if (!collectWindowView.isFloatState() && !collectWindowView.isSideBarState()) {
            Logger4.debug(TAG, "removeCollectWin ignore reason no view, return");
            return;
        }
        service.hiddenByOpenDoor = true;
        collectWindowView.removeRootView(false);
    }

    /**
     * Whether the float ball service of this app is running, so the ball may cover the screen.
     */
    public static boolean isShowing(Context context) {
        android.app.ActivityManager manager = context.getSystemService(android.app.ActivityManager.class);
        if (manager == null) {
            return false;
        }
        // Matches by fully qualified class name; the Integer.MAX_VALUE limit asks for every
        // running service the call returns.
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FloatBallService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTransGateOn(Context context) {
        if (context == null) {
            return false;
        }
        boolean isSupportTransGate = true;
        try {
            // The cloud value defaults to true, and a RuntimeException keeps the local true. So
            // only an explicit false turns the feature off.
            isSupportTransGate = HwCfgFilePolicy.getCloudCfgBoolValue("/magicgate/", "magicgate_is_support", true);
        } catch (RuntimeException e) {
            Logger4.error(TAG, "error in getTransGateState");
        }
        if (!isSupportTransGate) {
            Logger4.debug(TAG, "Not support trans gate feature.");
            return false;
        }
        // Only the value 1 counts as on; a missing setting reads as -1, which counts as off.
        return Settings.System.getInt(context.getContentResolver(), "transgate_switch", -1) == 1;
    }
}
