/*
 * Shows a first-use guide as an AlertDialog from an otherwise empty activity, with one pager page
 * per guide type and a checkbox that can add a home-screen shortcut. onCreate reads the
 * start_guide_type extra, builds the adapter and the dialog, fills the pages, shows the dialog,
 * then registers a broadcast receiver and a back callback. Both button handlers may create the
 * shortcut, store the first_show_guide preference, and then either open the tips page or run
 * checkPermissionOrLaunchTips before closing through dismissDialog. Any dismissal of the dialog
 * finishes the activity through the dismiss listener, except in onDestroy, which detaches that
 * listener first.
 */
package com.hihonor.collectcenter.view.userGuidance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.window.OnBackInvokedCallback;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.settings.CollectViewPager;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.floatball.HomeKeyEventBroadCastReceiver;
import com.hihonor.collectcenter.view.fullscreen.FreeFromBackActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.ApkUpgradeDataManager;
import unnamed.AppLists;
import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.CollectionContract;
import unnamed.CommonUtilMethod;
import unnamed.DebugLog;
import unnamed.DialogAdapter;
import unnamed.DimenIds;
import unnamed.DispatchRunnable7;
import unnamed.FieldElement;
import unnamed.FirstUseDialogKeyListener;
import unnamed.FirstUsePageChangeListener;
import unnamed.LayoutIds;
import unnamed.LogHelper;
import unnamed.Logger4;
import unnamed.NotesHtmlUtils;
import unnamed.PendingIntentHolder;
import unnamed.PermissionUtils;
import unnamed.ReportHelper;
import unnamed.ScreenUtils;
import unnamed.ShortCutUtils;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.ViewIds;

public class FirstUseDialogActivity extends BaseActivity {
    private static final String TAG = "FirstUseDialogActivity";

    /**
     * Built lazily in onCreate. Its views list gets one inflated page for each entry of
     * guideTypeList.
     */
    public DialogAdapter mDialogAdapter;

    /**
     * The live dialog. dismissDialog and onDestroy set it to null after closing it, and both test
     * it first, so neither closes it twice.
     */
    public AlertDialog mDialog;

    public AlertDialog.Builder mCustomDialogBuilder;

    public RelativeLayout contentLayout;

    public CollectViewPager mViewPager;

    public HwDotsPageIndicator mDotsView;

    /**
     * Page data shared with the adapter, one guide type per page: 0 for first use and 2 for the
     * rename case, with 1 or 3 added only in debug mode.
     */
    public final ArrayList<Integer> guideTypeList = new ArrayList<>();

    /**
     * Read from the launch intent. It picks the branch in each button handler and the pages to
     * build; any other value builds no pages.
     */
    public int guideType;

    /**
     * Set to this in onCreate; the listeners below pass it wherever a Context or activity is
     * needed.
     */
    public FirstUseDialogActivity activity;

    public HomeKeyEventBroadCastReceiver mHomeKeyEventBroadCastReceiver;

    /**
     * The shortcut checkbox. Tapping its whole row toggles it, and both button handlers read it
     * for the shortcut and for the report.
     */
    public HwCheckBox hwCheckBox;

    /**
     * Holds the dialog's BUTTON_NEGATIVE button, which onCreate wires to mNegativeButtonClick and
     * labels dialog_guide_confirm.
     */
    public Button mPositiveButton;

    /**
     * Holds the dialog's BUTTON_POSITIVE button, which onCreate makes visible, labels learn_more
     * and wires to mPositiveButtonClick.
     */
    public Button mNegativeButton;

    /**
     * Set on every onResume. Both button handlers report the time since then in milliseconds.
     */
    public long resumeTime;

    static final int START_GUIDE_TYPE_FIRST_USE = 0;

    static final int START_GUIDE_TYPE_RENAME_ROM = 1;

    public static final int DEFAULT_GUIDE_TYPE = START_GUIDE_TYPE_FIRST_USE;

    /**
     * Back callback registered on the dialog. It only logs and takes no other action.
     */
    public final OnBackInvokedCallback backCallback = () -> {
        Logger4.info(TAG, "onBackInvoked");
    };

    /**
     * Lets a tap anywhere on the checkbox row flip the checkbox. Nothing happens while hwCheckBox
     * is still null.
     */
    public final View.OnClickListener contentClickListener = v -> {
        if (hwCheckBox != null) {
            hwCheckBox.setChecked(!hwCheckBox.isChecked());
        }
    };

    /**
     * Learn-more handler: ends the gesture worker's pending task, applies the checkbox choice,
     * records the guide as shown, opens the tips page, then closes and finishes. For any other
     * guideType only the reports run.
     */
    public final View.OnClickListener mPositiveButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GestureRequestWorker.getsInstance().handelTaskEndWhileJumpTips();
            switch (guideType) {
                case START_GUIDE_TYPE_FIRST_USE:
                    if (hwCheckBox.isChecked()) {
                        // On the first-use path, the shortcut is created only when none exists
                        // yet.
                        if (!ShortCutUtils.isShortcutExisting(activity)) {
                            ShortCutUtils.createShortCut(activity);
                        }
                    }
                    // Both guide types set the same preference to true.
                    if (guideType == START_GUIDE_TYPE_FIRST_USE) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    } else if (guideType == START_GUIDE_TYPE_RENAME_ROM) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    }
                    NotesHtmlUtils.openTips(activity, "SF-10104442_f063");
                    dismissDialog();
                    Logger4.info(TAG, "mPositiveButtonClick: START_GUIDE_TYPE_FIRST_USE jump tips");
                    break;
                case START_GUIDE_TYPE_RENAME_ROM:
                    // On the rename path the checkbox counts only while its row is visible.
                    // onCreate hides the row when a shortcut already exists, so this branch
                    // creates the shortcut without its own check.
                    if (contentLayout.getVisibility() == View.VISIBLE) {
                        if (hwCheckBox.isChecked()) {
                            ShortCutUtils.createShortCut(activity);
                        }
                    }
                    if (guideType == START_GUIDE_TYPE_FIRST_USE) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    } else if (guideType == START_GUIDE_TYPE_RENAME_ROM) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    }
                    NotesHtmlUtils.openTips(activity, "SF-10104442_f063");
                    dismissDialog();
                    Logger4.info(TAG, "mPositiveButtonClick: START_GUIDE_TYPE_RENAME_ROM jump tips");
                    break;
                default:
                    break;
            }
            // abs keeps the duration non-negative. For example, a resume at 10000 and a click at
            // 13500 give 3500.
            long spendTime = Math.abs(System.currentTimeMillis() - resumeTime);
            // Two reports per click: one names the button (2 here, 1 in the confirm handler), and
            // one gives the checkbox state (10 checked, 11 unchecked).
            ReportHelper.reportFirstTimeStart(2, 2, spendTime);
            ReportHelper.reportFirstTimeStart(2, hwCheckBox.isChecked() ? 10 : 11, spendTime);
        }
    };

    /**
     * Confirm handler. It follows the learn-more handler's steps, but instead of opening tips it
     * runs checkPermissionOrLaunchTips. That either completes the pending action or opens the
     * permission screen.
     */
    public final View.OnClickListener mNegativeButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (guideType) {
                case START_GUIDE_TYPE_FIRST_USE:
                    if (hwCheckBox.isChecked()) {
                        if (!ShortCutUtils.isShortcutExisting(activity)) {
                            ShortCutUtils.createShortCut(activity);
                        }
                    }
                    if (guideType == START_GUIDE_TYPE_FIRST_USE) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    } else if (guideType == START_GUIDE_TYPE_RENAME_ROM) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    }
                    // Runs while this activity is still alive; dismissDialog then finishes it.
                    checkPermissionOrLaunchTips(activity);
                    dismissDialog();
                    Logger4.info(TAG, "mNegativeButtonClick: START_GUIDE_TYPE_FIRST_USE learn more");
                    break;
                case START_GUIDE_TYPE_RENAME_ROM:
                    if (contentLayout.getVisibility() == View.VISIBLE) {
                        if (hwCheckBox.isChecked()) {
                            ShortCutUtils.createShortCut(activity);
                        }
                    }
                    if (guideType == START_GUIDE_TYPE_FIRST_USE) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    } else if (guideType == START_GUIDE_TYPE_RENAME_ROM) {
                        AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                    }
                    checkPermissionOrLaunchTips(FirstUseDialogActivity.this);
                    dismissDialog();
                    Logger4.info(TAG, "mNegativeButtonClick: START_GUIDE_TYPE_RENAME_ROM learn more");
                    break;
                default:
                    break;
            }
            long spendTime = Math.abs(System.currentTimeMillis() - resumeTime);
            ReportHelper.reportFirstTimeStart(2, 1, spendTime);
            ReportHelper.reportFirstTimeStart(2, hwCheckBox.isChecked() ? 10 : 11, spendTime);
        }
    };

    /**
     * Builder-level listener for the negative button. It records the guide as shown and runs the
     * permission check; other button ids fall to default and do nothing.
     */
    public final DialogInterface.OnClickListener mFirstShowALlTipsOnClickListener =
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // 跳转权限页面
                        if (guideType == START_GUIDE_TYPE_FIRST_USE) {
                            AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                        } else if (guideType == START_GUIDE_TYPE_RENAME_ROM) {
                            AppUtils2.putPrefBoolean(activity, "collectcenter", "first_show_guide", true);
                        }
                        checkPermissionOrLaunchTips(FirstUseDialogActivity.this);
                        Logger4.info(TAG, "onClick: mFirstShowALlTipsOnClickListener");
                        break;
                    default:
                        break;
                }
            }
        };

    public FirstUseDialogActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info(TAG, "onCreate");
        activity = this;
        // A missing extra falls back to the first-use guide.
        guideType = AppUtils3.safeGetIntExtra(getIntent(), "start_guide_type", DEFAULT_GUIDE_TYPE);
        View view = LayoutInflater.from(this).inflate(LayoutIds.activity_first_use_dialog, null);
        // Only the negative button is set on the builder; the positive button is made visible and
        // labelled after show().
        mCustomDialogBuilder = new AlertDialog.Builder(activity).setView(view).setNegativeButton(activity.getString(StringResources2.next), mFirstShowALlTipsOnClickListener);
        mCustomDialogBuilder.setOnKeyListener(new FirstUseDialogKeyListener(this));

        mViewPager = view.findViewById(ViewIds.tutorial_anim);
        // The adapter is built once. autoPlay and needInit start true, and needInit is cleared
        // when the pages are filled below.
        if (mDialogAdapter == null) {
            DialogAdapter adapter = new DialogAdapter();
            adapter.views = new ArrayList<>();
            adapter.dataList = new ArrayList<>();
            adapter.animationCache = new HashMap<>();
            adapter.autoPlay = true;
            adapter.needInit = true;
            Logger4.info("FirstUseDialogAdapter", "FirstUseDialogAdapter constructor");
            adapter.activity = this;
            adapter.viewPager = mViewPager;
            mDialogAdapter = adapter;
        }
        // The adapter is set here and set again after its pages are filled further down.
        mViewPager.setAdapter(mDialogAdapter);
        mViewPager.addOnPageChangeListener(new FirstUsePageChangeListener(this));
        contentLayout = view.findViewById(ViewIds.dialog_content_read_rl);
        hwCheckBox = view.findViewById(ViewIds.dialog_content_read_cb);
        // When a shortcut already exists the checkbox row is hidden. The rename branches and
        // onResume both check that visibility.
        if (ShortCutUtils.isShortcutExisting(activity)) {
            contentLayout.setVisibility(View.GONE);
        }
        contentLayout.setOnClickListener(contentClickListener);
        mDotsView = view.findViewById(ViewIds.pager_spots_view);
        mDotsView.setViewPager(mViewPager);
        view.setClickable(false);
        mDialog = mCustomDialogBuilder.create();
        // Taps outside the dialog do not close it.
        mDialog.setCanceledOnTouchOutside(false);
        // The window type is set before show(), so the dialog window is created with it.
        CollectCenterUtils.setAlertWindowType(mDialog);
        mDialog.show();
        // Set after show(); from then on any dismissal finishes the activity through
        // dismissDialog.
        mDialog.setOnDismissListener(this::onDismissDialog);
        // Button handles are available only after show(). The negative button gets the confirm
        // handler and label, the positive one the learn-more handler and label.
        mPositiveButton = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        mNegativeButton = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        mPositiveButton.setOnClickListener(mNegativeButtonClick);
        mNegativeButton.setOnClickListener(mPositiveButtonClick);
        mNegativeButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(StringResources2.dialog_guide_confirm);
        mNegativeButton.setText(StringResources2.learn_more);
        // Page dots show only in debug mode, the only mode that adds a second page.
        if (!CollectionContract.debugMode) {
            mDotsView.setVisibility(View.GONE);
        }
        // Example: first use in a release build gives [0], one page; in debug mode it gives [0,
        // 1], two pages.
        if (guideType == START_GUIDE_TYPE_FIRST_USE) {
            guideTypeList.add(0);
            if (CollectionContract.debugMode) {
                guideTypeList.add(1);
            }
        } else if (guideType == START_GUIDE_TYPE_RENAME_ROM) {
            guideTypeList.add(2);
            if (CollectionContract.debugMode) {
                guideTypeList.add(3);
            }
        } else {
            DebugLog.print(TAG, "nothing to do");
        }
        // Fill the adapter with one page view per guide type
        DialogAdapter dialogAdapter = mDialogAdapter;
        if (guideTypeList != null) {
            dialogAdapter.needInit = false;
            // The adapter holds this same list object, not a copy.
            dialogAdapter.dataList = guideTypeList;
            LogHelper.logListSize(guideTypeList, new StringBuilder("setData list size = "), "FirstUseDialogAdapter");
            ArrayList<View> pageViews = dialogAdapter.views;
            // Old pages are dropped, so filling again does not stack pages.
            if (!pageViews.isEmpty()) {
                pageViews.clear();
            }
            int size = guideTypeList.size();
            for (int index = 0; index < size; index++) {
                FirstUseDialogActivity context = dialogAdapter.activity;
                View pageView;
                // Phones in landscape, neither tablet nor foldable, get the landscape page and ask
                // the pager to remeasure; all other devices get the portrait layout.
                if (CommonUtilMethod.isLandscape(context) && !AppLists.isTablet && !ScreenUtils.isFoldScreen()) {
                    pageView = LayoutInflater.from(context).inflate(LayoutIds.activity_first_use_lottie_view_layout_land, null);
                    dialogAdapter.viewPager.setIsNeedRemeasure(true);
                } else {
                    pageView = LayoutInflater.from(context).inflate(LayoutIds.activity_first_use_lottie_view_layout, null);
                }
                pageViews.add(pageView);
            }
            dialogAdapter.notifyDataSetChanged();
        }
        mViewPager.setAdapter(mDialogAdapter);
        // Keeps every page in memory: the limit is the page count minus one, so 2 pages give 1.
        mViewPager.setOffscreenPageLimit(guideTypeList.size() - 1);
        mViewPager.setCurrentItem(0);
        // Body height comes from a dimension resource and is applied to the dialog after show().
        int dialogBodyHeight = (int) getResources().getDimension(
            DimenIds.custom_guide_dialog_height_high_1);
        AppUtils3.resetDialogHeight(activity, mDialog, dialogBodyHeight);
        mHomeKeyEventBroadCastReceiver = new HomeKeyEventBroadCastReceiver();
        Logger4.info(TAG, "registerHomeKeyEventListener");
        // Only senders holding the signature-or-system permission can deliver these actions to the
        // receiver. RECEIVER_EXPORTED allows broadcasts from outside this app.
        IntentFilter homeDownFilter = new IntentFilter();
        homeDownFilter.addAction("com.qeexo.syswideactions.KNOCK_DOWN");
        homeDownFilter.addAction("com.hihonor.navigationbar.statuschange");
        homeDownFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        registerReceiver(mHomeKeyEventBroadCastReceiver, homeDownFilter, "hihonor.android.permission.HW_SIGNATURE_OR_SYSTEM", null, RECEIVER_EXPORTED);
        // Attaches the back callback to the dialog; dismissDialog removes it again before
        // dismissing.
        FieldElement.registerDialogBackCallback(mDialog, backCallback);
    }

    /**
     * 检查权限是否已授予,并且如果未授予则启动<code>CollectionPermitActivity</code>启动权限授予界面
     *
     * @param activity 当前页面
     * @return 权限是否通过 true 通过 false 不通过
     */
    public static boolean checkPermissionOrLaunchTips(Context activity) {
        // Demo builds treat the flow as open whatever the stored permission says.
        boolean isFlowOpen = CollectCenterUtils.hasCollectCenterPermission(activity);
        if (CommonUtilMethod.isDemoVersion()) {
            isFlowOpen = true;
        }
        boolean hasAllPermission = PermissionUtils.hasAllRequiredPermissions(activity);
        // When both checks pass, a pending intent takes priority and is cleared once dispatched;
        // otherwise a flow started by gesture is resumed.
        if (isFlowOpen && hasAllPermission) {
            if (PendingIntentHolder.getInstance().pendingIntent != null) {
                CommonUtilMethod.dispatchIntent(activity, PendingIntentHolder.getInstance().pendingIntent);
                PendingIntentHolder.getInstance().clear();
            } else if (PendingIntentHolder.getInstance().fromGesture) {
                GestureRequestWorker.getsInstance().handleAfterFirstDialog();
            }
            // The items queued behind a guide (the first collected file) are saved now, as the
            // permit screen saves them once it is passed.
            PendingIntentHolder.getInstance().saveItems(activity);
        } else {
            // The extras tell the permit screen where it was started: extra_start_from_float is
            // false only from FullScreenWindowActivity. FreeFromBackActivity also adds
            // extra_start_float_window.
            Intent intent = new Intent();
            intent.setClass(activity, CollectionPermitActivity.class);
            if (activity instanceof FullScreenWindowActivity) {
                intent.putExtra("extra_start_from_float", false);
            } else {
                intent.putExtra("extra_start_from_float", true);
            }
            if (activity instanceof FreeFromBackActivity) {
                intent.putExtra("extra_start_float_window", true);
            }
            CollectCenterUtils.startActivityInWindowMode(activity, intent);
        }
        // The result shows only the collect-center flag or demo mode. hasAllPermission picks which
        // branch ran but does not change the value returned.
        return isFlowOpen;
    }

    /**
     * Dismiss listener. When the dismissal began in dismissDialog and mDialog is already null, the
     * second pass skips the dialog block and only repeats the finish call.
     */
    private void onDismissDialog(DialogInterface dialog) {
        dismissDialog();
    }

    /**
     * Unregisters the back callback before dismissing and clears mDialog so later calls skip this
     * block. It finishes the activity whether or not a dialog was open.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            FieldElement.unregisterDialogBackCallback(mDialog, backCallback);
            mDialog.dismiss();
            mDialog = null;
        }
        Logger4.info(TAG, "dismissDialog");
        CollectCenterUtils.finishSafely(this, TAG);
    }

    @Override
    public final void onDestroy() {
        // Detach the listener first so that closing the window here does not finish the activity.
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
        // The receiver is unregistered after super.onDestroy and then set to null, so a second
        // pass skips it.
        super.onDestroy();
        if (mHomeKeyEventBroadCastReceiver != null) {
            unregisterReceiver(mHomeKeyEventBroadCastReceiver);
            mHomeKeyEventBroadCastReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        // Taken before super.onResume and reset on every resume, so the reported time covers only
        // the latest foreground period.
        resumeTime = System.currentTimeMillis();
        super.onResume();
        // When the shortcut row is hidden, meaning a shortcut exists, and the stored
        // update_shortcut value is below 1, a background task with code 9 is queued. A stored 0
        // queues it; 1 or more skips it.
        if ((guideType == START_GUIDE_TYPE_FIRST_USE || guideType == START_GUIDE_TYPE_RENAME_ROM)
            && contentLayout.getVisibility() != View.VISIBLE) {
            HashSet itemTypeFilter = ApkUpgradeDataManager.itemTypeFilter;
            int version = AppUtils2.getPrefInt(this, "collectcenter", "update_shortcut");
            if (version < 1) {
                TaskExecutor.getInstance().execute(new DispatchRunnable7(this, 9));
            }
        }
    }
}
