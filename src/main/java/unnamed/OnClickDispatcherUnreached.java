package unnamed;

// Actions of OnClickDispatcher that nothing in the app creates a dispatcher with (no caller passes
// 5, 7, 18 or 28), moved here unchanged: 5 opens the AI key flashing screen from a speaker row, 7
// lets a click gate pass, 18 opens the original image of an original picture fragment, 28
// refreshes a schedule host's toolbar. OnClickDispatcher keeps each case as a plain return. This
// file stays out of the build (see README).

import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unused"})
public abstract class OnClickDispatcherUnreached {
  public Object owner; // OnClickDispatcher.owner
  public String key = ""; // a local of OnClickDispatcher.onClick, "" at the start

  // (case 5: of OnClickDispatcher.onClick)
  public final void onSpeakerClick() {
    Object target = owner;
    AIkeyFlashingActivity.start(((SpeakerHolder) target).outer.context);
    return;
  }

  // (case 7: of OnClickDispatcher.onClick)
  public final void onClickGate() {
    Object target = owner;
    ((ClickGate) target).allow();
    return;
  }

  // (case 18: of OnClickDispatcher.onClick)
  public final void onOriginalImageClick() {
    Object target = owner;
    OriginalImageFragment originalImageFragment = (OriginalImageFragment) target;
    originalImageFragment.getClass();
    Logger4.debug("OriginalPictureFragment", "onClick call");
    ExportData shownExportData = originalImageFragment.exportData;
    // A non-empty device_udid marks a shared item. Both branches launch the same preview and
    // report code 64; only is_devices_share differs.
    if (shownExportData != null && !TextUtils.isEmpty(shownExportData.device_udid)) {
      ExportData sharedExportData = originalImageFragment.exportData;
      if (sharedExportData != null) {
        key = sharedExportData.uuid;
      }
      Logger4.debug("OriginalPictureFragment", "imgClick call");
      // An empty uuid or a null exportData logs and returns without launching or reporting.
      if (TextUtils.isEmpty(key)) {
        Logger4.debug("OriginalPictureFragment", "imgClick uuid is empty");
        return;
      } else if (originalImageFragment.exportData == null) {
        Logger4.info("OriginalPictureFragment", "imgClick exportData is null");
        return;
      } else {
        Intent sharedPreviewIntent = new Intent();
        sharedPreviewIntent.setClass(originalImageFragment.getContext(), PreviewOriginImageActivity.class);
        sharedPreviewIntent.putExtra("uuid", key);
        sharedPreviewIntent.putExtra("item_type", originalImageFragment.exportData.item_type);
        sharedPreviewIntent.putExtra("is_preview_attachment_image", false);
        sharedPreviewIntent.putExtra("is_devices_share", true);
        CollectCenterUtils.startActivityInWindowMode(originalImageFragment.getContext(), sharedPreviewIntent);
        ArrayList sharedReportList = new ArrayList();
        sharedReportList.add(originalImageFragment.exportData);
        ReportHelper.reportUserElementAction(sharedReportList, 64, 0, ReportHelper.getWindowType(originalImageFragment.getActivity()));
        return;
      }
    }
    ExportData localExportData = originalImageFragment.exportData;
    if (localExportData != null) {
      key = localExportData.uuid;
    }
    Logger4.debug("OriginalPictureFragment", "imgClick call");
    if (TextUtils.isEmpty(key)) {
      Logger4.debug("OriginalPictureFragment", "imgClick uuid is empty");
      return;
    } else if (originalImageFragment.exportData == null) {
      Logger4.info("OriginalPictureFragment", "imgClick exportData is null");
      return;
    } else {
      Intent localPreviewIntent = new Intent();
      localPreviewIntent.setClass(originalImageFragment.getContext(), PreviewOriginImageActivity.class);
      localPreviewIntent.putExtra("uuid", key);
      localPreviewIntent.putExtra("item_type", originalImageFragment.exportData.item_type);
      localPreviewIntent.putExtra("is_preview_attachment_image", false);
      localPreviewIntent.putExtra("is_devices_share", false);
      CollectCenterUtils.startActivityInWindowMode(originalImageFragment.getContext(), localPreviewIntent);
      ArrayList localReportList = new ArrayList();
      localReportList.add(originalImageFragment.exportData);
      ReportHelper.reportUserElementAction(localReportList, 64, 0, ReportHelper.getWindowType(originalImageFragment.getActivity()));
      return;
    }
  }

  // (case 28: of OnClickDispatcher.onClick)
  public final void onScheduleRefresh() {
    Object target = owner;
    ((ScheduleHost) target).controller.refresh();
    return;
  }
}
