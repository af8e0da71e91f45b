package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.android.widget.HwTextView;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;

import java.util.Optional;

/**
 * One listener serves three click sources; kind picks the branch and fixes which concrete types
 * source, payload, extra and context hold, so each branch casts them back.
 */
public final class FieldClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object payload;
    public final Object extra;
    public final int position;
    public final Object context;

    /**
     * Kind 0. Here context is an app id string, not an Android Context.
     */
    public FieldClickListener(DialogController source, String payload, PrivacyDialogUtil.DialogContent extra, int position, String context) {
        this.kind = 0;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
        this.position = position;
        this.context = context;
    }

    /**
     * Kind 1. position indexes paramSpec.items, and payload is compared to localized field names.
     */
    public FieldClickListener(PersonalInfoAdapter source, Context context, String payload, ParamSpec extra, int position) {
        this.kind = 1;
        this.source = source;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.position = position;
    }

    /**
     * Kind 2. Any kind other than 0 or 1 reaches the default branch.
     */
    public FieldClickListener(ScheduleListViewHolder source, StateHolder3 payload, ScheduleListViewModel context, int position, HwCheckBox extra) {
        this.kind = 2;
        this.source = source;
        this.payload = payload;
        this.context = context;
        this.position = position;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each cast assumes the fields were set by the constructor matching kind; a mismatch
        // throws ClassCastException.
        // Nothing constructs kind 1.
        switch (this.kind) {
            case 0:
                DialogController dialogController = (DialogController) this.source;
                String packageName = (String) this.payload;
                PrivacyDialogUtil.DialogContent dialogContent = (PrivacyDialogUtil.DialogContent) this.extra;
                int index = this.position;
                String appId = (String) this.context;
                Context context = view.getContext();
                Activity host = (Activity) dialogController.activityRef.get();
                // A finishing or destroyed host skips the launch, the dismiss and the queued task,
                // but the state notification below still runs.
                if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                    Intent intent = new Intent(host, (Class<?>) IntellInfoManagementActivity.class);
                    intent.putExtra("package_name", packageName);
                    intent.putExtra("extra_info_dialog_content", dialogContent);
                    host.startActivity(intent);
                    // Dismissed after the new activity is started, and only while it is still
                    // showing.
                    if (dialogController.dialog != null && dialogController.dialog.isShowing()) {
                        dialogController.dialog.dismiss();
                    }
                    // Queued only when the host was usable.
                    TaskExecutor.getInstance().execute(new DeferredRunnable(1, index, appId, packageName, 2));
                }
                // Runs on every click, whether or not the host was usable.
                DialogActivityUtils.savePrivateState(context, "schedule_state");
                return;
            default:
                StateHolder3 stateHolder3 = (StateHolder3) this.payload;
                int itemPosition = this.position;
                // A null payload only logs; nothing is selected or previewed.
                if (stateHolder3 == null) {
                    Logger4.error("ScheduleListAdapter", "onItemClickListener is invalid");
                } else {
                    ScheduleListViewModel scheduleListViewModel = (ScheduleListViewModel) this.context;
                    if (scheduleListViewModel.selectAllPending) {
                        // In selection mode a click flips this item's checkbox state instead of
                        // opening a preview.
                        scheduleListViewModel.setItemSelect(itemPosition, !((HwCheckBox) this.extra).isChecked());
                    } else {
                        ViewState3 viewState3 = stateHolder3.state;
                        Logger4.info("CollectionDetailFragment", "previewCurrentItem: " + itemPosition);
                        FragmentActivity activity = viewState3.getActivity();
                        if (activity != null) {
                            ScheduleListAdapter adapter = viewState3.adapter;
                            if (adapter != null) {
                                // Throws IndexOutOfBoundsException if the position no longer fits
                                // the adapter's items.
                                ScheduleRemindEntity scheduleRemindEntity = (ScheduleRemindEntity) adapter.items.get(itemPosition);
                                WorkSpaceItemEntity byUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(activity).getDao13()).findByUuid(scheduleRemindEntity.memoryId);
                                // A missing linked item, or one with is_delete == 1, falls back to
                                // the calendar preview.
                                if (byUuid == null || byUuid.is_delete == 1) {
                                    CalendarUtils.previewCalendarSchedule(scheduleRemindEntity);
                                } else {
                                    UiUtils.buildPreviewIntent(byUuid, true, activity, false, false);
                                }
                                return;
                            }
                        }
                        // Reached when the activity or the adapter is null.
                        Logger4.warn("CollectionDetailFragment", "previewCurrentItem param is invalid");
                    }
                }
                return;
        }
    }
}
