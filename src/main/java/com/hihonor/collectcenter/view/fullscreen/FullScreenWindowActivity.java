/*
 * Runs the main full-screen list screen and decides on each launch whether it should stay open at
 * all. onCreate leaves early when permissions are missing or the window is in freeform mode. It
 * hands off to the guide page when that is still pending. Otherwise it builds the list UI, queues
 * background tasks and routes sync failures through a handler on its own thread. Each lifecycle
 * step re-runs checkPrivateStateNeeded: when that returns true, the list body stays hidden and a
 * FullScreenTask with code 2 is queued, and when it returns false, onResume calls handleOnResume.
 * The static weak reference set in onCreate lets animateToFloatWindow shrink the live instance
 * into the float-window bounds.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.device.ProfileDeviceManager;
import com.hihonor.collectcenter.device.SyncFailedManager;
import com.hihonor.collectcenter.device.SyncFailedMsg;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.userGuidance.GuidePageActivity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.intellianalytics.utils.ThreadPoolExecutorUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import unnamed.OnClickDispatcher;
import unnamed.DocTypes;
import unnamed.TaskExecutor;
import unnamed.FullScreenAuthCallback;
import unnamed.LayoutIds;
import unnamed.AppUtils2;
import unnamed.DistributedFilesManagerUtils;
import unnamed.CollectCenterUtils;
import unnamed.LabelAndSetTaskManager;
import unnamed.MemoryCollectUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.EventHandler;
import unnamed.DrawableResourceIds;
import unnamed.ShowListViewModel;
import unnamed.BackgroundTask3;
import unnamed.ConfigStore;
import unnamed.YoyoBinding;
import unnamed.ToastUtils2;
import unnamed.OwnerMessageHandler;
import unnamed.WakeLockManager;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.CollectionContract;
import unnamed.MiscUtils;
import unnamed.MessageFormats;
import unnamed.ReportHelper;
import unnamed.PermissionUtils;
import unnamed.AmsSignManager;
import unnamed.Logger4;
import unnamed.AutoFileCollectHandler;
import unnamed.TaskRunnable3;
import unnamed.CollectToolBarControl;
import unnamed.SmallWindowManager;
import unnamed.MemoryQaUtil;
import unnamed.FieldElement;
import unnamed.SmallWindowUtils;
import unnamed.BackPressHandler;
import unnamed.CollectSettingInfoUtils;
import unnamed.ActionRouter;
import unnamed.ColorRes;
import unnamed.GlLogger;
import unnamed.FilterDialog;
import unnamed.FullScreenTask;
import unnamed.ShowMainListFragment;
import unnamed.ActivityLifecycleListener;
import unnamed.MaintenanceTask;
import unnamed.StaggeredScrollRunnable;
import unnamed.DimenIds;
import unnamed.StatisticsReporter;
import unnamed.MiscUtils2;
import unnamed.ViewRunnable;
import unnamed.FaceVerificationUtils;
import unnamed.WindowTransitionTask;
import unnamed.GuidelinesUtils;
import unnamed.CommonUtilMethod;
import androidx.lifecycle.ViewModelProvider;

public class FullScreenWindowActivity extends BaseMaterialDisplayActivity {
    private static final String TAG = "FullScreenWindowActivity_TAG";
    /**
     * Twelve hours in milliseconds, 12 * 60 * 60 * 1000 = 43,200,000, compared in onCreate against
     * the time since the stored last_check_time.
     */
    private static final long TIME_TWELVE_HOURS = 12 * 60 * 60 * 1000L;
    /**
     * Set to true when a permission request is issued, either in onCreate or in handleOnResume.
     * onPause sets it back to false if permissions are still missing, so the next handleOnResume
     * asks again.
     */
    public boolean hasCheckedPermission = false;
    /**
     * Guard for startAuth, so that only one authentication runs at a time. It is cleared in
     * onNewIntent, onRestart and onStop, which allows a fresh attempt after the activity returns.
     */
    public boolean isAuthing = false;
    /**
     * Set to true whenever the activity comes back through onNewIntent or onRestart.
     */
    public boolean needRefresh = false;
    /**
     * Checked by startAuth before it starts authentication; being volatile, a write made on
     * another thread is seen there.
     */
    public volatile boolean hasCallFinish = false;
    public ShowMainListFragment mainPageFragment;
    public View toolbarContainerView;
    /**
     * Static reference to the live instance, read by animateToFloatWindow. It is weak, so this
     * static field alone does not keep a destroyed activity in memory. It is assigned in onCreate
     * after the permission and freeform exits and cleared in onDestroy.
     */
    public static WeakReference<Activity> sCurrentActivityRef;
    /**
     * Created only on the full onCreate path, on the distributed_error_msg_thread looper;
     * onDestroy drops its pending messages and quits that looper.
     */
    public EventHandler errorMsgHandler = null;
    /**
     * Main-thread handler that handleOnResume uses to post a delayed MaintenanceTask.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered as a back callback with priority 1000000 in handleOnResume and unregistered in
     * onDestroy.
     */
    public final BackPressHandler screenListener = new BackPressHandler(this, 1);
    /**
     * Registered with SyncFailedManager in onCreate after errorMsgHandler exists, and unregistered
     * in onDestroy.
     */
    public final ActionRouter syncFailedListener = new ActionRouter(this, 1);
    public FilterDialog helperTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // Runs before every early return, so it happens on every launch path.
        AmsSignManager.INSTANCE.init(this);

        if (!CollectCenterUtils.isDesktopMode(this)) {
            CollectCenterUtils.setExcludeFromRecents(this, PreviewActivity.class.getName(), true);
        }

        // Resets the stored list view option to 0 on every creation.
        AppUtils2.putIntIfChanged(this, "show_list_view_option", 0);

        // 没有权限时请求权限并结束当前页面
        if (!PermissionUtils.hasPermissions(this)) {
            // Marks the request as issued before finishing, so that handleOnResume does not start
            // a second request.
            hasCheckedPermission = true;
            PermissionUtils.requestPermissions(this);
            CollectCenterUtils.finishSafely(this, TAG);
            return;
        }

        // In freeform mode the content opens as a float window instead. This entry is excluded
        // from recents and finished, so no full-screen task is left behind.
        if (CollectCenterUtils.isFreeformMode(this)) {
            SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
            smallWindowManager.openFloatWindow(CollectCenterApplication.instance, false, null);
            CollectCenterUtils.setExcludeFromRecents(this, FullScreenWindowActivity.class.getName(), true);
            CollectCenterUtils.finishSafely(this, TAG);
            return;
        }

        // Stored only after the two early exits; the guide path below still finishes this
        // instance.
        sCurrentActivityRef = new WeakReference<>(this);
        Logger4.info(TAG, "handleOnCreate");

        CollectCenterApplication.instance.startAppType(1);
        // 检查是否需要展示导向页
        boolean needShowGuide;
        // The guide is needed only when it is not disabled, at least one of the three feature
        // flags is true, and guide_page_key (default true) is still set. For example, if none of
        // the three features is present, the guide is skipped whatever the preference says.
        if (!CommonUtilMethod.isGuideDisabled()) {
            // The flags are written to static fields on GuidePageActivity, so the guide can read
            // which pages to show.
            GuidePageActivity.showPage2 = CollectSettingInfoUtils.hasMetaData(this, "com.hihonor.awareness",
                    "com.hihonor.awareness.fence.auto_collect.version");
            GuidePageActivity.showPage3 = MemoryCollectUtils.isCollectionMemoryMerge();
            // The chained assignment stores the smart-set flag both in showPage4 and in the local
            // used in the test.
            boolean supportCollection = GuidePageActivity.showPage4 = CollectionContract.isSupportSmartSet();
            if (GuidePageActivity.showPage2 || GuidePageActivity.showPage3 || supportCollection) {
                needShowGuide = AppUtils2.getPrefBooleanOr(this, "collectcenter", "guide_page_key", true);
            } else {
                needShowGuide = false;
            }
        } else {
            needShowGuide = false;
        }
        // On the guide path, the guide starts and this instance finishes without inflating a
        // layout; the block after this if/else still runs on this path.
        if (needShowGuide) {
            Intent intent = new Intent(this, GuidePageActivity.class);
            CollectCenterUtils.startActivityWithOptions(this, intent, true);
            CollectCenterUtils.finishSafely(this, TAG);
        } else {
            // When the lock check applies, the code 2 task is queued before the layout is
            // inflated; the body is hidden below until handleOnResume makes it visible.
            if (checkPrivateStateNeeded()) {
                TaskExecutor.getInstance().execute(new FullScreenTask(this, 2));
            }
            YoyoBinding.getInstance().sendRequestToYOYOService(null);
            setContentView(LayoutIds.activity_show_list);

            // Evaluated again after setContentView because main_body_view exists only from this
            // point on.
            if (checkPrivateStateNeeded()) {
                findViewById(ViewIds.main_body_view).setVisibility(View.INVISIBLE);
            }
            initToolBar("");
            MemoryQaUtil.setupAskLayout(this, "MemoryMain", getIntent());
            setViewOptionsOnClickListener(new OnClickDispatcher(this, 13));

            // 启动后检查是否需要更新（距离上次检查超过12小时）
            Context context = CollectCenterApplication.instance.getApplicationContext();
            long currentTimeMillis = System.currentTimeMillis();
            MessageFormats.logInfoLong(currentTimeMillis, "currentCheckTime is ", TAG);
            long lastCheckTime = AppUtils2.getPrefLong(context, "check_update", "last_check_time");
            Logger4.info(TAG, "lastCheckTime is " + lastCheckTime);
            // Worked example: a last check 10 hours ago gives 36,000,000 ms, which is not greater
            // than 43,200,000, so the code 0 task is skipped; 13 hours ago gives 46,800,000, so
            // the task is queued.
            if (currentTimeMillis - lastCheckTime > TIME_TWELVE_HOURS) {
                FullScreenTask checkUpdate = new FullScreenTask(this, 0);
                TaskExecutor.getInstance().execute(checkUpdate);
            } else {
                Logger4.info(TAG, "Less than 12 hours since the last update check, skip the check.");
            }

            int color = getColor(ColorRes.custom_collect_main_color);
            getWindow().getDecorView().setBackgroundColor(color);

            // After a recreation, the FragmentManager restores the fragment under its tag. Looking
            // it up first avoids adding a second copy on top of the restored one.
            mainPageFragment = (ShowMainListFragment) getSupportFragmentManager().findFragmentByTag("FRAGMENT_MAIN_PAGE_TAG");
            if (mainPageFragment == null) {
                Logger4.info(TAG, "onCreate fragment is null");
                mainPageFragment = new ShowMainListFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = MiscUtils.createTransaction(fragmentManager, fragmentManager);
                fragmentTransaction.replace(ViewIds.fragment_container_show_list, mainPageFragment, "FRAGMENT_MAIN_PAGE_TAG");
                fragmentTransaction.commit();
            } else {
                Logger4.info(TAG, "onCreate fragment is not null");
            }
            // May start FullScreenFolderActivity at once if the launch intent names a folder.
            updateFragment(getIntent());
            // Lays the window out edge to edge: transparent status bar, anchored top-start, and
            // allowed into the display cutout area.
            if (getWindow() != null && getWindow().getAttributes() != null) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.gravity = Gravity.START | Gravity.TOP;
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                getWindow().setAttributes(lp);
            }
            toolbarContainerView = findViewById(ViewIds.toolbar_container_layout);
            // Insets are applied here and again on each configuration change.
            setupWindowInsets(toolbarContainerView);

            //判断启动方式
            YoyoBinding.getInstance().sendRequestToYOYOService(null);
            Intent intent = getIntent();
            if (intent != null) {
                // A shortcut launch sends two extra reports besides the general start report
                // further below.
                if (AppUtils3.safeGetBooleanExtra(intent, "FROM_SHORTCUT", false)) {
                    ReportHelper.reportStartCollectCenter(24, 0);
                    ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), 17, -1, 0);
                }
                handleMCPStartReport(intent);

                ReportHelper.reportFromYoyo(this, intent);
            }

            CollectCenterApplication application = CollectCenterApplication.instance;
            if (!application.isStartHandled) {
                application.isStartHandled = true;
            }
            // A separate handler thread for sync-failure messages, so their delayed handling runs
            // off the main thread.
            HandlerThread errorMsgHandlerThread = GlLogger.createHandlerThread("distributed_error_msg_thread");
            Looper looper = errorMsgHandlerThread.getLooper();
            errorMsgHandler = new EventHandler(this, looper, 8);
            // onSyncFailed posts to errorMsgHandler, which is created just above.
            SyncFailedManager.getInstance().registerListener(syncFailedListener);
            FullScreenTask clearOldDeviceData = new FullScreenTask(this, 1);
            TaskExecutor.getInstance().execute(clearOldDeviceData);

            // Reports start code 1 for a normal window and 3 in multi-window mode.
            if (!isInMultiWindowMode()) {
                ReportHelper.reportStartCollectCenter(1, 0);
            } else {
                ReportHelper.reportStartCollectCenter(3, 0);
            }

            if (!DistributedFilesManagerUtils.hasDefaultGuideItem()) {
                GuidelinesUtils.insertDefaultGuideItem(this);
            }

            // The AI-edit setup task is queued only while ConfigStore.aiEditSupport is still null.
            if (ConfigStore.aiEditSupport != null) {
                Logger4.error("AiEditParam", "initCloudAIEditAbility mSupport is init");
            } else {
                BackgroundTask3 edit = new BackgroundTask3(0);
                TaskExecutor.getInstance().execute(edit);
            }

            MaintenanceTask getValues = new MaintenanceTask(0);
            TaskExecutor.getInstance().execute(getValues);
        }

        // Reached by the guide path as well as the full path. On the guide path mainPageFragment
        // is still null when passed to checkSign. When isReserved is set, the sign check is
        // skipped and checkPrivateState runs directly.
        if (!CollectCenterApplication.instance.isReserved) {
            FullScreenTask checkCallback = new FullScreenTask(this, 3);
            AmsSignManager.checkSign(this, mainPageFragment, checkCallback);
        } else {
            checkPrivateState();
        }
    }

    // 判断是否从MCP进入并上报
    private void handleMCPStartReport(Intent intent) {
        // Shared by onCreate and onNewIntent; only a true FROM_MCP extra triggers the report with
        // code 31.
        if (intent == null) {
            return;
        }
        boolean isFromMcp = AppUtils3.safeGetBooleanExtra(intent, "FROM_MCP", false);
        MiscUtils2.logBoolean("isFromMcp = ", TAG, isFromMcp);
        if (isFromMcp) {
            ReportHelper.reportStartCollectCenterInternal(31, 0, false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Logger4.info(TAG, "onCreateOptionsMenu");
        if (super.onCreateOptionsMenu(menu)) {
            // The empty-state notice goes through the fragment-scoped ViewModel, and only once
            // mIsCreated is true.
            if (mIsCreated) {
                new ViewModelProvider(mainPageFragment).get(ShowListViewModel.class).notifyEmptyState();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger4.info(TAG, "onNewIntent");

        // The body is hidden before super.onNewIntent, so content is not shown while the lock
        // check is pending.
        if (checkPrivateStateNeeded()) {
            findViewById(ViewIds.main_body_view).setVisibility(View.INVISIBLE);
        }
        // A new intent restarts the auth cycle: clearing isAuthing lets startAuth run again.
        isAuthing = false;
        needRefresh = true;
        if (checkPrivateStateNeeded()) {
            TaskExecutor.getInstance().execute(new FullScreenTask(this, 2));
        }
        super.onNewIntent(intent);
        int color = getColor(ColorRes.custom_collect_main_color);
        getWindow().getDecorView().setBackgroundColor(color);

        // Uses the new intent directly, because getIntent still returns the original one unless
        // setIntent is called.
        updateFragment(intent);

        // 判断是否从MCP进入并上报
        handleMCPStartReport(intent);

        boolean isFromFloat = AppUtils3.safeGetBooleanExtra(intent, "isFromFloatWindow", false);
        // Coming back from the float window rebuilds the device and type filter lists.
        if (isFromFloat) {
            refreshDeviceList();
        }

        ReportHelper.reportFromYoyo(this, intent);
    }

    @Override
    public final void onPause() {
        // Hides the content while paused whenever the lock check applies; it becomes visible again
        // only through handleOnResume.
        if (checkPrivateStateNeeded()) {
            findViewById(ViewIds.main_body_view).setVisibility(View.INVISIBLE);
        }
        super.onPause();
        Logger4.info(TAG, "onPause");
        StatisticsReporter.report(15);
        // Clearing the flag lets handleOnResume issue the permission request again on the next
        // resume.
        if (hasCheckedPermission && !PermissionUtils.hasPermissions(this)) {
            // 权限被拒绝
            hasCheckedPermission = false;
        }
    }

    @Override
    public final void onRestart() {
        Logger4.info(TAG, "onRestart");
        isAuthing = false;
        needRefresh = true;
        // onResume also queues the code 2 task when the check applies, so a restart can queue it
        // twice.
        if (checkPrivateStateNeeded()) {
            TaskExecutor.getInstance().execute(new FullScreenTask(this, 2));
        }
        super.onRestart();
    }

    @Override
    public final void onResume() {
        Logger4.info(TAG, "onResume");
        super.onResume();
        // Exactly one of the two runs: the code 2 task when the lock check applies, or the normal
        // resume work when it does not.
        if (checkPrivateStateNeeded()) {
            TaskExecutor.getInstance().execute(new FullScreenTask(this, 2));
        } else {
            handleOnResume();
        }
        updateMoreButton();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger4.info(TAG, "onSaveInstanceState: ");
        // Saves folder id, name, tab flag and delete-mode flag from the activity-scoped ViewModel;
        // onRestoreInstanceState reads the same keys back.
        ShowListViewModel model = new ViewModelProvider(this).get(ShowListViewModel.class);
        outState.putString("folderId", model.folderId);
        outState.putString("folderName", model.folderName);
        outState.putBoolean("is_auto_collect_tab", model.autoCollectFlag);
        outState.putBoolean("isSelected", model.inDeleteMode);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger4.info(TAG, "onRestoreInstanceState: ");
        String folderId = savedInstanceState.getString("folderId");
        String folderName = savedInstanceState.getString("folderName");
        boolean autoCollectFlag = savedInstanceState.getBoolean("is_auto_collect_tab");
        // The saved isSelected value is written into mIsCreated.
        mIsCreated = savedInstanceState.getBoolean("isSelected");
        // The folder screen is reopened without animation only when both the saved id and the
        // saved name are non-empty.
        if (!TextUtils.isEmpty(folderId) && !TextUtils.isEmpty(folderName)) {
            Intent intent = new Intent();
            intent.putExtra("folder_uuid", folderId);
            intent.putExtra("folder_name", folderName);
            intent.putExtra("with_anim", false);
            intent.putExtra("is_auto_collect_tab", autoCollectFlag);
            intent.setClassName(this, FullScreenFolderActivity.class.getName());
            CollectCenterUtils.startActivitySafely(this, intent, false);
        }

    }

    @Override
    public final void onStart() {
        Logger4.info(TAG, "onStart");
        super.onStart();
    }

    @Override
    public final void onStop() {
        Logger4.info(TAG, "onStop");
        isAuthing = false;
        super.onStop();
    }

    /**
     * Evaluated fresh on each call from the lifecycle methods. It returns true only when
     * appLockEnabled is false, the keyguard is secure and the security switch is on. For example,
     * false/true/true gives true, and any other combination gives false.
     */
    public final boolean checkPrivateStateNeeded() {
        boolean isChecked = FaceVerificationUtils.appLockEnabled;
        boolean isLockScreenSet = FaceVerificationUtils.isKeyguardSecure2(this);
        boolean isAuthSwitchOn = FaceVerificationUtils.isSecuritySwitchOn(this);
        CollectPreferenceLogger.logWithBoolean(
                TAG, new StringBuilder().append("isNeedStartAuth isChecked = ")
                        .append(isChecked)
                        .append(", isLockScreenSet = ")
                        .append(isLockScreenSet)
                        .append(", isAuthSwitchOn = "), isAuthSwitchOn);
        return !isChecked && isLockScreenSet && isAuthSwitchOn;
    }

    /**
     * A non-empty folder_uuid opens FullScreenFolderActivity. Without it, any back-stack entries
     * are popped and the main list may be scrolled to the top.
     */
    private void updateFragment(Intent intent) {
        Logger4.info(TAG, "updateFragment");
        String folderUuid = AppUtils3.safeGetStringExtra(intent, "folder_uuid");
        String folderName = AppUtils3.safeGetStringExtra(intent, "folder_name");
        boolean isAutoCollectTab = AppUtils3.safeGetBooleanExtra(intent, "is_auto_collect_tab", false);
        boolean isScrollToFullWindowTop =
            AppUtils3.safeGetBooleanExtra(intent, "is_scroll_to_full_window_top", false);
        if (!TextUtils.isEmpty(folderUuid)) {
            Intent intent1 = new Intent();
            intent1.putExtra("folder_uuid", folderUuid);
            intent1.putExtra("folder_name", folderName);
            intent1.putExtra("with_anim", false);
            intent1.putExtra("is_auto_collect_tab", isAutoCollectTab);
            intent1.setClassName(this, FullScreenFolderActivity.class.getName());
            CollectCenterUtils.startActivitySafely(this, intent1, false);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            StringBuilder stringBuilder = new StringBuilder("exitFolderFragment: ");
            MessageFormats.logInfoAppended(TAG, fragmentManager.getBackStackEntryCount(), stringBuilder);
            if (fragmentManager.getBackStackEntryCount() > 0) {
                Logger4.info(TAG, "exitFolderFragment: popBackStack");
                // An empty transaction with TRANSIT_NONE is committed just before the pop.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
                transaction.commit();
                fragmentManager.popBackStack();
            }
            MiscUtils2.logBoolean("updateFragment isScrollToFullWindowTop: ", TAG, isScrollToFullWindowTop);
            if (isScrollToFullWindowTop) {
                refreshDeviceList();
                // 主列表滚动回顶部
                ShowMainListFragment fragment = this.mainPageFragment;
                RecyclerView recyclerView = fragment.recyclerView;
                // The scroll is posted only when the list is attached and uses a staggered grid;
                // posting lets it run after pending layout passes.
                if (recyclerView != null && recyclerView.isAttachedToWindow()) {
                    RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                    if (layoutManager instanceof StaggeredGridLayoutManager) {
                        fragment.recyclerView.post(
                                new StaggeredScrollRunnable((StaggeredGridLayoutManager) layoutManager, 1));
                    }
                } else {
                    Logger4.warn("ShowMainListFragment :", "refreshRecyclerViewPos recyclerView state error");
                }
            }
        }
    }

    /**
     * Does nothing when mToolBarControl is null. Otherwise it rebuilds filterItems as the document
     * type entries followed by the current device items. It then collects the selected sets and
     * applies them with setQuickDeleteFilterType.
     */
    public final void refreshDeviceList() {
        CollectToolBarControl toolBar = mToolBarControl;
        if (toolBar != null) {
            ShowListViewModel viewModel = toolBar.collectViewModel;
            ArrayList filterItems = viewModel.filterItems;
            // Because filterItems is cleared here, empty is true and the rebuild branch below is
            // taken on each call.
            filterItems.clear();
            boolean empty = filterItems.isEmpty();
            ArrayList deviceItems = viewModel.deviceItems;
            if (empty || !deviceItems.equals(ProfileDeviceManager.getInstance(
                    CollectCenterApplication.instance.getApplicationContext()).getDeviceItems())) {
                // deviceFilterEntries ends up holding only the type entries, and filterItems holds
                // those entries followed by the devices.
                ArrayList docTypeItems = viewModel.deviceFilterEntries;
                docTypeItems.clear();
                docTypeItems.addAll(DocTypes.createTypeFilterEntries());
                filterItems.clear();
                filterItems.addAll(docTypeItems);
                deviceItems.clear();
                // Called after deviceItems is cleared and before the manager's device items are
                // copied back in.
                ProfileDeviceManager.getInstance(CollectCenterApplication.instance.getApplicationContext())
                        .updateDeviceFilter();
                deviceItems.addAll(ProfileDeviceManager.getInstance(
                        CollectCenterApplication.instance.getApplicationContext()).getDeviceItems());
                filterItems.addAll(deviceItems);
            }
            new ArrayList<>(filterItems);
            HashSet selectedTypes = new HashSet<>();
            HashSet selectedDevices = new HashSet<>();
            // Fills the two sets from the ViewModel's current state; setQuickDeleteFilterType then
            // receives them with type 0.
            viewModel.fillFilterSets(selectedTypes, selectedDevices, new HashSet<>());
            viewModel.setQuickDeleteFilterType(this, 0, selectedTypes, selectedDevices, false);
        }
    }

    private void handSyncFailedMsg(SyncFailedMsg msg) {
        if (msg == null) {
            Logger4.info(TAG, "handSyncFailedMsg null msg");
            return;
        }

        // The toast is shown only while the activity is alive, the message asks for a toast and
        // the resolved text is non-empty.
        if (!isDestroyed() && !isFinishing() && msg.isToast()) {
            String errorMsg = SyncFailedManager.getInstance().getToastMsg(this, msg);
            if (!TextUtils.isEmpty(errorMsg)) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onSyncFailed(SyncFailedMsg msg) {
        Logger4.warn(TAG, "SyncFailedManager onFailed:" + msg);
        // A message is obtained on every call but sent only for toast messages; a null msg sends
        // nothing.
        Message message = errorMsgHandler.obtainMessage(1);
        message.obj = msg;
        boolean isToast = false;

        if (msg != null) {
            isToast = msg.isToast();
        }

        if (isToast) {
            // Removing a pending message first collapses bursts into one toast. For example,
            // failures at 0 s and 1.5 s give a single toast for the second failure at 3.5 s.
            if (errorMsgHandler.hasMessages(1)) {
                errorMsgHandler.removeMessages(1);
            }
            errorMsgHandler.sendMessageDelayed(message, 2000);
        }
    }

    /**
     * Static bridge that lets code outside this class reach the private onSyncFailed.
     */
    public static void postSyncFailed(FullScreenWindowActivity activity, SyncFailedMsg msg) {
        activity.onSyncFailed(msg);
    }

    /**
     * Static bridge to the private handSyncFailedMsg, which shows the toast for a delivered
     * message.
     */
    public static void showSyncFailedMsg(FullScreenWindowActivity activity, SyncFailedMsg msg) {
        activity.handSyncFailedMsg(msg);
    }

    public final void checkPrivateState() {
        Context context = CollectCenterApplication.instance.getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE);
        // A missing private_state value counts as "0", which is treated as the first launch.
        String privateState = sharedPreferences.getString("private_state", "0");
        Logger4.info("DialogActivityUtils", "private_state get value is " + privateState);
        boolean isFirstLaunch = "0".equals(privateState);
        // The result of isSmsDisabled is stored as isSmsEnabled and logged negated. The task runs
        // only when the state is "0" and this call returned false.
        boolean isSmsEnabled = ToastUtils2.isSmsDisabled();
        Logger4.info("DialogActivityUtils", "checkStatus isFirstLaunch=" + isFirstLaunch + ", isSmsEnabled=" + !isSmsEnabled);
        if (isFirstLaunch && !isSmsEnabled) {
            FullScreenTask updatePrivate = new FullScreenTask(this, 5);
            // The code 5 task is wrapped in TaskRunnable3 and submitted to the shared thread pool
            // rather than TaskExecutor.
            ThreadPoolExecutorUtil.getInstance().getThreadPool().submit(new TaskRunnable3(12, this, updatePrivate));
        }
    }

    public static void animateToFloatWindow() {
        Activity activity = null;
        // With no live, unfinished instance, the float window opens directly without animation and
        // the method returns.
        if (sCurrentActivityRef == null) {
            Logger4.info(TAG, "animationToFloatWindow sCurrentActivityRef is null no animation");
            SmallWindowManager.INSTANCE.openFloatWindow(CollectCenterApplication.instance, false, null);
            return;
        } else {
            activity = sCurrentActivityRef.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                Logger4.info(TAG, "animationToFloatWindow activity is close no animation");
                SmallWindowManager.INSTANCE.openFloatWindow(CollectCenterApplication.instance, false, null);
                activity = null;
            }
        }
        if (activity == null) {
            return;
        }
        Logger4.info(TAG, "animationToFloatWindow");
        activity.getWindow().setWindowAnimations(0);

        // The float page rectangle is shrunk by 12 dp on each side, plus custom_dp_2 more on the
        // top and bottom, to give the animation target.
        Rect bounds = SmallWindowManager.INSTANCE.smallPageController.calculatePageRect();
        int leftInset = SmallWindowUtils.getDp12(CollectCenterApplication.instance);
        int rightInset = SmallWindowUtils.getDp12(CollectCenterApplication.instance);
        int topInset = SmallWindowUtils.getDp12(CollectCenterApplication.instance) +
                CollectCenterApplication.instance.getResources().getDimensionPixelSize(DimenIds.custom_dp_2);
        int bottomInset = SmallWindowUtils.getDp12(CollectCenterApplication.instance) +
                CollectCenterApplication.instance.getResources().getDimensionPixelSize(DimenIds.custom_dp_2);
        bounds.inset(leftInset, topInset, rightInset, bottomInset);

        View window = activity.getWindow().getDecorView();
        window.setBackgroundResource(DrawableResourceIds.bg_round_rectangle_fullscreen_tofloat);
        // A pivot at 0,0 anchors scaling at the top-left corner, so translating by dx and dy moves
        // that corner onto the target's left and top.
        window.setPivotX(0f);
        window.setPivotY(0f);
        final float dx = bounds.left - window.getX();
        final float dy = bounds.top - window.getY();

        View rootView = window.findViewById(ViewIds.main_body_view);
        if (rootView == null) {
            // Both views must exist in the decor view; a missing one throws instead of animating.
            throw new RuntimeException("animationToFloatWindow main view error, please check");
        }
        View toolbar = window.findViewById(ViewIds.toolbar_container_layout);
        if (toolbar == null) {
            throw new RuntimeException("animationToFloatWindow toolbar error, please check");
        }

        rootView.animate().alpha(0f).setDuration(150).start();

        // Worked example: bounds of 540x960 over a 1080x1920 window give scaleX and scaleY of 0.5,
        // applied over 300 ms.
        final float scaleX = (float) bounds.width() / (float) window.getWidth();
        final float scaleY = (float) bounds.height() / (float) window.getHeight();
        window.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(dx)
                .translationY(dy)
                .setDuration(300)
                .withEndAction(new WindowTransitionTask(activity, window, rootView, toolbar, 0))
                .start();

        toolbar.setPivotX(0f);
        toolbar.setPivotY(0f);
        // Worked example: a scaleX of 0.5 gives a toolbar scale of 1 / 0.5 / 2 = 1.0. The toolbar
        // fades out in 150 ms, half the duration of the window animation.
        toolbar.animate()
                .scaleX(1f / scaleX / 2f)
                .alpha(0f)
                .setDuration(150)
                .withEndAction(new MaintenanceTask(1))
                .start();
    }

    private void handleOnResume() {
        Logger4.info(TAG, "handleOnResume");

        // Undoes the transforms that animateToFloatWindow leaves on the decor view: visibility,
        // alpha and scale.
        findViewById(ViewIds.main_body_view).setVisibility(View.VISIBLE);
        View decorView = getWindow().getDecorView();
        decorView.setAlpha(1f);
        decorView.setScaleX(1f);
        decorView.setScaleY(1f);

        CollectCenterUtils.setExcludeFromRecents(this, FullScreenWindowActivity.class.getName(), false);
        SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
        // Returning to full screen hides any float window and clears closeFloat.
        if (smallWindowManager.isFloatState()) {
            smallWindowManager.hideAllByUser(false);
        }
        smallWindowManager.hideRootViewIfShowing();
        smallWindowManager.closeFloat = false;

        mainHandler.postDelayed(new MaintenanceTask(2), 500);
        smallWindowManager.setForbidHideFloat(false);

        // Asks for permissions once per resume cycle, until onPause clears the flag.
        if (!hasCheckedPermission) {
            hasCheckedPermission = true;
            PermissionUtils.requestPermissions(this);
        }
        ActivityLifecycleListener.getInstance().switchState = 1;

        if (mToolBarControl != null && mToolBarControl.contentView != null) {
            View more  = mToolBarControl.contentView.findViewById(ViewIds.more);
            // When the more button is not yet attached, a ViewRunnable is posted to it after 100
            // ms.
            if (more.isAttachedToWindow()) {
            } else {
                more.postDelayed(new ViewRunnable(more, 3), 100);
            }
        }

        AutoFileCollectHandler.getInstance().handleCheckAutoFileChange(this);
        FieldElement.registerActivityBackCallback(this, screenListener, 1000000);

        // 启动历史摘要生成任务
        WakeLockManager summaryManager = WakeLockManager.getInstance();
        if (!CollectionContract.isSupportSmartSet()) {
            Logger4.info("SummaryDataManager", "Not Support SmartSet, ignore new request");
        } else {
            // The check and the set of isProcessing happen under one lock, so two resumes cannot
            // both start generation. The worker thread and handler are recreated when missing or
            // dead; message 2 is sent only when a handler exists.
            synchronized (summaryManager.lock) {
                if (summaryManager.isProcessing) {
                    Logger4.info("SummaryDataManager", "Already processing, ignore new request");
                } else {
                    Logger4.info("SummaryDataManager", "startGenHistorySummary call");
                    HandlerThread workerThread = summaryManager.workerThread;
                    if (workerThread == null || !workerThread.isAlive()) {
                        summaryManager.workerThread = new HandlerThread("SummaryDataManager");
                        summaryManager.workerThread.start();
                        summaryManager.handler =
                                new OwnerMessageHandler(summaryManager, summaryManager.workerThread.getLooper(), 1);
                    }
                    if (summaryManager.handler == null) {
                        Logger4.error("SummaryDataManager", "startGenHistorySummary mHandler is null");
                    } else {
                        summaryManager.isProcessing = true;
                        summaryManager.pendingItems.clear();
                        summaryManager.handler.sendEmptyMessage(2);
                    }
                }
            }
        }

        LabelAndSetTaskManager labelAndSetTaskManager = LabelAndSetTaskManager.getInstance();
        // The handler is created lazily before use, because the code below sends to it.
        if (labelAndSetTaskManager.handler == null) {
            labelAndSetTaskManager.initHandler();
        }
        CollectPreferenceLogger.logWithBoolean(
            "LabelAndSetTaskManager",
                new StringBuilder("handleItemSetWhileOpenWindow mIsOpenWindowAddTask: "),
                labelAndSetTaskManager.labelTaskQueued);
        // Message 0 is sent only when no label task is queued yet.
        if (labelAndSetTaskManager.labelTaskQueued) {
            Logger4.info("LabelAndSetTaskManager", "handleItemSetWhileOpenWindow isNeedRetryFailed=false");
        } else {
            Message message = Message.obtain();
            message.what = 0;
            labelAndSetTaskManager.handler.sendMessage(message);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        MessageFormats.logInfoInt(requestCode, "onActivityResult requestCode =", TAG);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger4.info(TAG, "onConfigurationChanged start");
        super.onConfigurationChanged(newConfig);
        ActivityLifecycleListener.getInstance().setRecordWidth(this);
        // Switching into freeform turns this screen into a float window with the bar on the right
        // and finishes it. The insets and report below still run because finish does not return.
        if (CollectCenterUtils.isFreeformMode(this)) {
            // 缩小为悬浮窗，并结束自身
            SmallWindowManager smallWindowManager = SmallWindowManager.INSTANCE;
            smallWindowManager.setBarOnRight(true);
            smallWindowManager.openFloatWindow(this, false, null);
            CollectCenterUtils.setExcludeFromRecents(this, FullScreenWindowActivity.class.getName(), true);
            finish();
        }
        setupWindowInsets(toolbarContainerView);
        StatisticsReporter.report(14);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger4.info(TAG, "onDestroy");
        // Clearing the static reference leaves animateToFloatWindow on its no-animation path.
        if (sCurrentActivityRef != null){
            sCurrentActivityRef.clear();
            sCurrentActivityRef = null;
        }
        SyncFailedManager.getInstance().unregisterListener();
        FieldElement.unregisterActivityBackCallback(this, screenListener);
        if (errorMsgHandler != null) {
            // Pending toast messages are dropped before the looper quits, so none is shown after
            // destroy.
            errorMsgHandler.removeCallbacksAndMessages(null);
            errorMsgHandler.getLooper().quitSafely();
        }
    }

    /**
     * Ignored after finish has been called or while an authentication is running. isAuthing is set
     * before authenticate, so repeated lifecycle calls do not stack prompts.
     */
    public static void startAuth(FullScreenWindowActivity activity) {
        if (activity.hasCallFinish) {
            Logger4.info(TAG, "hasCallFinish");
        } else if (activity.isAuthing) {
            Logger4.info(TAG, "isAuthing");
        } else {
            activity.isAuthing = true;
            Logger4.info(TAG, "startAuth");
            FullScreenAuthCallback callback = new FullScreenAuthCallback(activity);
            FaceVerificationUtils.authenticate(callback, true);
        }
    }

}
