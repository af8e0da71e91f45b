/*
 * Handles two callbacks for a full-screen controller: a popup menu item index and the dismissal of
 * a bubble. Each handled index runs one window or page action through the controller or
 * SmallWindowManager. Every handled index except 0 also reports a window change code through
 * ReportHelper, and unlisted indexes do nothing. Dismissing the bubble stores a preference flag
 * and clears the controller's bubble reference.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.widget.PopupMenu;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.view.fullscreen.FreeFromBackActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.RecycleActivity;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;

public final class FullScreenMenuListener implements HnBubblePop.OnBubbleDismissListener, PopupMenuIndexListener {
    public final FullScreenController controller;

    public FullScreenMenuListener(FullScreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onIndex(int index) {
        PopupMenu popupMenu;
        Logger4.info("FullScreenController", "onMenuItemClick: " + index);
        FullScreenController controller = this.controller;
        switch (index) {
            // Index -1 dismisses and clears any open popup, switches to full screen, sets the
            // recents exclusion for FullScreenWindowActivity to false, calls
            // finishFreeFromBackActivity and reports code 1.
            case -1:
                PopupMenu popupMenu3 = controller.popupMenu;
                if (popupMenu3 != null) {
                    popupMenu3.dismiss();
                    controller.popupMenu = null;
                }
                // The list's scroll position is stored in EdPoint before toFullScreen runs.
                EdPoint.getInstance().scrollInfo = controller.getScrollPosition();
                SmallWindowManager.INSTANCE.toFullScreen();
                CollectCenterUtils.setExcludeFromRecents(CollectCenterApplication.baseInstance, FullScreenWindowActivity.class.getName(), false);
                ActivityLifecycleListener.getInstance().getClass();
                ActivityLifecycleListener.finishFreeFromBackActivity();
                ReportHelper.reportWindowChange(1, ReportHelper.getWindowType(null), 0);
                break;
            case 0:
                // Index 0 shows the side bar at the width for the current tab mode and calls
                // applyBottomPadding(false). It is the only handled index that reports nothing.
                SmallWindowManager.INSTANCE.showSideBarWithWidth(TabLayoutUtils.tabMode);
                controller.applyBottomPadding(false);
                break;
            case 3:
                // Index 3 starts the free-from-back activity for a shortcut and reports code 4.
                FreeFromBackActivity.startForShortcut();
                ReportHelper.reportWindowChange(4, ReportHelper.getWindowType(null), 0);
                break;
            case 4:
                // Edit mode is entered first, so changeMenuStatus, updateSelectAllItem and
                // updateCreateGroupEnabled all run after it.
                controller.enterEditMode();
                CollectMenuHelper collectMenuHelper = controller.menuHelper;
                if (collectMenuHelper != null) {
                    collectMenuHelper.changeMenuStatus(controller.recyclerView2);
                }
                controller.updateSelectAllItem();
                CollectMenuHelper collectMenuHelper2 = controller.menuHelper;
                if (collectMenuHelper2 != null) {
                    collectMenuHelper2.updateCreateGroupEnabled();
                }
                ReportHelper.reportWindowChange(6, ReportHelper.getWindowType(null), 0);
                break;
            case 6:
                Logger4.info("FullScreenController", "handleSetting.");
                Intent intent = new Intent();
                // Index 6 opens the settings screen in this app's own package with is_app_setting
                // set to true, then hides the root view and reports code 5.
                intent.setClassName(controller.getContext().getPackageName(), CollectCenterSettingForSettings.class.getName());
                intent.putExtra("is_app_setting", true);
                CollectCenterUtils.startActivityWithOptions(controller.getContext(), intent, true);
                SmallWindowManager.INSTANCE.hideRootViewIfShowing();
                ReportHelper.reportWindowChange(5, ReportHelper.getWindowType(null), 0);
                break;
            case 7:
                // Index 7 opens the folder page with the arguments "2" and an empty string, then
                // reports code 3.
                SmallWindowManager.INSTANCE.showFolderPage("2", "");
                ReportHelper.reportWindowChange(3, ReportHelper.getWindowType(null), 0);
                break;
            case 9:
                // Index 9 dismisses the popup the same way as index -1 and reports code 7. It then
                // posts message 3 to the controller's bubbleHandler, which handles it later on
                // that handler's thread.
                popupMenu = controller.popupMenu;
                if (popupMenu != null) {
                    popupMenu.dismiss();
                    controller.popupMenu = null;
                }
                ReportHelper.reportWindowChange(7, ReportHelper.getWindowType(null), 0);
                Handler handler = controller.bubbleHandler;
                handler.sendMessage(handler.obtainMessage(3));
                break;
            case 10:
                // Index 10 only logs when split screen is detected and reports code 2; it takes no
                // other action.
                if (CollectCenterUtils.isInSplitScreen(null)) {
                    Logger4.info("FullScreenController", "screen is split screen modegetActivity is:null");
                }
                ReportHelper.reportWindowChange(2, ReportHelper.getWindowType(null), 0);
                break;
            case 13:
                // Index 13 reports code 16 first and then opens RecycleActivity and hides the root
                // view.
                ReportHelper.reportWindowChange(16, ReportHelper.getWindowType(null), 0);
                Intent intent2 = new Intent();
                intent2.setClassName(controller.getContext(), RecycleActivity.class.getName());
                CollectCenterUtils.startActivityWithOptions(controller.getContext(), intent2, true);
                SmallWindowManager.INSTANCE.hideRootViewIfShowing();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismissed() {
        FullScreenController controller = this.controller;
        // Dismissal stores distributed_first_use_tips as true in the collectcenter preferences and
        // drops the controller's bubble reference.
        AppUtils2.putPrefBoolean(controller.getContext(), "collectcenter", "distributed_first_use_tips", true);
        controller.bubblePop = null;
    }
}
