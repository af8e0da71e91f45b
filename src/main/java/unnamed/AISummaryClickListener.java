/*
 * Handles a click from the AI summary fragment, with the mode fixed at construction choosing the
 * action. Mode 0 opens an image preview for the fragment's export data and then reports that
 * action. Any other mode opens the personal info screen for the fragment's personal uuid. Nothing
 * is cached, so the fragment's fields are read at click time and must already be set when the
 * click arrives.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;

import java.util.ArrayList;

public final class AISummaryClickListener implements View.OnClickListener {

    /**
     * 0 selects the image preview; any other value selects the personal info screen.
     */
    public final int mode;

    public final AiSummaryFragment fragment;

    public AISummaryClickListener(AiSummaryFragment aiSummaryFragment, int mode) {
        this.mode = mode;
        this.fragment = aiSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        String uuid;
        switch (this.mode) {
            case 0:
                AiSummaryFragment aiSummaryFragment = this.fragment;
                // getClass throws NullPointerException on a null fragment, so a null fragment
                // fails here before anything is logged.
                aiSummaryFragment.getClass();
                Logger4.f("AISummaryFragment", "onClick call");
                ExportData exportData = aiSummaryFragment.exportData;
                // True only when export data exists and has a non-empty device_udid; otherwise the
                // preview is opened as a local item.
                boolean isDevicesShare = exportData != null && !TextUtils.isEmpty(exportData.device_udid);
                ExportData exportData2 = aiSummaryFragment.exportData;
                if (exportData2 != null) {
                    uuid = exportData2.uuid;
                } else {
                    // A missing exportData gives an empty uuid, which the empty check below turns
                    // into an early return.
                    uuid = "";
                }
                Logger4.f("AISummaryFragment", "imgClick call");
                if (TextUtils.isEmpty(uuid)) {
                    Logger4.f("AISummaryFragment", "imgClick uuid is empty");
                    return;
                }
                if (aiSummaryFragment.exportData == null) {
                    Logger4.i("AISummaryFragment", "imgClick exportData is null");
                    return;
                }
                // The preview gets the uuid, the item type, false for the attachment-image extra,
                // and the device-share flag.
                Intent intent = new Intent();
                intent.setClass(aiSummaryFragment.getContext(), PreviewOriginImageActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("item_type", aiSummaryFragment.exportData.item_type);
                intent.putExtra("is_preview_attachment_image", false);
                intent.putExtra("is_devices_share", isDevicesShare);
                CollectCenterUtils.startActivityInWindowMode(aiSummaryFragment.getContext(), intent);
                // Reporting happens only after the start call, with a one-item list holding the
                // same export data and the window type of the fragment's activity.
                ArrayList arrayList = new ArrayList();
                arrayList.add(aiSummaryFragment.exportData);
                ReportHelper.reportUserElementAction(arrayList, 64, 0, ReportHelper.getWindowType(aiSummaryFragment.getActivity()));
                return;
            // Reached for every mode other than 0.
            default:
                AiSummaryFragment aiSummaryFragment2 = this.fragment;
                // Both a non-empty personalUuid and a non-null context are required; if either is
                // missing, it only logs and returns.
                if (!com.hihonor.smartsearch.dev.util.TextUtils.isEmpty(aiSummaryFragment2.personalUuid) && aiSummaryFragment2.getContext() != null) {
                    Intent intent2 = new Intent();
                    intent2.setClass(aiSummaryFragment2.getContext(), PersonalInfoActivity.class);
                    intent2.putExtra("key_personal_uuid", aiSummaryFragment2.personalUuid);
                    CollectCenterUtils.startActivitySafely(aiSummaryFragment2.getContext(), intent2, false);
                    return;
                }
                Logger4.i("AISummaryFragment", "goPersonalInfoActivity personalUuid is null");
                return;
        }
    }
}
