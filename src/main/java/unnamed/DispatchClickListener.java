/*
 * Routes clicks from three kinds of list rows through one listener, and the kind chosen at
 * construction decides how target, data, position and extra are cast. Kind 0 toggles a collection
 * uuid in the adapter's selection and restyles the activity's confirm button. Kind 2 flips a
 * personal-info checkbox, previews a linked workspace item, or launches an editor chosen by the
 * group's section name. Any other kind selects a schedule row or previews its schedule. The
 * objects passed in must match the casts for their kind, or a ClassCastException is thrown.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.manage.collection.AddCollectionActivity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;
import com.hihonor.uikit.hniconpublictoolbar.R;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch, and with it the types that target, data and extra must hold.
     */
    public final int kind;

    public final Object target;
    public final Object data;
    public final int position;
    public final Object extra;

    /**
     * kind is the last parameter, though it is the first field.
     */
    public DispatchClickListener(Object target, Object data, int position, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
        this.extra = extra;
    }


    @Override
    public final void onClick(View view) {
        // 0 toggles a collection selection, 2 opens a personal-info
        // entry, and any other value is a schedule row.
        switch (this.kind) {
            case 0:
                // For kind 0, target is the row holder, data the collection entity, position the
                // adapter index and extra an optional callback.
                AddCollectionHolder addCollectionHolder = (AddCollectionHolder) this.target;
                ItemSetEntity itemSetEntity = (ItemSetEntity) this.data;
                int itemPosition = this.position;
                AddCollectionCallback callback = (AddCollectionCallback) this.extra;
                AddCollectionAdapter adapter = addCollectionHolder.adapter;
                // Membership decides the toggle: a uuid already selected is removed, otherwise it
                // is added, so each click flips one row.
                if (adapter.selectedUuids.contains(itemSetEntity.uuid)) {
                    adapter.selectedUuids.remove(itemSetEntity.uuid);
                } else {
                    adapter.selectedUuids.add(itemSetEntity.uuid);
                }
                // Only the clicked row is rebound so that its check state matches the new
                // selection.
                adapter.notifyItemChanged(itemPosition);
                // With no callback the selection still changes, but the confirm button is left as
                // it is.
                if (callback != null) {
                    AddCollectionActivity addCollectionActivity = callback.activity;
                    // 0x30 masks the night bits of uiMode, 32 means night mode is on
                    int nightMode = addCollectionActivity.getResources().getConfiguration().uiMode & 0x30;
                    // A non-empty selection in night mode keeps the current icon and only tints it
                    // opaque white (-1). Otherwise it sets the black icon with an opaque black
                    // tint (-16777216 is 0xFF000000).
                    if (!adapter.selectedUuids.isEmpty()) {
                        if (nightMode == 32) {
                            ImageViewTint.setTintList(addCollectionActivity.confirmButton, ColorStateList.valueOf(-1));
                        } else {
                            addCollectionActivity.confirmButton.setImageResource(DrawableResourceIds.icsvg_public_toolbar_comfirm_black);
                            ImageViewTint.setTintList(addCollectionActivity.confirmButton, ColorStateList.valueOf(-16777216));
                        }
                    } else {
                        // An empty selection restores the default icon, tinted with the tertiary
                        // content colour.
                        addCollectionActivity.confirmButton.setImageResource(R.drawable.icsvg_public_toolbar_comfirm);
                        int disabledColor = addCollectionActivity.getColor(ColorRes.magic_primary_tertiary_content_alpha);
                        ImageViewTint.setTintList(addCollectionActivity.confirmButton, ColorStateList.valueOf(disabledColor));
                    }
                }
                return;
            case 2:
                List<AddCardItem> list;
                // For kind 2, target is the adapter, data the group, position the entry's index in
                // the group values, and extra the row view.
                PersonalInfoAdapter personalInfoAdapter = (PersonalInfoAdapter) this.target;
                ParamSpec groupItem = (ParamSpec) this.data;
                int entryIndex = this.position;
                personalInfoAdapter.getClass();
                // Returns early when ByteUtils.isFastClick reports true or when the adapter has no
                // listener.
                if (ByteUtils.isFastClick() || personalInfoAdapter.listener == null) {
                    return;
                }
                List<InfoEntry> list2 = groupItem.values;
                // In an enabled group the click only sets the row checkbox to the opposite of the
                // entry's stored selected flag; no editor opens.
                if (groupItem.enabled) {
                    ((HwCheckBox) ((View) this.extra).findViewById(ViewIds.personal_info_check)).setChecked(!list2.get(entryIndex).selected);
                    return;
                }
                // The adapter's listener must be a PersonalInfoActivity for this cast to succeed.
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity) personalInfoAdapter.listener;
                // Clicks do nothing while the toolbar is in selection mode.
                if (!personalInfoActivity.toolbarControl.selectionMode) {
                    // An entry with source 1 and a non-empty reference id is previewed as its
                    // linked workspace item. Every other entry goes to an editor.
                    boolean isLinkedItem = list2.get(entryIndex).source == 1;
                    String linkedUuid = list2.get(entryIndex).referenceId;
                    if (!isLinkedItem || TextUtils.isEmpty(linkedUuid)) {
                        int contentType = list2.get(entryIndex).type;
                        int cardIndex = 0;
                        // Finds the card whose type matches the entry's type. The last match wins,
                        // and with no match the index stays 0. For example, card types [2, 4, 4]
                        // with entry type 4 give index 2.
                        for (int i = 0; i < groupItem.extras.size(); i++) {
                            if (((AddCardItem) groupItem.extras.get(i)).type == contentType) {
                                cardIndex = i;
                            }
                        }
                        String sectionKey = groupItem.name;
                        // Stored on the activity before any launch; some branches below assign
                        // them again.
                        personalInfoActivity.currentSectionKey = sectionKey;
                        personalInfoActivity.currentItemIndex = cardIndex;
                        Intent intent = new Intent();
                        // Sections other than address, idcard, memorial and ticket open nothing.
                        switch (sectionKey) {
                            // Address entries open the bottom-sheet editor with request code 1004
                            // and also pass the entry source as extra_from_type. The other
                            // bottom-sheet launches use 1001 and omit that extra.
                            case "address":
                                personalInfoActivity.currentSectionKey = sectionKey;
                                personalInfoActivity.currentItemIndex = cardIndex;
                                // editTitle is set only here and in the idcard dialog path.
                                personalInfoActivity.editTitle = ((AddCardItem) groupItem.extras.get(cardIndex)).title;
                                intent.setClass(personalInfoActivity, PersonalInfoBottomSheetActivity.class);
                                intent.putExtra("extra_type", sectionKey);
                                intent.putExtra("extra_title", ((AddCardItem) groupItem.extras.get(cardIndex)).title);
                                intent.putExtra("extra_content_type", ((AddCardItem) groupItem.extras.get(cardIndex)).type);
                                // Each bottom-sheet launch passes the matched card's title and
                                // type plus the entry's entity id, udid, property key and value.
                                intent.putExtra("extra_property_id", list2.get(entryIndex).entityId);
                                intent.putExtra("extra_property_udid", list2.get(entryIndex).udid);
                                intent.putExtra("extra_property_key", list2.get(entryIndex).propertyKey);
                                intent.putExtra("extra_property_value", list2.get(entryIndex).propertyValue);
                                intent.putExtra("extra_from_type", list2.get(entryIndex).source);
                                CollectCenterUtils.startActivityForResultPlain(personalInfoActivity, intent, 1004);
                                return;
                            case "idcard":
                                list = groupItem.extras;
                                // In the idcard section, content type 4 edits through the dialog
                                // activity with request code 7. The current value goes in as
                                // edit_content_content only when it is non-empty. Other idcard
                                // types use the bottom sheet with 1001.
                                if (contentType == 4) {
                                    intent.setClassName(personalInfoActivity.getPackageName(), DialogActivityUtils.class.getName());
                                    intent.putExtra("requestCode", 7);
                                    intent.putExtra("edit_content_title", list.get(cardIndex).title);
                                    if (!TextUtils.isEmpty(list2.get(entryIndex).propertyValue)) {
                                        intent.putExtra("edit_content_content", list2.get(entryIndex).propertyValue);
                                    }
                                    intent.putExtra("extra_property_id", list2.get(entryIndex).entityId);
                                    intent.putExtra("extra_property_udid", list2.get(entryIndex).udid);
                                    intent.putExtra("extra_property_key", list2.get(entryIndex).propertyKey);
                                    intent.putExtra("extra_property_value", list2.get(entryIndex).propertyValue);
                                    CollectCenterUtils.startActivityForResultPlain(personalInfoActivity, intent, 7);
                                    personalInfoActivity.currentSectionKey = sectionKey;
                                    personalInfoActivity.currentItemIndex = cardIndex;
                                    personalInfoActivity.editTitle = list.get(cardIndex).title;
                                    return;
                                }
                                intent.setClass(personalInfoActivity, PersonalInfoBottomSheetActivity.class);
                                intent.putExtra("extra_type", sectionKey);
                                intent.putExtra("extra_title", list.get(cardIndex).title);
                                intent.putExtra("extra_content_type", list.get(cardIndex).type);
                                intent.putExtra("extra_property_id", list2.get(entryIndex).entityId);
                                intent.putExtra("extra_property_udid", list2.get(entryIndex).udid);
                                intent.putExtra("extra_property_key", list2.get(entryIndex).propertyKey);
                                intent.putExtra("extra_property_value", list2.get(entryIndex).propertyValue);
                                CollectCenterUtils.startActivityForResultPlain(personalInfoActivity, intent, 1001);
                                return;
                            case "memorial":
                                // Memorial cards of type 0 are edited in a date picker rather than
                                // a screen. The stored value is parsed as JSON holding a date and
                                // a calendarType.
                                if (((AddCardItem) groupItem.extras.get(cardIndex)).type == 0) {
                                    Map<String, Object> jsonToMaps = BeanJsonUtils.jsonToMaps(list2.get(entryIndex).propertyValue);
                                    // Nothing is shown when StringUtil2.isEmpty reports the map
                                    // empty, when the date or calendar type is missing, or when
                                    // the parsed date does not have exactly three parts.
                                    if (StringUtil2.isEmpty(jsonToMaps)) {
                                        return;
                                    }
                                    String date = Objects.toString(jsonToMaps.get("date"), null);
                                    String calendarType = Objects.toString(jsonToMaps.get("calendarType"), null);
                                    if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(calendarType)) {
                                        int[] parseLunarOrSolarDate = DateParser.parseLunarOrSolarDate(date, calendarType);
                                        if (parseLunarOrSolarDate.length == 3) {
                                            // The picker receives the card title, the three parsed
                                            // parts and the calendar type. Its
                                            // PropertyEditClickListener gets the activity, group,
                                            // card index and entry index.
                                            DialogUtils.showDatePicker(personalInfoActivity, ((AddCardItem) groupItem.extras.get(cardIndex)).title, parseLunarOrSolarDate, calendarType, new PropertyEditClickListener(personalInfoActivity, groupItem, cardIndex, entryIndex));
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                // Memorial cards of any other type use the bottom sheet with 1001.
                                intent.setClass(personalInfoActivity, PersonalInfoBottomSheetActivity.class);
                                intent.putExtra("extra_type", sectionKey);
                                intent.putExtra("extra_title", ((AddCardItem) groupItem.extras.get(cardIndex)).title);
                                intent.putExtra("extra_content_type", ((AddCardItem) groupItem.extras.get(cardIndex)).type);
                                intent.putExtra("extra_property_id", list2.get(entryIndex).entityId);
                                intent.putExtra("extra_property_udid", list2.get(entryIndex).udid);
                                intent.putExtra("extra_property_key", list2.get(entryIndex).propertyKey);
                                intent.putExtra("extra_property_value", list2.get(entryIndex).propertyValue);
                                CollectCenterUtils.startActivityForResultPlain(personalInfoActivity, intent, 1001);
                                return;
                            // Ticket entries always use the bottom sheet with 1001, whatever the
                            // card type.
                            case "ticket":
                                intent.setClass(personalInfoActivity, PersonalInfoBottomSheetActivity.class);
                                intent.putExtra("extra_type", sectionKey);
                                intent.putExtra("extra_title", ((AddCardItem) groupItem.extras.get(cardIndex)).title);
                                intent.putExtra("extra_content_type", ((AddCardItem) groupItem.extras.get(cardIndex)).type);
                                intent.putExtra("extra_property_id", list2.get(entryIndex).entityId);
                                intent.putExtra("extra_property_udid", list2.get(entryIndex).udid);
                                intent.putExtra("extra_property_key", list2.get(entryIndex).propertyKey);
                                intent.putExtra("extra_property_value", list2.get(entryIndex).propertyValue);
                                CollectCenterUtils.startActivityForResultPlain(personalInfoActivity, intent, 1001);
                                return;
                            default:
                                return;
                        }
                    } else {
                        // Linked entries are looked up by uuid through the app database's
                        // workspace item DAO. A missing row does nothing; a found row is handed to
                        // UiUtils.buildPreviewIntent.
                        personalInfoActivity.viewModel.getClass();
                        WorkSpaceItemEntity byUuid = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13()).findByUuid(linkedUuid);
                        if (byUuid != null) {
                            UiUtils.buildPreviewIntent(byUuid, true, personalInfoActivity, false, false);
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                // For other kinds, target is the schedule row holder, data the view model,
                // position the row index and extra the reminder entity.
                ScheduleListViewHolder scheduleListViewHolder = (ScheduleListViewHolder) this.target;
                ScheduleListViewModel scheduleListViewModel = (ScheduleListViewModel) this.data;
                int rowPosition = this.position;
                ScheduleRemindEntity scheduleRemindEntity = (ScheduleRemindEntity) this.extra;
                scheduleListViewHolder.getClass();
                // While selectAllPending is set, a click sets the row's selection to the opposite
                // of its checkbox. Otherwise it previews the schedule and sets the static
                // ScheduleListAdapter.editMode flag, which every adapter instance shares.
                if (scheduleListViewModel.selectAllPending) {
                    scheduleListViewModel.setItemSelect(rowPosition, !scheduleListViewHolder.checkBox.isChecked());
                    return;
                } else {
                    CalendarUtils.previewCalendarSchedule(scheduleRemindEntity);
                    ScheduleListAdapter.editMode = true;
                    return;
                }
        }
    }
}
