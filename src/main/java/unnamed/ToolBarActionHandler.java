/*
 * Serves three callback roles for a toolbar controller. As a completion action, run clears the
 * controller's pending selection. As a consumer, accept shares a list of selected items through
 * the share-export screen in mode 1; in any other mode, it starts a move from a map-and-list pair.
 * As a popup menu listener, onIndex maps a menu index to a toolbar action: animating to the float
 * window, a toolbar-state click, opening a folder, creating a shortcut, opening settings, starting
 * RecycleActivity, or showing a filter panel. Most of these choices are also reported.
 */
package unnamed;

import android.content.Intent;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.view.fullscreen.FullScreenFolderActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.RecycleActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;

import java.util.HashMap;
import java.util.List;

public final class ToolBarActionHandler implements CompletionAction, ThrowingConsumer, PopupMenuIndexListener {
    public final CollectToolBarControl control;
    /**
     * Selects the branch in run and accept; onIndex ignores it and switches on the menu index
     * instead.
     */
    public final int mode;

    public ToolBarActionHandler(CollectToolBarControl collectToolBarControl, int mode) {
        this.mode = mode;
        this.control = collectToolBarControl;
    }

    @Override
    public void run() {
        // Every branch clears pendingSelection, so the mode does not change what run does.
        switch (this.mode) {
            case 0:
                this.control.pendingSelection = null;
                return;
            case 2:
                this.control.pendingSelection = null;
                return;
            default:
                this.control.pendingSelection = null;
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 1:
                // Mode 1 expects a List. Its size is logged before the list is handed to
                // FileShareExportManager.
                List list2 = (List) obj;
                FragmentActivity fragmentActivity2 = this.control.activity;
                // Without an activity nothing is shared and only an error is logged.
                if (fragmentActivity2 == null) {
                    Logger4.error("ShowListToolBarControl", "shareSelect context error");
                } else {
                    Logger4.info("ShowListToolBarControl", "shareSelect: " + list2.size());
                    FileShareExportManager.getInstance().initShareExportInfo(list2);
                    ActivityLifecycleListener.getInstance().disableAppSwitch();
                    // ShareExportActivity is not started directly; its intent is passed to
                    // FakeMainViewActivity.startFakeMainView.
                    FakeMainViewActivity.startFakeMainView(fragmentActivity2, new Intent(fragmentActivity2, ShareExportActivity.class));
                }
                break;
            default:
                // Any other mode expects a Pair with a HashMap first and a List second; other
                // types fail these casts with ClassCastException.
                Pair pair = (Pair) obj;
                MenuActions menuActions = this.control;
                // getClass() only null-checks the controller; the move itself is a static call
                // that receives the controller's activity.
                menuActions.getClass();
                HashMap map = (HashMap) pair.first;
                List list3 = (List) pair.second;
                CollectToolBarControl.startMoveSelect(menuActions.activity, map, list3);
                break;
        }
    }

    @Override
    public void onIndex(int index) {
        CollectToolBarControl collectToolBarControl = this.control;
        FragmentActivity activity = collectToolBarControl.activity;
        switch (index) {
            // Index 0 does nothing. Indexes 6, 7 and any other unlisted value fall to the inner
            // switch, which also does nothing for them.
            case 0:
                break;
            case 1:
                Logger4.info("ShowListToolBarControl", "handleExitFullScreen: ");
                // The toolbar state's anchor coordinates are copied into the EdPoint singleton
                // before animateToFloatWindow runs.
                EdPoint.getInstance().x = collectToolBarControl.toolbarState.anchorX;
                EdPoint.getInstance().y = collectToolBarControl.toolbarState.anchorY;
                FullScreenWindowActivity.animateToFloatWindow();
                ReportHelper.reportWindowChange(2, ReportHelper.getWindowType(activity), 0);
                DataReportUtils.reportClickAction(3);
                break;
            case 2:
                collectToolBarControl.toolbarState.handleClick();
                break;
            case 3:
                // A folder is opened only from FullScreenWindowActivity, with folder_uuid "2", an
                // empty name, animation on and the auto-collect tab off. The click action is
                // reported for any activity.
                if (activity instanceof FullScreenWindowActivity) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("folder_uuid", String.valueOf(2));
                    intent2.putExtra("folder_name", "");
                    intent2.putExtra("with_anim", true);
                    intent2.putExtra("is_auto_collect_tab", false);
                    intent2.setClassName(activity, FullScreenFolderActivity.class.getName());
                    CollectCenterUtils.startActivitySafely(activity, intent2, false);
                    ReportHelper.reportWindowChange(3, ReportHelper.getWindowType(activity), 0);
                }
                DataReportUtils.reportClickAction(5);
                break;
            case 4:
                ShortCutUtils.createShortCut(activity);
                ReportHelper.reportWindowChange(4, ReportHelper.getWindowType(activity), 0);
                break;
            case 5:
                Intent intent3 = new Intent();
                // Settings open in the activity's own package. The open transition is then
                // overridden, and any small window root view that is showing is hidden.
                intent3.setClassName(activity.getPackageName(), CollectCenterSettingForSettings.class.getName());
                intent3.putExtra("is_app_setting", true);
                CollectCenterUtils.startActivityWithOptions(activity, intent3, false);
                activity.overridePendingTransition(AnimResources.activity_open_enter, AnimResources.activity_open_exit);
                SmallWindowManager.INSTANCE.hideRootViewIfShowing();
                ReportHelper.reportWindowChange(5, ReportHelper.getWindowType(activity), 0);
                DataReportUtils.reportClickAction(7);
                break;
            default:
                // Indexes 8 and 9 are handled in this nested switch, which is reached from the
                // outer default.
                switch (index) {
                    case 8:
                        Logger4.info("ShowListToolBarControl", "handleEnterUsageGuidelines.");
                        Intent intent4 = new Intent();
                        intent4.setClassName(activity, RecycleActivity.class.getName());
                        CollectCenterUtils.startActivityWithOptions(activity, intent4, false);
                        ReportHelper.reportWindowChange(16, ReportHelper.getWindowType(activity), 0);
                        DataReportUtils.reportClickAction(6);
                        break;
                    case 9:
                        StringBuilder builder = new StringBuilder(" showFilterPopList");
                        // The activity type decides which filter panel is shown; the log records
                        // whether the activity is a window activity.
                        boolean isWindowActivity = activity instanceof FullScreenWindowActivity;
                        CollectPreferenceLogger.appendAndLog("ShowListToolBarControl", builder, isWindowActivity);
                        if (isWindowActivity) {
                            FullScreenWindowActivity windowActivity = (FullScreenWindowActivity) activity;
                            windowActivity.getClass();
                            Logger4.info("FullScreenWindowActivity_TAG", " showFilterDialog ");
                            // The FilterDialog is created on first use and stored on the activity,
                            // so later clicks reuse the same panel.
                            if (windowActivity.helperTask == null) {
                                ViewGroup group = (ViewGroup) windowActivity.findViewById(ViewIds.root_frame);
                                // For the window activity, the ShowListViewModel is obtained from
                                // a provider scoped to its mainPageFragment.
                                windowActivity.helperTask = new FilterDialog(windowActivity,
                                        (ShowListViewModel) new ViewModelProvider(windowActivity.mainPageFragment).get(ShowListViewModel.class),
                                        group);
                            }
                            windowActivity.helperTask.showPanel();
                        }
                        if (activity instanceof FullScreenFolderActivity) {
                            FullScreenFolderActivity folderActivity = (FullScreenFolderActivity) activity;
                            folderActivity.getClass();
                            Logger4.info("FullScreenClipBoardActivity_TAG", " showFilterDialog ");
                            if (folderActivity.helper == null) {
                                ViewGroup group = (ViewGroup) folderActivity.findViewById(ViewIds.root_frame);
                                // Here the ShowListViewModel is scoped to the folder activity
                                // itself.
                                folderActivity.helper = new FilterDialog(folderActivity,
                                        (ShowListViewModel) new ViewModelProvider(folderActivity).get(ShowListViewModel.class), group);
                            }
                            folderActivity.helper.showPanel();
                        }
                        // Reported even when the activity is neither type and no panel is shown.
                        DataReportUtils.reportClickAction(4);
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
