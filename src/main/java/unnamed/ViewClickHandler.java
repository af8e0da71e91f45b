/*
 * One click listener shared by many screens. The type chosen at construction picks a branch, and
 * that branch casts target to the class it expects, so type and target must be passed as a
 * matching pair. The branches cover going back from search, clearing search history, showing a
 * settings popup, opening a floating window, leaving a snack bar for full screen, picking a
 * package filter, showing an overflow menu, starting activities, toggling an avatar strip, opening
 * a preview and closing an upgrade screen. State between clicks is kept only in the targets' own
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.entity.TicketCategoryInfo;
import com.hihonor.collectcenter.ota.YoYoMemoryUpgradeActivity;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.collectcenter.xframe.ui.view.UserAvatarFlowView;

import java.util.ArrayList;

public final class ViewClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        // Types 1 to 11 have their own branches (type 0 is built by nothing: ViewClickHandlerUnreached).
        // Any other value falls to the default branch, which casts target to YoYoMemoryUpgradeActivity.
        switch (i) {
            case 1:
                SearchActivity searchActivity = (SearchActivity) obj;
                // Type 1 behaves like the back button on the search screen.
                searchActivity.onBackPressed();
                return;
            case 2:
                PagePresenter conditionFragment = (PagePresenter) obj;
                // History is cleared using the root view's context, then setupHistory is called so
                // the page shows the cleared state.
                SearchHistoryHelper.clearSearchHistory(conditionFragment.rootView.getContext());
                conditionFragment.setupHistory();
                return;
            case 3:
                SetGlobalMemorySwitchActivity switchActivity = (SetGlobalMemorySwitchActivity) obj;
                // The themed wrapper makes the popup use the custom popup menu style.
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(switchActivity, StyleIds.CustomPopupMenu);
                PopupMenu popupMenu = switchActivity.popupMenu;
                // A popup left open by an earlier click is dismissed before the new one replaces
                // it in switchActivity.popupMenu, so repeated clicks don't stack menus.
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }
                PopupMenu popupMenu2 = new PopupMenu(contextThemeWrapper, view);
                switchActivity.popupMenu = popupMenu2;
                Menu menu = popupMenu2.getMenu();
                // Group 0 is removed before the single settings item (group 2, id 1, order 1) is
                // added; MenuItemClickHandler with type 3 handles taps on it.
                menu.removeGroup(0);
                menu.add(2, 1, 1, StringResources2.settings);
                switchActivity.popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(switchActivity, 3));
                switchActivity.popupMenu.show();
                return;
            case 4:
                SmallCollectController controller = (SmallCollectController) obj;
                Context context = view.getContext();
                SmallWindowManager.INSTANCE.openFloatWindow(context, true, null);
                // The full-screen activity is hidden from recents while the small window is open;
                // type 5 undoes this by passing false.
                CollectCenterUtils.setExcludeFromRecents(CollectCenterApplication.baseInstance, FullScreenWindowActivity.class.getName(), true);
                // The position is reported only when the capsule view's parent is a ViewGroup. Its
                // layout params are then cast to WindowManager.LayoutParams, whose x and y give
                // the side bar position.
                if (controller.getCapsuleView().getParent() instanceof ViewGroup) {
                    ViewParent parent = controller.getCapsuleView().getParent();
                    ViewGroup.LayoutParams layoutParams = ((ViewGroup) parent).getLayoutParams();
                    WindowManager.LayoutParams layoutParams2 = (WindowManager.LayoutParams) layoutParams;
                    ReportHelper.reportSideBarPosition(0, layoutParams2.x, layoutParams2.y);
                }
                return;
            case 5:
                SnackBarFloatWindow snackBar = (SnackBarFloatWindow) obj;
                Integer integer = 0;
                snackBar.dismiss(false);
                EdPoint.getInstance();
                new Pair<>(integer, integer);
                // The full-screen activity is brought to the front and shown in recents again,
                // after the snack bar is dismissed and before the window change is reported.
                CommonUtilMethod.startFullScreenActivityToTop(CollectCenterApplication.baseInstance);
                CollectCenterUtils.setExcludeFromRecents(CollectCenterApplication.baseInstance, FullScreenWindowActivity.class.getName(), false);
                ReportHelper.reportWindowChange(11, 1, 0);
                return;
            case 6:
                TicketFilterAdapter adapter = (TicketFilterAdapter) obj;
                // Quick repeat clicks are dropped before any selection changes.
                if (ByteUtils.isFastClick()) {
                    Logger4.error("TicketFilterAdapter", "onViewClicked, isFastClick");
                    return;
                }
                // The tag holds the row position. Rows 0 and 1 are fixed entries and row n of 2 or
                // more is dataList[n - 2], so valid positions run from 0 to dataList.size() + 1.
                // For example, with 3 categories, positions 0 to 4 pass and 5 is rejected.
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    int intValue = (Integer) tag;
                    if (intValue < 0 || intValue >= 2 + adapter.dataList.size()) {
                        Logger4.error("TicketFilterAdapter", "onViewClicked, position is out of range");
                        return;
                    }
                    Logger4.info("TicketFilterAdapter", "onViewClicked,position:" + intValue);
                    // Selection moves here: this view is selected, the previous view is cleared
                    // unless it is this same view, and this view is remembered for the next click.
                    view.setSelected(true);
                    View view2 = adapter.selectedView;
                    if (view2 != null && view2 != view) {
                        view2.setSelected(false);
                    }
                    adapter.selectedView = view;
                    String str = "";
                    // Position 0 maps to filter type 2 and position 1 to filter type 1, both with
                    // an empty name. Position n of 2 or more maps to type 0 with that category's
                    // name; for example, position 3 filters by dataList[1].categoryName.
                    int filterType = 2;
                    if (intValue == 1) {
                        filterType = 1;
                    } else if (intValue != 0) {
                        if (intValue >= 2) {
                            str = ((TicketCategoryInfo) adapter.dataList.get(intValue - 2)).categoryName;
                        }
                        filterType = 0;
                    }
                    PackageFilterListener filterListener = adapter.filterListener;
                    // With no listener, only the selection highlight changes.
                    if (filterListener != null) {
                        CollectionDetailFragment detailFragment = filterListener.fragment;
                        detailFragment.filterByPackage(filterType, str);
                        detailFragment.filterView.selectItem(intValue);
                    }
                } else {
                    Logger4.error("TicketFilterAdapter", "onViewClicked,tag is not Integer");
                }
                return;
            case 7:
                CollectActionMenu actionMenu = (CollectActionMenu) obj;
                // A menu from an earlier click is dismissed and dropped before a new one is
                // created on the small window's page view.
                CustomPopupMenu customPopupMenu = actionMenu.listener;
                if (customPopupMenu != null) {
                    customPopupMenu.dismiss();
                    actionMenu.listener = null;
                }
                actionMenu.listener = CustomPopupMenu.create(view.getContext(), SmallWindowManager.INSTANCE.getPageView(), false);
                ArrayList arrayList = actionMenu.items;
                // The loop walks indices from last down to 0. With 4 items it visits 3, 2, 1, 0;
                // with no items it adds nothing. The list index becomes the menu order.
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    while (true) {
                        int nextIndex = size - 1;
                        CollectMenuItem collectMenuItem = (CollectMenuItem) arrayList.get(size);
                        // Only items whose showAsAction is 0 go into the popup. Skipped items
                        // still use up an index, so the order values can have gaps.
                        if (collectMenuItem.showAsAction == 0) {
                            CustomPopupMenu customPopupMenu2 = actionMenu.listener;
                            String title = collectMenuItem.title.toString();
                            customPopupMenu2.items.add(new PopupMenuItem(collectMenuItem.itemId, size, 0, title, collectMenuItem.enabled));
                        }
                        if (nextIndex < 0) {
                            break;
                        } else {
                            size = nextIndex;
                        }
                    }
                }
                // ResultCallback12 with type 3 handles item clicks, and the menu is shown anchored
                // to the clicked view.
                actionMenu.listener.setOnClickListener(new ResultCallback12(actionMenu, 3));
                actionMenu.listener.showAt(1, view);
                return;
            case 8:
                AppBarHolder appBarHolder = (AppBarHolder) obj;
                CommonUtilMethod.startFreeFromBackActivity(appBarHolder.appBarContainer.getContext());
                return;
            case 9:
                UserAvatarFlowView avatarFlowView = (UserAvatarFlowView) obj;
                // The expanded flag flips on each click; the indicator is updated and a layout is
                // requested so the view measures again in the new state.
                avatarFlowView.expanded = !avatarFlowView.expanded;
                avatarFlowView.updateIndicator();
                avatarFlowView.requestLayout();
                return;
            case 10:
                VideoAnalysisPreviewFragment previewFragment = (VideoAnalysisPreviewFragment) obj;
                // For item_type 1, lastSnapshot is set before the synced-data task runs. All other
                // types open the entity preview and report a one-item export.
                if (previewFragment.workSpaceItem.item_type == 1) {
                    Logger4.info("VideoAnalysisPreviewFragment", "mFromBar click document");
                    HandleSyncedDataForViewHelper handleSyncedDataForViewHelper = new HandleSyncedDataForViewHelper(previewFragment.workSpaceItem, false);
                    // requireContext throws IllegalStateException when the fragment isn't
                    // attached, so in that case this branch stops before any work.
                    previewFragment.requireContext();
                    previewFragment.lastSnapshot = FileUtils3.getSnapshot(previewFragment.workSpaceItem.path);
                    handleSyncedDataForViewHelper.executeTask(new VideoPreviewTask(previewFragment, 5));
                    return;
                }
                SummaryPreviewFragment.openEntityPreview(previewFragment.workSpaceItem, previewFragment.getActivity());
                ExportData exportData = new ExportData(previewFragment.workSpaceItem);
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(exportData);
                // Reports a single-item user action, with the window type taken from the
                // fragment's activity.
                ReportHelper.reportUserElementAction(arrayList2, 63, 0, ReportHelper.getWindowType(previewFragment.getActivity()));
                return;
            case 11:
                YoyoDialogueFragment dialogueFragment = (YoyoDialogueFragment) obj;
                Logger4.info("YOYODialogueFragment", "onClick call");
                Context context2 = dialogueFragment.getContext();
                // getContext is null while the fragment is detached, so the click only logs a
                // warning.
                if (context2 == null) {
                    Logger4.warn("YOYODialogueFragment", "mImageOnClickListener context is null");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context2, PreviewOriginImageActivity.class);
                // The preview activity learns which item to show from the uuid extra, and it is
                // started in window mode.
                intent.putExtra("uuid", dialogueFragment.exportData.uuid);
                CommonUtilMethod.startActivityInWindowMode(dialogueFragment.getContext(), intent);
                return;
            default:
                YoYoMemoryUpgradeActivity upgradeActivity = (YoYoMemoryUpgradeActivity) obj;
                // The result is set to RESULT_OK and the activity finished, then this app's
                // own process is ended.
                upgradeActivity.setResult(Activity.RESULT_OK);
                CollectCenterUtils.finishSafely(CollectCenterUtils.getActivityFromContext(upgradeActivity.activity), "YoYoMemoryUpgradeActivity");
                Process.killProcess(Process.myPid());
                Logger4.info("YoYoMemoryUpgradeActivity", "click ok");
                return;
        }
    }
}
