/*
 * Routes clicks from many screens through one listener. It picks the behaviour by actionId and
 * casts owner to the host type that case expects, so an owner that doesn't match its id fails with
 * a ClassCastException. Cases rebuild popup menus after dismissing any previous one, start or
 * finish activities, toggle filter views, report statistics, and turn sheet input into an activity
 * result. The locals key, typeIndex and filterType start with defaults that only some cases
 * overwrite. Ids 1, 16 and 22, and any id outside the listed cases, reach the default
 * schedule-list handling.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoUserFragment;
import com.hihonor.collectcenter.business.personalinfo.UserFilterFlowView;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.collectcenter.gesturecollect.textextract.MagicTextSelectGuideTips;
import com.hihonor.collectcenter.manage.collection.CollectionCreateActivity;
import com.hihonor.collectcenter.manage.collection.ScheduleListActivity;
import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.settings.enhance.AuthorizedApplicationActivity;
import com.hihonor.collectcenter.settings.enhance.ExpandServiceActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.fullscreen.RecycleActivity;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.collectcenter.view.preview.Speaker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OnClickDispatcher implements View.OnClickListener {
  /**
   * The host object that each case casts to its own type; what it must be depends entirely on
   * actionId.
   */
  public final Object owner;
  /**
   * Fixed at construction, so one instance always runs the same branch.
   */
  public final int actionId;

  public OnClickDispatcher(Object owner, int actionId) {
    this.actionId = actionId;
    this.owner = owner;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    Pair pair;
    // The package name passed to the filter listener in case 21; it stays empty for the two fixed
    // positions.
    String key = "";
    boolean passwordHidden = false;
    // Case 24 keeps this 3 for the "memorial" sheet, which then shares the date branch with
    // "address".
    int typeIndex = 3;
    // The filter type for position 0 in case 21; position 1 uses 1 and package rows use 0.
    int filterType = 2;
    Object target = this.owner;
    switch (this.actionId) {
      // Replaces the activity's popup menu. The old one is dismissed first so only one stays open,
      // then a themed menu anchored at the clicked view gets a single settings item in group 2.
      case 0:
        AIkeyFlashingActivity aIkeyFlashingActivity = (AIkeyFlashingActivity) target;
        PopupMenu popupMenu = aIkeyFlashingActivity.popupMenu;
        if (popupMenu != null) {
          popupMenu.dismiss();
        }
        // The ContextThemeWrapper applies the custom popup menu style to the popup without
        // changing the activity's theme.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(aIkeyFlashingActivity, StyleIds.CustomPopupMenu);
        PopupMenu flashingMenu = new PopupMenu(contextThemeWrapper, view);
        aIkeyFlashingActivity.popupMenu = flashingMenu;
        Menu menu = flashingMenu.getMenu();
        // Clearing group 0 leaves only the items added below.
        menu.removeGroup(0);
        menu.add(2, 1, 1, StringResources2.settings);
        aIkeyFlashingActivity.popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(aIkeyFlashingActivity, 0));
        aIkeyFlashingActivity.popupMenu.show();
        return;
      case 2:
        // Follows the same menu pattern as case 0, but the settings label can carry a red dot.
        CollectCenterSettingForSettings collectCenterSettingForSettings = (CollectCenterSettingForSettings) target;
        PopupMenu oldSettingsMenu = collectCenterSettingForSettings.popupMenu;
        if (oldSettingsMenu != null) {
          oldSettingsMenu.dismiss();
        }
        ContextThemeWrapper settingsThemeWrapper = new ContextThemeWrapper(collectCenterSettingForSettings, StyleIds.CustomPopupMenu);
        PopupMenu settingsMenu = new PopupMenu(settingsThemeWrapper, view);
        collectCenterSettingForSettings.popupMenu = settingsMenu;
        Menu settingsOptions = settingsMenu.getMenu();
        settingsOptions.removeGroup(0);
        // The "privacy_dot" preference picks which suffix string is formatted into the label and
        // whether the red dot is attached.
        boolean prefBoolean = AppUtils2.getPrefBoolean(collectCenterSettingForSettings, "privacy_dot");
        Drawable drawable = ContextCompat.getDrawable(collectCenterSettingForSettings, DrawableResourceIds.ic_red_dot);
        String string = collectCenterSettingForSettings.getString(StringResources2.privacy_bubble_detail_change_format, view.getContext().getString(StringResources2.settings), prefBoolean ? collectCenterSettingForSettings.getString(StringResources2.privacy_bubble_detail_change_space) : collectCenterSettingForSettings.getString(StringResources2.privacy_bubble_detail_change_empty));
        Logger4.debug("CollectCenterSettingForSettings", "settings " + string);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        if (drawable != null && prefBoolean) {
          // The drawable needs explicit bounds before an image span can measure and draw it.
          drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
          // The dot replaces the label's last character, and flag 33 is
          // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
          spannableStringBuilder.setSpan(new ImageSpanAligner(drawable, 1, 1), string.length() - 1, string.length(), 33);
        }
        settingsOptions.add(2, 1, 1, spannableStringBuilder);
        collectCenterSettingForSettings.popupMenu.setOnMenuItemClickListener(new MenuItemClickHandler(collectCenterSettingForSettings, 1));
        collectCenterSettingForSettings.popupMenu.show();
        return;
      case 3:
        CollectSettingAdapter collectSettingAdapter = (CollectSettingAdapter) target;
        collectSettingAdapter.context.startActivity(new Intent(collectSettingAdapter.context, AuthorizedApplicationActivity.class));
        return;
      case 4:
        CollectTipsHandler collectTipsHandler = (CollectTipsHandler) target;
        collectTipsHandler.getClass();
        Logger4.debug("CollectTipsManager:", "delete view onClick");
        // The clicked view is hidden right away, before the tip manager dismisses the tip.
        view.setVisibility(View.GONE);
        CollectTipsManager.dismissDeleteTip(collectTipsHandler.manager);
        return;
      case 5:
        return;
      case 6:
        CollectionRecommendCreateFragment collectionRecommendCreateFragment = (CollectionRecommendCreateFragment) target;
        collectionRecommendCreateFragment.getClass();
        Intent intent = new Intent(collectionRecommendCreateFragment.getContext(), CollectionCreateActivity.class);
        // The create screen is started before the hosting activity is finished.
        CollectCenterUtils.startActivitySafely(collectionRecommendCreateFragment.getContext(), intent, false);
        CollectCenterUtils.finishSafely(collectionRecommendCreateFragment.getActivity(), "CollectionRecommendCreateFragment");
        return;
      case 7:
        return;
      case 8:
        EditActivity editActivity = (EditActivity) target;
        int editCode = EditActivity.DEFAULT_CODE;
        List<Fragment> fragments = editActivity.getSupportFragmentManager().getFragments();
        // Scans the fragments for the first visible EditFragment. Only that one saves, and if none
        // is visible the click does nothing.
        Iterator<Fragment> fragmentIterator = fragments.iterator();
        EditFragment visibleEditFragment = null;
        while (true) {
          if (fragmentIterator.hasNext()) {
            Fragment candidate = fragmentIterator.next();
            if ((candidate instanceof EditFragment) && candidate.isVisible()) {
              visibleEditFragment = (EditFragment) candidate;
              break;
            }
          } else {
            break;
          }
        }
        if (visibleEditFragment != null) {
          Logger4.debug("EditActivity", "confirm handleSave");
          visibleEditFragment.saveContent();
          return;
        }
        return;
      case 9:
        ((RenameDialog) target).editText.setText("");
        return;
      case 10:
        int expandCode = ExpandServiceActivity.DEFAULT_INT;
        ((ExpandServiceActivity) target).finish();
        return;
      case 11:
        // Rebuilds the folder popup after dismissing any previous one. The column item appears
        // only on large screens and reads single-column when tabMode is 2, double-column
        // otherwise. Multi-select is added only when the adapter has items, and selections go to a
        // CallbackDispatcher with id 29.
        FolderDetailController folderDetailController = (FolderDetailController) target;
        PopupWindow oldFolderMenu = folderDetailController.popupWindow;
        if (oldFolderMenu != null) {
          oldFolderMenu.dismiss();
        }
        folderDetailController.popupWindow = CustomPopupMenu.create(view.getContext(), SmallWindowManager.INSTANCE.getPageView(), false);
        if (ScreenUtils.isLargeScreen(folderDetailController.getContext())) {
          folderDetailController.popupWindow.addItem(1, 1, TabLayoutUtils.tabMode == 2 ? folderDetailController.getContext().getString(StringResources2.menu_single_column) : folderDetailController.getContext().getString(StringResources2.menu_double_column));
        }
        folderDetailController.popupWindow.addItem(0, 0, folderDetailController.getContext().getString(StringResources2.menu_enter_full_screen));
        folderDetailController.popupWindow.addItem(6, 6, folderDetailController.getContext().getString(StringResources2.close));
        if (folderDetailController.adapter.getItemCount() > 0) {
          folderDetailController.popupWindow.addItem(4, 4, folderDetailController.getContext().getString(StringResources2.menu_multi_select));
        }
        folderDetailController.popupWindow.setOnClickListener(new CallbackDispatcher(folderDetailController, 29));
        folderDetailController.popupWindow.showAt(0, view);
        return;
      case 12:
        // Builds the full-screen popup the same way as case 11, after setting the ScreenManager
        // isEnabled flag. It adds the column item only on large screens, multi-select only when
        // the list has items, and shortcut creation only when no shortcut exists yet. Clicks go to
        // a FullScreenMenuListener.
        FullScreenController fullScreenController = (FullScreenController) target;
        fullScreenController.getClass();
        Logger4.debug("FullScreenController", "mMoreViewListener click setIsScreenOff true");
        ScreenManager.getInstance().isEnabled = true;
        PopupWindow oldFullScreenMenu = fullScreenController.popupWindow;
        if (oldFullScreenMenu != null) {
          oldFullScreenMenu.dismiss();
        }
        fullScreenController.popupWindow = CustomPopupMenu.create(view.getContext(), SmallWindowManager.INSTANCE.getPageView(), false);
        if (ScreenUtils.isLargeScreen(fullScreenController.getContext())) {
          fullScreenController.popupWindow.addItem(0, 0, TabLayoutUtils.tabMode == 2 ? fullScreenController.getContext().getString(StringResources2.menu_single_column) : fullScreenController.getContext().getString(StringResources2.menu_double_column));
        }
        fullScreenController.popupWindow.addItem(-1, -1, fullScreenController.getContext().getString(StringResources2.menu_enter_full_screen));
        // Assumes recyclerView2 already has an adapter attached.
        if (fullScreenController.recyclerView2.getAdapter().getItemCount() > 0) {
          fullScreenController.popupWindow.addItem(4, 5, fullScreenController.getContext().getString(StringResources2.menu_multi_select));
        }
        fullScreenController.popupWindow.addItem(7, 6, fullScreenController.getContext().getString(StringResources2.clipboard));
        if (!ShortCutUtils.isShortcutExisting(view.getContext())) {
          fullScreenController.popupWindow.addItem(3, 7, fullScreenController.getContext().getString(StringResources2.shortcut_creation));
        }
        fullScreenController.popupWindow.addItem(6, 8, fullScreenController.getContext().getString(StringResources2.settings));
        fullScreenController.popupWindow.addItem(13, 11, fullScreenController.getContext().getString(StringResources2.recycle_title));
        fullScreenController.popupWindow.addItem(9, 12, fullScreenController.getContext().getString(StringResources2.close));
        fullScreenController.popupWindow.setOnClickListener(new FullScreenMenuListener(fullScreenController));
        fullScreenController.popupWindow.showAt(0, view);
        return;
      case 13:
        // Sends ErrorHandler2(4) to the list view model and CollectDispatcher(20) to the shared
        // view model, and skips each one whose view model is null.
        ShowMainListFragment showMainListFragment = ((FullScreenWindowActivity) target).mainPageFragment;
        ShowListViewModel showListViewModel = showMainListFragment.viewModel;
        if (showListViewModel != null) {
          showListViewModel.listenerManager.notifyListeners(new ErrorHandler2(4));
        }
        CollectionViewModel collectionViewModel = showMainListFragment.sharedViewModel;
        if (collectionViewModel != null) {
          collectionViewModel.lock.notifyListeners(new CollectDispatcher(20));
          return;
        }
        return;
      case 14:
        ((HotAreaManager) target).hideHotArea();
        return;
      case 15:
        ((MagicTextSelectGuideTips) target).hiddenBubblePop();
        return;
      case 17:
        MemoryPreviewFragment memoryPreviewFragment = (MemoryPreviewFragment) target;
        // Opens the preview for the fragment's workspace item, then reports it as a one-element
        // list with codes 63 and 0 and the current window type. Case 19 does the same for the
        // original preview.
        SummaryPreviewFragment.openEntityPreview(memoryPreviewFragment.workSpaceItem, memoryPreviewFragment.getActivity());
        ExportData exportData = new ExportData(memoryPreviewFragment.workSpaceItem);
        ArrayList arrayList = new ArrayList();
        arrayList.add(exportData);
        ReportHelper.reportUserElementAction(arrayList, 63, 0, ReportHelper.getWindowType(memoryPreviewFragment.getActivity()));
        return;
      case 18:
        return;
      case 19:
        OriginalPreviewFragment originalPreviewFragment = (OriginalPreviewFragment) target;
        SummaryPreviewFragment.openEntityPreview(originalPreviewFragment.workSpaceItem, originalPreviewFragment.getActivity());
        ExportData previewExportData = new ExportData(originalPreviewFragment.workSpaceItem);
        ArrayList previewReportList = new ArrayList();
        previewReportList.add(previewExportData);
        ReportHelper.reportUserElementAction(previewReportList, 63, 0, ReportHelper.getWindowType(originalPreviewFragment.getActivity()));
        return;
      case 20:
        // Publishes the speaker's offset on the "click_speaker_OFFSET" event.
        EventBus.event("click_speaker_OFFSET").setValue(((Speaker) target).getOffset());
        return;
      case 21:
        PackageFilterController packageFilterController = (PackageFilterController) target;
        packageFilterController.getClass();
        // Fast repeated clicks are ignored before the tag is read.
        if (ByteUtils.isFastClick()) {
          Logger4.warn("PackageFilterAdapter", "onViewClicked, isFastClick");
          return;
        } else if (view.getTag() instanceof Integer) {
          // The tag is the row position. Positions 0 and 1 are fixed entries ahead of mDataList,
          // so valid positions run from 0 to size + 1. With 3 packages, position 4 maps to
          // mDataList.get(2).
          int intValue = ((Integer) view.getTag()).intValue();
          if (intValue < 0 || intValue >= packageFilterController.mDataList.size() + 2) {
            Logger4.warn("PackageFilterAdapter", "onViewClicked, position is out of range");
            return;
          }
          Logger4.debug("PackageFilterAdapter", "onViewClicked,position:" + intValue);
          // The clicked view becomes selected and the previous one is cleared, unless the same
          // view was clicked again.
          view.setSelected(true);
          View previousView = packageFilterController.mSelectedView;
          if (previousView != null && previousView != view) {
            previousView.setSelected(false);
          }
          packageFilterController.mSelectedView = view;
          // Position 0 keeps filterType 2 and an empty key, 1 gives type 1 with an empty key, and
          // any package row gives type 0 with its package name.
          if (intValue == 1) {
            filterType = 1;
          } else if (intValue != 0) {
            key = intValue >= 2 ? ((PackageStatInfo) packageFilterController.mDataList.get(intValue - 2)).packageName : "";
            filterType = 0;
          }
          PackageFilterResultListener filterListener = packageFilterController.listener;
          // Without a listener the selection still moves, but no result is delivered.
          if (filterListener != null) {
            filterListener.onResult(intValue, filterType, key);
            return;
          }
          return;
        } else {
          Logger4.warn("PackageFilterAdapter", "onViewClicked,tag is not Integer");
          return;
        }
      case 23:
        int personalInfoCode = PersonalInfoActivity.defaultCode;
        ((PersonalInfoActivity) target).getOnBackPressedDispatcher().onBackPressed();
        return;
      case 24:
        PersonalInfoBottomSheetActivity personalInfoBottomSheetActivity = (PersonalInfoBottomSheetActivity) target;
        String sheetType = personalInfoBottomSheetActivity.type;
        // getClass() makes a null type fail here, before the switch.
        sheetType.getClass();
        // Unknown types map to -1, which reaches the default branch and ends without a result.
        switch (sheetType) {
          case "idcard":
            typeIndex = 0;
            break;
          case "address":
            typeIndex = 1;
            break;
          case "ticket":
            typeIndex = 2;
            break;
          case "memorial":
            break;
          default:
            typeIndex = -1;
            break;
        }
        // Each branch returns without a result when a required field is empty or its validate view
        // is showing.
        switch (typeIndex) {
          case 0:
            String idCardName = personalInfoBottomSheetActivity.idCardNameEdit.getText().toString();
            String idCardNumber = personalInfoBottomSheetActivity.idCardNumberEdit.getText().toString();
            String effectiveDate = personalInfoBottomSheetActivity.idCardEffectiveDateView.getText().toString();
            String expiryDate = personalInfoBottomSheetActivity.idCardExpiryDateView.getText().toString();
            // The result is given only while the validate view is not visible.
            // Number, effective date and expiry date are joined by line separators, and the name
            // may be empty.
            if (!TextUtils.isEmpty(idCardNumber) && personalInfoBottomSheetActivity.idCardNumberValidateView.getVisibility() != View.VISIBLE) {
              // With number N, effective date E and expiry date F, the content is N, E and F on
              // three lines.
              pair = new Pair(idCardName, StringFormatter.startBuilder(idCardNumber).append(System.lineSeparator()).append(effectiveDate).append(System.lineSeparator()).append(expiryDate).toString());
              break;
            } else {
              return;
            }
          case 1:
          case 3:
            String dateContent = personalInfoBottomSheetActivity.importantDateContentView.getText().toString();
            String dateName = personalInfoBottomSheetActivity.importantDateNameEdit.getText().toString();
            // Both the date content and its name are required.
            if (!TextUtils.isEmpty(dateContent) && !TextUtils.isEmpty(dateName)) {
              pair = new Pair(dateName, dateContent);
              break;
            } else {
              return;
            }
          case 2:
            String taxId = personalInfoBottomSheetActivity.billTaxIdEdit.getText().toString();
            String companyName = personalInfoBottomSheetActivity.billCompanyNameEdit.getText().toString();
            if (!TextUtils.isEmpty(taxId) && !TextUtils.isEmpty(companyName) && personalInfoBottomSheetActivity.billTaxIdValidateView.getVisibility() != View.VISIBLE) {
              // The title goes first and the content second, matching extra_title and
              // edit_content_result below.
              pair = new Pair(companyName, taxId);
              break;
            } else {
              return;
            }
          default:
            pair = null;
            break;
        }
        if (pair != null) {
          // Besides the pair, the result copies the sheet's title, location, description, source
          // type, calendar type and property fields back to the caller.
          Intent resultIntent = new Intent();
          resultIntent.putExtra("cardType", personalInfoBottomSheetActivity.title);
          resultIntent.putExtra("extra_title", (String) pair.first);
          resultIntent.putExtra("edit_content_result", (String) pair.second);
          resultIntent.putExtra("latitude", personalInfoBottomSheetActivity.latitude);
          resultIntent.putExtra("longitude", personalInfoBottomSheetActivity.longitude);
          resultIntent.putExtra("donateDescription", personalInfoBottomSheetActivity.donateDescription);
          resultIntent.putExtra("extra_from_type", personalInfoBottomSheetActivity.fromType);
          resultIntent.putExtra("extra_property_id", personalInfoBottomSheetActivity.propertyId);
          resultIntent.putExtra("extra_property_udid", personalInfoBottomSheetActivity.propertyUdid);
          resultIntent.putExtra("extra_property_key", personalInfoBottomSheetActivity.propertyKey);
          resultIntent.putExtra("extra_property_value", personalInfoBottomSheetActivity.propertyValue);
          resultIntent.putExtra("calendar_type", personalInfoBottomSheetActivity.calendarType);
          // The extras are set before finish() so the caller receives them.
          personalInfoBottomSheetActivity.setResult(Activity.RESULT_OK, resultIntent);
          personalInfoBottomSheetActivity.finish();
          return;
        }
        return;
      case 25:
        PersonalInfoUserFragment personalInfoUserFragment = (PersonalInfoUserFragment) target;
        personalInfoUserFragment.getClass();
        // Fast repeated clicks are ignored.
        if (ByteUtils.isFastClick()) {
          return;
        }
        UserFilterFlowView userFilterFlowView = personalInfoUserFragment.filterFlowView;
        if (userFilterFlowView != null) {
          // Flips the expanded flag and requests a layout so the flow view measures itself again;
          // a null flow view leaves the click without effect.
          boolean toggledExpanded = !userFilterFlowView.expanded;
          userFilterFlowView.expanded = toggledExpanded;
          userFilterFlowView.requestLayout();
          boolean isExpanded = userFilterFlowView.expanded;
          if (personalInfoUserFragment.filterFlowView != null) {
            // When expanded, the scroll view loses its right padding and shows the up spinner.
            // When collapsed, it gets 30 dp of right padding and the down spinner.
            if (isExpanded) {
              personalInfoUserFragment.filterScrollView.setPadding(0, 0, 0, 0);
              personalInfoUserFragment.animateSpinner(DrawableResourceIds.icsvg_hnyoyo_spinner_up);
              return;
            }
            personalInfoUserFragment.filterScrollView.setPadding(0, 0, CollectCenterUtils.dpToPixels(30), 0);
            personalInfoUserFragment.animateSpinner(DrawableResourceIds.icsvg_hnyoyo_spinner_down);
            return;
          }
          return;
        }
        return;
      case 26:
        // Dismisses the shared privacy dialog if it is showing.
        Dialog dialog = PrivacyDialogHelper.privacyDialog;
        if (dialog != null && dialog.isShowing()) {
          PrivacyDialogHelper.privacyDialog.dismiss();
        }
        // Outside guide mode the host activity is finished and System.exit(0) ends the whole
        // process.
        if (!PrivacyDialogHelper.guideMode) {
          CollectCenterUtils.finishSafely((Activity) target, "PrivacyDialog");
          System.exit(0);
          return;
        }
        return;
      case 27:
        int recycleFlag = RecycleActivity.DEFAULT_FLAG;
        ((RecycleActivity) target).onBackPressed();
        return;
      case 28:
        return;
      default:
        // Handles the schedule list screen, and also any id without a case of its own.
        ScheduleListActivity scheduleListActivity = (ScheduleListActivity) target;
        int scheduleCode = ScheduleListActivity.DEFAULT_VALUE;
        Fragment scheduleFragment = scheduleListActivity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_SCHEDULE_LIST_TAG");
        if (scheduleFragment instanceof ScheduleListFragment) {
          ((ScheduleListFragment) scheduleFragment).getClass();
        }
        // While a select-all is pending, the click only clears the selection and stops.
        ScheduleState toolbarControl = scheduleListActivity.toolBarControl2;
        if (toolbarControl != null) {
          ScheduleListViewModel scheduleListViewModel = toolbarControl.viewModel;
          if (scheduleListViewModel.selectAllPending) {
            if (scheduleListViewModel.selectAllPending) {
              scheduleListViewModel.clearSelection();
              return;
            }
            return;
          }
        }
        // Otherwise it marks the pop menu panel as shown, reports event 13, and leaves the screen:
        // the task moves to the back in split screen, and the activity is finished otherwise.
        ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
        StatisticsReporter.report(13);
        if (CollectCenterUtils.isInSplitScreen(scheduleListActivity)) {
          CollectCenterUtils.moveTaskToBackSafely(scheduleListActivity, "ScheduleListActivity");
          return;
        } else {
          CollectCenterUtils.finishSafely(scheduleListActivity, "ScheduleListActivity");
          return;
        }
    }
  }
}
