/*
 * Handles clicks for three unrelated screens, chosen by the constructor used: kind 0 for a privacy
 * dialog link, kind 1 for a personal info field and kind 2 for a schedule list item. Each
 * constructor stores its arguments in the same generic fields, so source, payload, extra, position
 * and context mean different things per kind, and onClick casts them back by that kind. Kind 0
 * opens an info management screen and closes the dialog. Kind 1 opens the editor or picker that
 * fits the tapped field and records on the activity which item is being edited. Kind 2 either
 * toggles selection or previews the schedule.
 */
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

public final class FieldClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed per constructor; any value other than 0 and 1
     * falls into the schedule branch.
     */
    public final int kind;
    public final Object source;
    public final Object payload;
    public final Object extra;
    public final int position;
    public final Object context;

    /**
     * Kind 0: context holds an app identifier string, not an Android Context, and position is
     * passed on to the deferred task.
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
     * Kind 1: payload is the tapped field's display name, which is compared against localized
     * strings, and position indexes paramSpec.items.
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
     * Kind 2: payload is the page holder whose fragment performs the preview, and extra is the
     * row's checkbox, read in selection mode.
     */
    public FieldClickListener(ScheduleListViewHolder source, SchedulePageHolder payload, ScheduleListViewModel context, int position, HwCheckBox extra) {
        this.kind = 2;
        this.source = source;
        this.payload = payload;
        this.context = context;
        this.position = position;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DialogController dialogController = (DialogController) this.source;
                String packageName = (String) this.payload;
                PrivacyDialogUtil.DialogContent dialogContent = (PrivacyDialogUtil.DialogContent) this.extra;
                int index = this.position;
                String appId = (String) this.context;
                // The view's own Context is captured here because the state is saved below even
                // when the host activity is gone.
                Context context = view.getContext();
                // The activity is reached through a reference and skipped if finishing or
                // destroyed; in that case the screen launch, the dismiss and the deferred task are
                // all skipped.
                Activity host = dialogController.activityRef.get();
                if (host != null && !host.isFinishing() && !host.isDestroyed()) {
                    Intent intent = new Intent(host, (Class<?>) IntellInfoManagementActivity.class);
                    intent.putExtra("package_name", packageName);
                    intent.putExtra("extra_info_dialog_content", dialogContent);
                    host.startActivity(intent);
                    // The dialog is dismissed only after the new screen is started, and only if it
                    // exists and is still showing.
                    if (dialogController.dialog != null && dialogController.dialog.isShowing()) {
                        dialogController.dialog.dismiss();
                    }
                    // The index, app id and package name are handed to TaskExecutor as a
                    // DeferredRunnable after the UI work above.
                    TaskExecutor.getInstance().execute(new DeferredRunnable(1, index, appId, packageName, 2));
                }
                // Runs on every kind 0 click, whether or not the host was usable.
                DialogActivityUtils.savePrivateState(context, "schedule_state");
                return;
            case 1:
                final PersonalInfoAdapter personalInfoAdapter = (PersonalInfoAdapter) this.source;
                Context fieldContext = (Context) this.context;
                String fieldName = (String) this.payload;
                final ParamSpec paramSpec = (ParamSpec) this.extra;
                final int itemIndex = this.position;
                // Without a listener the click does nothing; in every matched branch the listener
                // is cast to PersonalInfoActivity.
                PersonalInfoView personalInfoView = personalInfoAdapter.listener;
                if (personalInfoView != null) {
                    // The field is identified by its display text against localized resource
                    // strings; a name matching none of the three only logs a warning.
                    if (fieldContext.getString(StringResources2.personal_info_name).equals(fieldName)) {
                        PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) personalInfoView;
                        Intent editIntent = new Intent();
                        editIntent.setClassName(personalInfoActivity.getPackageName(), DialogActivityUtils.class.getName());
                        // The edit screen gets requestCode 8 as an extra plus the item's current
                        // label and value, while 6 is passed to the launch helper.
                        editIntent.putExtra("requestCode", 8);
                        editIntent.putExtra("edit_content_title", ((BaseInfoItem) paramSpec.items.get(itemIndex)).label);
                        editIntent.putExtra("edit_content_content", ((BaseInfoItem) paramSpec.items.get(itemIndex)).value);
                        CollectCenterUtils.startActivityForResultPlain(personalInfoActivity, editIntent, 6);
                        // These fields are set right after the launch; the result arrives later on
                        // the main thread, so they are in place before any result callback runs.
                        personalInfoActivity.editTitle = ((BaseInfoItem) paramSpec.items.get(itemIndex)).label;
                        personalInfoActivity.currentSectionKey = paramSpec.name;
                        personalInfoActivity.currentItemIndex = itemIndex;
                    } else if (fieldContext.getString(StringResources2.personal_info_avatar).equals(fieldName)) {
                        final PersonalInfoActivity personalInfoActivity2 = (PersonalInfoActivity) personalInfoView;
                        // Inflated without a parent, since the view is handed to the dialog as its
                        // content.
                        View pictureView = LayoutInflater.from(personalInfoActivity2).inflate(LayoutIds.psl_info_selectpic, (ViewGroup) null);
                        HwTextView hwTextView = (HwTextView) pictureView.findViewById(ViewIds.psl_info_camera);
                        HwTextView hwTextView2 = (HwTextView) pictureView.findViewById(ViewIds.psl_info_gallery);
                        // createDialog returns an Optional, so when no dialog is built the option
                        // listeners still receive the empty Optional.
                        Optional pictureDialog = CommonUtils4.createDialog(personalInfoActivity2, "", pictureView, "", personalInfoActivity2.getString(StringResources2.cancel), null, new SelectPictureCancelListener(personalInfoActivity2));
                        pictureDialog.ifPresent(new DismissConsumer(8));
                        // Camera and gallery share one listener class and are told apart by the
                        // option code 1 or 2.
                        hwTextView.setOnClickListener(new PersonalInfoOptionListener(personalInfoActivity2, pictureDialog, 1));
                        hwTextView2.setOnClickListener(new PersonalInfoOptionListener(personalInfoActivity2, pictureDialog, 2));
                        personalInfoActivity2.editTitle = ((BaseInfoItem) paramSpec.items.get(itemIndex)).label;
                        personalInfoActivity2.currentSectionKey = paramSpec.name;
                        personalInfoActivity2.currentItemIndex = itemIndex;
                    } else if (fieldContext.getString(StringResources2.personal_info_relationship).equals(fieldName)) {
                        final PersonalInfoActivity personalInfoActivity3 = (PersonalInfoActivity) personalInfoView;
                        // Title, content, section and index are stored first, and the stored
                        // content also decides whether the dialog opens at all.
                        personalInfoActivity3.editTitle = ((BaseInfoItem) paramSpec.items.get(itemIndex)).label;
                        personalInfoActivity3.editContent = ((BaseInfoItem) paramSpec.items.get(itemIndex)).value;
                        personalInfoActivity3.currentSectionKey = paramSpec.name;
                        personalInfoActivity3.currentItemIndex = itemIndex;
                        // The dialog opens for any content except the one fixed literal; the empty
                        // check adds nothing, since an empty or null value also differs from the
                        // literal.
                        if (TextUtils.isEmpty(personalInfoActivity3.editContent) || !"我".equals(personalInfoActivity3.editContent)) {
                            View relationshipView = LayoutInflater.from(personalInfoActivity3).inflate(LayoutIds.psl_info_relationship, (ViewGroup) null);
                            // Only a LinearLayout root is used, because its radio group and
                            // self-input link are looked up from it; any other root skips the
                            // dialog.
                            if (relationshipView instanceof LinearLayout) {
                                LinearLayout linearLayout = (LinearLayout) relationshipView;
                                final RadioGroup radioGroup = (RadioGroup) linearLayout.findViewById(ViewIds.psl_info_radiogroup);
                                HwTextView hwTextView3 = (HwTextView) linearLayout.findViewById(ViewIds.psl_info_relationshipbyself);
                                // Sixteen labels in display order; the loop below relies on this
                                // length.
                                final String[] relations = {personalInfoActivity3.getString(StringResources2.personal_info_father), personalInfoActivity3.getString(StringResources2.personal_info_mother), personalInfoActivity3.getString(StringResources2.personal_info_grandfather), personalInfoActivity3.getString(StringResources2.personal_info_grandmother), personalInfoActivity3.getString(StringResources2.personal_info_maternal_grandfather), personalInfoActivity3.getString(StringResources2.personal_info_maternal_grandmother), personalInfoActivity3.getString(StringResources2.personal_info_husband), personalInfoActivity3.getString(StringResources2.personal_info_wife), personalInfoActivity3.getString(StringResources2.personal_info_son), personalInfoActivity3.getString(StringResources2.personal_info_daughter), personalInfoActivity3.getString(StringResources2.personal_info_father_in_law), personalInfoActivity3.getString(StringResources2.personal_info_mother_in_law), personalInfoActivity3.getString(StringResources2.personal_info_older_brother), personalInfoActivity3.getString(StringResources2.personal_info_younger_brother), personalInfoActivity3.getString(StringResources2.personal_info_older_sister), personalInfoActivity3.getString(StringResources2.personal_info_younger_sister)};
                                // Preselection defaults to the father label when nothing is
                                // stored. For example, empty content keeps this default and checks
                                // the first button, while a stored daughter label checks the
                                // tenth.
                                String selected = personalInfoActivity3.getString(StringResources2.personal_info_father);
                                if (!TextUtils.isEmpty(personalInfoActivity3.editContent)) {
                                    selected = personalInfoActivity3.editContent;
                                }
                                for (int i = 0; i < 16; i++) {
                                    HwRadioButton hwRadioButton = new HwRadioButton(personalInfoActivity3);
                                    hwRadioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    hwRadioButton.setText(relations[i]);
                                    // Each button needs a unique id for RadioGroup to track which
                                    // one is checked.
                                    hwRadioButton.setId(View.generateViewId());
                                    hwRadioButton.setTextSize(16.0f);
                                    // Right-to-left layout direction reverses the order of the
                                    // radio mark and its text within the row.
                                    hwRadioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                                    // Adds 13.5 dp of padding above and below, converted to pixels
                                    // for this activity's display density.
                                    hwRadioButton.setPadding(0, CollectCenterUtils.floatDpToPixels(personalInfoActivity3, 13.5f), 0, CollectCenterUtils.floatDpToPixels(personalInfoActivity3, 13.5f));
                                    // Weight 500, not italic, derived from the button's current
                                    // typeface.
                                    hwRadioButton.setTypeface(Typeface.create(hwRadioButton.getTypeface(), 500, false));
                                    radioGroup.addView(hwRadioButton);
                                    // Checked after addView so the group sees the change and
                                    // records the button as its selection; a stored value that
                                    // matches no label leaves all 16 unchecked.
                                    if (TextUtils.equals(selected, relations[i])) {
                                        hwRadioButton.setChecked(true);
                                    }
                                }
                                // Confirm receives the activity and the radio group through
                                // DialogButtonListener, and cancel gets
                                // RelationshipCancelListener.
                                Optional relationshipDialog = CommonUtils4.createDialog(personalInfoActivity3, personalInfoActivity3.getString(StringResources2.personal_info_relationship), linearLayout, personalInfoActivity3.getString(StringResources2.personal_info_sure), personalInfoActivity3.getString(StringResources2.cancel), new DialogButtonListener(1, personalInfoActivity3, radioGroup), new RelationshipCancelListener(personalInfoActivity3));
                                relationshipDialog.ifPresent(new DismissConsumer(7));
                                // The self-input link uses option code 0 on the same listener
                                // class as the picture options.
                                hwTextView3.setOnClickListener(new PersonalInfoOptionListener(personalInfoActivity3, relationshipDialog, 0));
                            }
                        }
                    } else {
                        Logger4.warn("PersonalInfosAdapter", "processData: no need process");
                    }
                }
                return;
            default:
                SchedulePageHolder stateHolder3 = (SchedulePageHolder) this.payload;
                int itemPosition = this.position;
                // A null holder means the row cannot reach its fragment, so the click is only
                // logged.
                if (stateHolder3 == null) {
                    Logger4.error("ScheduleListAdapter", "onItemClickListener is invalid");
                } else {
                    ScheduleListViewModel scheduleListViewModel = (ScheduleListViewModel) this.context;
                    // In selection mode a tap toggles the row by inverting its checkbox's current
                    // state instead of previewing.
                    if (scheduleListViewModel.selectAllPending) {
                        scheduleListViewModel.setItemSelect(itemPosition, !((HwCheckBox) this.extra).isChecked());
                    } else {
                        ScheduleListPageFragment viewState3 = stateHolder3.state;
                        Logger4.info("CollectionDetailFragment", "previewCurrentItem: " + itemPosition);
                        // The fragment must still have an activity and an adapter; otherwise the
                        // warning below is logged.
                        FragmentActivity activity = viewState3.getActivity();
                        if (activity != null) {
                            ScheduleListAdapter adapter = viewState3.adapter;
                            if (adapter != null) {
                                // position indexes the adapter's list directly, so it must still
                                // match the row when the click arrives.
                                ScheduleRemindEntity scheduleRemindEntity = adapter.items.get(itemPosition);
                                // Looks up the linked workspace item by the reminder's memoryId.
                                WorkSpaceItemEntity byUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(activity).getDao13()).findByUuid(scheduleRemindEntity.memoryId);
                                // With no linked item, or one flagged is_delete 1, the reminder is
                                // previewed as a calendar schedule; otherwise the item itself is
                                // previewed.
                                if (byUuid == null || byUuid.is_delete == 1) {
                                    CalendarUtils.previewCalendarSchedule(scheduleRemindEntity);
                                } else {
                                    UiUtils.buildPreviewIntent(byUuid, true, activity, false, false);
                                }
                                // Returns here, so the invalid-parameter warning is logged only
                                // when the activity or the adapter is missing.
                                return;
                            }
                        }
                        Logger4.warn("CollectionDetailFragment", "previewCurrentItem param is invalid");
                    }
                }
                return;
        }
    }
}
