/*
 * Tracks this app's activities through Android lifecycle callbacks in a process-wide singleton
 * that holds three lists. The first holds each started activity until it is destroyed, the second
 * holds activities between start and stop, and the third holds the full-screen classes plus some
 * settings screens shown in split screen. A start adds to the lists and cancels the pending
 * close-back runnable. A stop removes the activity and, when the screen is interactive and
 * switchState is 1, posts that runnable after 250 ms; once no foreground activity remains and the
 * stopped one is not a transition screen, it also shuts down two background worker threads. A
 * resume drives window-mode and daily memory reporting under switchLock, gated by appSwitch.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.view.NotSupportPromptActivity;
import com.hihonor.collectcenter.settings.AboutActivity;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.view.capsulewindow.view.CapsuleProcessActivity;
import com.hihonor.collectcenter.view.common.YOYOStartActivity;
import com.hihonor.collectcenter.view.fullscreen.FreeFromBackActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.RecycleActivity;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;
import com.hihonor.collectcenter.view.main.AppLockTransitionActivity;
import com.hihonor.collectcenter.view.main.AppStoreTransitionActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;
import com.hihonor.collectcenter.view.main.YoyoStartSettingActivity;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.collectcenter.view.preview.TextOriginalPreviewActivity;
import com.hihonor.collectcenter.view.userGuidance.GuidePageActivity;
import com.hihonor.collectcenter.xframe.ui.guidelines.GuidelinesWebPageActivity;
import com.hihonor.collectcenter.xframe.ui.guidelines.UsageGuidelinesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile ActivityLifecycleListener instance;
    public static final Object instanceLock = new Object();
    /**
     * Guards appSwitch, so disableAppSwitch cannot clear the flag halfway through the checks in
     * onActivityResumed.
     */
    public static final Object switchLock = new Object();
    public static final ArrayList ignoredPackages;
    /**
     * Matched with List.contains on activity.getClass(), which is an exact class match, so
     * subclasses of these activities are not treated as full-screen.
     */
    public static final List fullScreenActivityClasses;
    /**
     * Stopping an activity of exactly one of these classes returns before the worker shutdown at
     * the end of onActivityStopped, so passing through a transition screen leaves background work
     * running.
     */
    public static final List transitionActivityClasses;
    /**
     * Task id of the last FullScreenWindowActivity paused while in multi-window mode, written in
     * onActivityPaused.
     */
    public int floatWindowTaskId;
    public boolean popMenuPanelDisplayed = false;
    public boolean needCloseBackActivity = false;
    /**
     * Wall-clock time of the latest onActivityStarted. Zero means no start since the last stop,
     * and the next stop then reports a duration of 0.
     */
    public long lastStartTime = 0;
    /**
     * Full-screen activities from onActivityStarted plus the settings screens started in split
     * screen. When a stop leaves this list empty, switchState is reset to 0.
     */
    public final ArrayList trackedActivities = new ArrayList();
    /**
     * Holds every activity from onActivityStarted until onActivityDestroyed, so it also keeps
     * stopped but still alive activities. finishFreeFromBackActivity and the
     * FirstUseDialogActivity branch of onActivityResumed search it.
     */
    public final ArrayList startedActivities = new ArrayList();
    /**
     * Added on start and removed on stop, so an empty list means no activity of this app is
     * currently started.
     */
    public final ArrayList foregroundActivities = new ArrayList();
    public final MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper(), 0);
    /**
     * Registered with the system activity notifier under the key "appSwitch" when the instance is
     * constructed.
     */
    public final AppSwitchNotifier activitySwitchListener;
    /**
     * onActivityStopped posts the close-back runnable only while this is 1, and resets it to 0
     * whenever trackedActivities becomes empty.
     */
    public int switchState = 0;
    /**
     * While false, onActivityResumed skips both the window-mode and memory reporting and the
     * MagicKeyCollectActivity finishing, and only logs.
     */
    public boolean appSwitch = true;
    /**
     * Display width in pixels of a FullScreenWindowActivity or SearchActivity, last seen while in
     * freeform mode.
     */
    public int recordWidth = 0;
    public String activeName;
    /**
     * Simple class name of the last paused activity. Because pause of the old screen comes before
     * resume of the new one, onActivityResumed uses it to skip reporting when the same screen type
     * follows itself.
     */
    public String lastActivityName;
    /**
     * Posted on the main handler 250 ms after a qualifying stop, and removed when any activity
     * starts or when a non-FreeFromBackActivity is destroyed, so a quick move to another screen of
     * the app cancels it.
     */
    public final DispatchRunnable7 closeBackRunnable = new DispatchRunnable7(this, 2);

    static {
        // The package list is a mutable ArrayList filled once here, while the two class lists
        // below come from Arrays.asList and so have a fixed size.
        ArrayList arrayList = new ArrayList();
        ignoredPackages = arrayList;
        arrayList.add("com.android.permissioncontroller");
        arrayList.add("com.hihonor.hndockbar");
        arrayList.add("com.hihonor.hnmagicportal");
        fullScreenActivityClasses = Arrays.asList(FullScreenWindowActivity.class, SearchActivity.class, RecycleActivity.class, GuidelinesWebPageActivity.class, UsageGuidelinesActivity.class, PreviewActivity.class, PreviewOriginImageActivity.class, GuidePageActivity.class, EditActivity.class, TextOriginalPreviewActivity.class);
        transitionActivityClasses = Arrays.asList(CapsuleProcessActivity.class, AppStoreTransitionActivity.class, AppLockTransitionActivity.class, FakeMainViewActivity.class, NotSupportPromptActivity.class, YOYOStartActivity.class, YoyoStartSettingActivity.class, MagicKeyCollectActivity.class);
    }

    /**
     * Each construction registers one more notifier with the system, so creating instances only
     * through getInstance keeps it to a single registration.
     */
    public ActivityLifecycleListener() {
        AppSwitchNotifier hwActivityNotifier = new AppSwitchNotifier(this);
        this.activitySwitchListener = hwActivityNotifier;
        ActivityManagerEx.registerHwActivityNotifier(hwActivityNotifier, "appSwitch");
    }

    /**
     * Works on the singleton rather than on a caller's instance. The loop does not stop at the
     * first match, so the last FreeFromBackActivity in startedActivities is the one finished; if
     * there is none, nothing happens.
     */
    public static void finishFreeFromBackActivity() {
        Activity activity = null;
        ArrayList arrayList = getInstance().startedActivities;
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i) instanceof FreeFromBackActivity) {
                    activity = (Activity) arrayList.get(i);
                }
            }
        }
        if (activity != null) {
            Logger4.info("ActivityLifecycleListener", "onActivityStopped finish FreeFromBackActivity");
            CollectCenterUtils.finishSafely(activity, "ActivityLifecycleListener");
        }
    }

    /**
     * Double-checked locking: the unlocked read keeps the common path cheap, and the second check
     * under instanceLock stops two threads from each building an instance.
     */
    public static ActivityLifecycleListener getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ActivityLifecycleListener();
                }
            }
        }
        return instance;
    }

    /**
     * The first foreground activity serves only as a Context for the ActivityManager. Every task
     * listed by getAppTasks is then finished and removed, not just the foreground ones. An empty
     * list returns early because no Context is available.
     */
    public final void closeAllForegroundActivities() {
        ArrayList arrayList = this.foregroundActivities;
        if (arrayList.isEmpty()) {
            Logger4.info("ActivityLifecycleListener", "closeAllForegroundActivities is not process.");
            return;
        }
        Activity activity = (Activity) arrayList.get(0);
        ActivityManager activityManager = (ActivityManager) activity.getApplicationContext().getSystemService("activity");
        String name = PreviewActivity.class.getName();
        for (ActivityManager.AppTask appTask : activityManager.getAppTasks()) {
            if (appTask != null) {
                // On large screens, a task whose top activity name starts with PreviewActivity's
                // class name is excluded from recents before removal, so it does not stay behind
                // there. The prefix match also covers nested classes such as
                // PreviewActivity$Inner.
                if (ScreenUtils.isLargeScreen(activity) && appTask.getTaskInfo() != null && appTask.getTaskInfo().topActivity != null && appTask.getTaskInfo().topActivity.getClassName().startsWith(name)) {
                    appTask.setExcludeFromRecents(true);
                }
                appTask.finishAndRemoveTask();
            }
        }
    }

    public final boolean hasForegroundActivities() {
        return !this.foregroundActivities.isEmpty();
    }

    public final void setPopMenuPanelDisplayed(boolean displayed) {
        Logger4.debug("ActivityLifecycleListener", "setIsPopMenuPanelDisPlay = " + displayed);
        this.popMenuPanelDisplayed = displayed;
    }

    /**
     * Called on both resume and stop. Only a FullScreenWindowActivity or SearchActivity in
     * freeform mode updates recordWidth, and a null or finishing activity leaves the old value in
     * place.
     */
    public final void setRecordWidth(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            Logger4.debug("ActivityLifecycleListener", "setRecordWidth failed, activity isFinishing.");
            return;
        }
        if (CollectCenterUtils.isFreeformMode(activity) && ((activity instanceof FullScreenWindowActivity) || (activity instanceof SearchActivity))) {
            int i = activity.getResources().getDisplayMetrics().widthPixels;
            this.recordWidth = i;
        }
    }

    public final void disableAppSwitch() {
        synchronized (switchLock) {
            this.appSwitch = false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Logger4.info("ActivityLifecycleListener", "onActivityDestroyed: " + activity.getLocalClassName());
        // Destroying any activity other than FreeFromBackActivity cancels a pending close-back
        // run. Removing the activity from startedActivities stops the listener from holding a
        // destroyed activity.
        boolean popMenuPanelDisplayed = activity instanceof FreeFromBackActivity;
        if (!popMenuPanelDisplayed) {
            this.mainHandler.removeCallbacks(this.closeBackRunnable);
        }
        this.startedActivities.remove(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // Runs before the next activity's resume, which lets onActivityResumed compare against the
        // screen being left.
        this.lastActivityName = activity.getClass().getSimpleName();
        if (activity.isInMultiWindowMode() && activity instanceof FullScreenWindowActivity) {
            this.floatWindowTaskId = activity.getTaskId();
            StringBuilder builder = new StringBuilder("last float window taskId: ");
            CollectPreferenceLogger.appendAndLog("ActivityLifecycleListener", this.floatWindowTaskId, builder);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Logger4.info("ActivityLifecycleListener", "onActivityResumed: " + activity.getLocalClassName());
        synchronized (switchLock) {
            // Compares simple class names as strings, so a class of that name in any package
            // matches. Example: pausing one FullScreenWindowActivity and resuming another leaves
            // lastActivityName equal to it, and the report is skipped.
            if (this.appSwitch && "FullScreenWindowActivity".equals(activity.getClass().getSimpleName())
                    && !"FullScreenWindowActivity".equals(this.lastActivityName)) {
                // Passes window mode 2 in multi-window mode and 0 otherwise.
                if (activity.isInMultiWindowMode()) {
                    WindowModeReporter.setWindowMode(2);
                } else {
                    WindowModeReporter.setWindowMode(0);
                }
                DataReportUtils memoryReporter = DataReportUtils.getInstance();
                // day number in the local time zone
                long today = (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 86400000L;
                // Once-per-day gate. Example: with a raw offset of 28,800,000 ms, a time of 19,000
                // × 86,400,000 + 20,000,000 ms gives day 19,000. If the stored day is 18,999, the
                // first resume passes true and stores 19,000, and later resumes that day pass
                // false. The raw offset ignores daylight saving.
                if (AppUtils2.getPrefLong(CollectCenterApplication.baseInstance, "collectcenter", "lastTimeReportMainPageMemoryAndSetSize") < today) {
                    memoryReporter.scheduleReport(6000L, true);
                    AppUtils2.putPrefLong(CollectCenterApplication.baseInstance, "collectcenter", "lastTimeReportMainPageMemoryAndSetSize", today);
                } else {
                    memoryReporter.scheduleReport(6000L, false);
                }
            } else if (this.appSwitch && "FirstUseDialogActivity".equals(activity.getClass().getSimpleName())
                    && !"FirstUseDialogActivity".equals(this.lastActivityName)) {
                try {
                    ArrayList arrayList = this.startedActivities;
                    if (arrayList != null && !arrayList.isEmpty()) {
                        for (int i = arrayList.size() - 1; i >= 0; i--) {
                            Activity startedActivity = (Activity) arrayList.get(i);
                            if (startedActivity != null
                                    && "MagicKeyCollectActivity".equals(startedActivity.getClass().getSimpleName())) {
                                Logger4.info("ActivityLifecycleListener",
                                        "Finish MagicKeyCollectActivity when FirstUseDialogActivity resumed.");
                                CollectCenterUtils.finishSafely(startedActivity, "ActivityLifecycleListener");
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger4.debug("ActivityLifecycleListener", "finish MagicKeyCollectActivity failed: " + e.getMessage());
                }
            } else {
                Logger4.info("ActivityLifecycleListener",
                        "mAppSwitch:" + this.appSwitch + ", activity.getClass().getSimpleName():"
                        + activity.getClass().getSimpleName());
            }
        }
        // Runs outside switchLock for every resumed activity, whichever branch above was taken.
        setRecordWidth(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Logger4.info("ActivityLifecycleListener", "onActivityStarted: " + activity.getLocalClassName());
        // Read by onActivityStopped to compute how long the activity was shown.
        this.lastStartTime = System.currentTimeMillis();
        ArrayList arrayList = this.startedActivities;
        if (!arrayList.contains(activity)) {
            arrayList.add(activity);
        }
        List list = fullScreenActivityClasses;
        if (list.contains(activity.getClass())) {
            ArrayList arrayList2 = this.trackedActivities;
            if (!arrayList2.contains(activity)) {
                arrayList2.add(activity);
            }
        }
        // Settings screens are tracked only while in split screen, so while one of them is started
        // beside another app, trackedActivities stays non-empty and a stop elsewhere does not
        // reset switchState.
        if (((activity instanceof CollectCenterSettingForSettings) || (activity instanceof CollectScenesSettings) || (activity instanceof AboutActivity)) && CollectCenterUtils.isInSplitScreen(activity) && !this.trackedActivities.contains(activity)) {
            this.trackedActivities.add(activity);
        }
        if (list.contains(activity.getClass())) {
            WindowStateManager.getInstance().setStatus(102);
        }
        ArrayList arrayList3 = this.foregroundActivities;
        if (!arrayList3.contains(activity)) {
            arrayList3.add(activity);
        }
        // A start cancels the close-back run posted by an earlier stop, so moving between this
        // app's screens within 250 ms never triggers it.
        this.mainHandler.removeCallbacks(this.closeBackRunnable);
        CollectCenterUtils.tryFinishActivity(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        StringBuilder stringBuilder;
        Logger4.info("ActivityLifecycleListener", "onActivityStopped " + activity.getLocalClassName());
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a start at 1000 and a stop at 4500 report "3500". The value and the class name
        // go to TaskExecutor off the main thread, and lastStartTime is then cleared, so a second
        // stop without a start reports "0".
        String string = String.valueOf(this.lastStartTime == 0L ? 0L : currentTimeMillis - this.lastStartTime);
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        String localClassName = activity.getLocalClassName();
        taskExecutor.execute(new ActionRunnable2(localClassName, string));
        this.lastStartTime = 0L;
        // Width is recorded before the activity is dropped from the lists.
        setRecordWidth(activity);
        this.trackedActivities.remove(activity);
        this.foregroundActivities.remove(activity);
        // Defaults to interactive when the service is not a PowerManager. When the screen is off,
        // the close-back and pop-menu handling below is skipped entirely.
        Object systemService = activity.getSystemService("power");
        boolean interactive = true;
        if (systemService instanceof PowerManager) {
            interactive = ((PowerManager) systemService).isInteractive();
        }
        if (interactive && this.switchState == 1) {
            if (!this.needCloseBackActivity && (activity instanceof FullScreenWindowActivity)) {
                Logger4.info("ActivityLifecycleListener", "onActivityStopped 2 setNeedCloseBackActivity true");
            }
            // A stopping FreeFromBackActivity never schedules the close-back run for itself.
            if (!(activity instanceof FreeFromBackActivity)) {
                this.mainHandler.postDelayed(this.closeBackRunnable, 250L);
            }
            stringBuilder = new StringBuilder("isPopMenuPanelDisPlay = ").append(this.popMenuPanelDisplayed).append(", activity = ");
            boolean isFullScreenWindow = activity instanceof FullScreenWindowActivity;
            CollectPreferenceLogger.appendAndLog("ActivityLifecycleListener", stringBuilder, isFullScreenWindow);
            // When the pop menu panel was shown as the full-screen window stops, the
            // FreeFromBackActivity is finished. The flag is cleared on both paths, so the next
            // stop starts from false.
            if (this.popMenuPanelDisplayed && isFullScreenWindow) {
                Logger4.info("ActivityLifecycleListener", "onActivityStopped finish FreeFromBackActivity start");
                setPopMenuPanelDisplayed(false);
                finishFreeFromBackActivity();
            }
            setPopMenuPanelDisplayed(false);
        }
        // Runs whether or not the screen is interactive, so emptying trackedActivities always
        // clears switchState.
        if (this.trackedActivities.isEmpty()) {
            this.switchState = 0;
        }
        if (transitionActivityClasses.contains(activity.getClass())) {
            return;
        }
        // When the last foreground activity stops, both managers clear their queues, drop pending
        // handler messages and quit their threads with quitSafely, so no queued work runs
        // afterwards. The thread and handler references are then set to null.
        if (this.foregroundActivities.isEmpty()) {
            WakeLockManager summaryDataManager = WakeLockManager.getInstance();
            // The manager's own monitor is taken before its inner lock object, and both are held
            // for the whole shutdown.
            synchronized (summaryDataManager) {
                Logger4.info("SummaryDataManager", "Stopping summary generation and quitting handler thread");
                synchronized (summaryDataManager.lock) {
                    summaryDataManager.isProcessing = false;
                    summaryDataManager.pendingItems.clear();
                    if (summaryDataManager.handler != null) {
                        summaryDataManager.handler.removeCallbacksAndMessages(null);
                    }
                    if (summaryDataManager.workerThread != null) {
                        summaryDataManager.workerThread.quitSafely();
                        summaryDataManager.workerThread = null;
                    }
                    summaryDataManager.handler = null;
                }
            }
            LabelAndSetTaskManager labelAndSetTaskManager = LabelAndSetTaskManager.getInstance();
            synchronized (labelAndSetTaskManager) {
                Logger4.info("LabelAndSetTaskManager", "Stopping label and set task handler thread");
                labelAndSetTaskManager.labelTaskQueued = false;
                labelAndSetTaskManager.labelTaskQueue.clear();
                labelAndSetTaskManager.setTaskQueue.clear();
                if (labelAndSetTaskManager.handler != null) {
                    labelAndSetTaskManager.handler.removeCallbacksAndMessages(null);
                }
                if (labelAndSetTaskManager.handlerThread != null) {
                    labelAndSetTaskManager.handlerThread.quitSafely();
                    labelAndSetTaskManager.handlerThread = null;
                }
                labelAndSetTaskManager.handler = null;
            }
        }
    }
}
