/*
 * Handles a tap on a row of a personal-info section card, choosing by actionType and then by the
 * section's name and item type what opens. Every path drops the tap when the adapter has no
 * listener and treats that listener as the PersonalInfoActivity. Each editing path stores the
 * section key and item index on that activity before or after opening its editor: a text dialog
 * (codes 6 and 7), a bottom sheet (1001 and 1004), a date picker, or the address map (1005). The
 * row index points into extras for actions 0 and 1, and into values otherwise.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import androidx.core.content.ContextCompat;

import com.hihonor.collectcenter.business.personalinfo.AddressMapActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoBottomSheetActivity;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener per row; actionType 0 opens the commute screen, 1 edits an item, anything else
 * opens the address map.
 */
public final class PersonalInfoCardClickListener implements View.OnClickListener {
    /**
     * Its listener field, cast to PersonalInfoActivity on every path, receives the taps; while it
     * is null every tap is ignored.
     */
    public final PersonalInfoAdapter presenter;
    public final int position;
    /**
     * Holds the section's name, which picks the editor, plus extras (the add-card items) and
     * values (the collected entries).
     */
    public final ParamSpec group;
    public final int actionType;

    /**
     * The argument order (adapter, group, position, actionType) differs from the field order, so
     * callers must pass position before actionType.
     */
    public PersonalInfoCardClickListener(PersonalInfoAdapter personalInfoAdapter, ParamSpec group, int position, int actionType) {
        this.actionType = actionType;
        this.presenter = personalInfoAdapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Defaults to 1, which the idcard key keeps by not reassigning it.
        int sectionType = 1;
        int position = this.position;
        ParamSpec group = this.group;
        PersonalInfoAdapter personalInfoAdapter = this.presenter;
        switch(this.actionType) {
            case 0: {
                // A listener that is not a PersonalInfoActivity makes the cast below throw
                // ClassCastException.
                PersonalInfoView callback = personalInfoAdapter.listener;
                if(callback == null) {
                    return;
                }
                PersonalInfoActivity personalInfoActivity = (PersonalInfoActivity)callback;
                // Only the commute item, type 14 in the other group, reacts here; position indexes
                // group.extras.
                if(group.name.equals("other") && ((AddCardItem)group.extras.get(position)).type == 14) {
                    ArrayList list = CommonUtilMethod.pendingItems;
                    // Without the permission the tap is logged and
                    // ignored.
                    if(ContextCompat.checkSelfPermission(personalInfoActivity, "com.hihonor.assistant.permission.SETTING_PAGE") != PackageManager.PERMISSION_GRANTED) {
                        Logger4.log("CommonUtilMethod", "startCommuteActivity not has permission");
                        return;
                    }

                    // The explicit component must match the target app's package and class names
                    // exactly.
                    ComponentName componentName = new ComponentName("com.hihonor.assistant", "com.hihonor.assistant.setting.activities.YoYoCommuteActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.addFlags(0x1000);
                    // Unlike the edit paths, no request code is passed and no section key or index
                    // is recorded on the activity.
                    CollectCenterUtils.startActivityWithSystemAnimation(personalInfoActivity, intent);
                    return;
                }
                // Any other row of the "other" section, or any row of another section, does
                // nothing on action 0.
                return;
            }
            case 1: {
                // getClass() works only as a null check on the adapter, so a null adapter throws
                // here.
                personalInfoAdapter.getClass();
                // Ignore the tap when isDoubleClick() reports one, before any state on the
                // activity changes.
                if(ByteUtils.isDoubleClick()) {
                    return;
                }
                PersonalInfoView callback = personalInfoAdapter.listener;
                if(callback == null) {
                    return;
                }
                PersonalInfoActivity activity = (PersonalInfoActivity)callback;
                Intent intent = new Intent();
                List items = group.extras;
                String sectionKey = group.name;
                // Switching on a null section name throws NullPointerException; each known key
                // yields the sectionType that the next switch consumes.
                switch(sectionKey) {
                    case "baseinfo": {
                        sectionType = 0;
                        break;
                    }
                    case "idcard": {
                        break;
                    }
                    case "address": {
                        sectionType = 2;
                        break;
                    }
                    case "ticket": {
                        sectionType = 3;
                        break;
                    }
                    case "memorial": {
                        sectionType = 4;
                        break;
                    }
                    // Unknown section keys give -1, and the tap does nothing.
                    default: {
                        sectionType = -1;
                    }
                }

                // For example, section "address" gives 2 and opens the bottom sheet with code
                // 1004, while "ticket" gives 3 and goes on to the shared path.
                switch(sectionType) {
                    case 0: {
                        // Request codes 6, 7, 1001, 1004 and 1005 each mark a different path here;
                        // a change must be matched where the results arrive.
                        intent.setClassName(activity.getPackageName(), DialogActivityUtils.class.getName());
                        // The code is sent both as the "requestCode" extra and as the start
                        // request code, so both must change together.
                        intent.putExtra("requestCode", 6);
                        intent.putExtra("edit_content_title", ((AddCardItem)items.get(position)).title);
                        CollectCenterUtils.startActivityForResultPlain(activity, intent, 6);
                        // The intent carries only the title, so the section key and row index are
                        // kept on the activity rather than in the intent.
                        activity.currentSectionKey = sectionKey;
                        activity.currentItemIndex = position;
                        activity.editTitle = ((AddCardItem)items.get(position)).title;
                        return;
                    }
                    case 1: {
                        // In the idcard group only type 4 opens the text dialog; other types fall
                        // through to the shared path below.
                        if(((AddCardItem)items.get(position)).type == 4) {
                            intent.setClassName(activity.getPackageName(), DialogActivityUtils.class.getName());
                            // This uses the same dialog as baseinfo but code 7, which keeps the
                            // results of the two sections apart.
                            intent.putExtra("requestCode", 7);
                            intent.putExtra("edit_content_title", ((AddCardItem)items.get(position)).title);
                            CollectCenterUtils.startActivityForResultPlain(activity, intent, 7);
                            activity.currentSectionKey = sectionKey;
                            activity.currentItemIndex = position;
                            activity.editTitle = ((AddCardItem)items.get(position)).title;
                            return;
                        }
                        break;
                    }
                    case 2: {
                        // Unlike the other paths, state is recorded before the bottom sheet
                        // starts.
                        activity.currentSectionKey = sectionKey;
                        activity.currentItemIndex = position;
                        activity.editTitle = ((AddCardItem)items.get(position)).title;
                        intent.setClass(activity, PersonalInfoBottomSheetActivity.class);
                        intent.putExtra("extra_type", sectionKey);
                        intent.putExtra("extra_title", ((AddCardItem)items.get(position)).title);
                        intent.putExtra("extra_content_type", ((AddCardItem)items.get(position)).type);
                        CollectCenterUtils.startActivityForResultPlain(activity, intent, 1004);
                        return;
                    }
                    // Tickets and memorial dates fall through to the shared path.
                    case 3: 
                    case 4: {
                        break;
                    }
                    default: {
                        return;
                    }
                }

                // id card items other than type 4, tickets and memorial dates
                Object[] args = new Object[1];
                // This is debug output only: the message combines the section description, the
                // item title, the position and the section key, and nothing here affects the edit.
                StringBuilder builder = new StringBuilder("item=");
                builder.append(group.description);
                builder.append("  ");
                MiscUtils.appendFields(builder, ((AddCardItem)items.get(position)).title, "  position=", position, "type=");
                builder.append(sectionKey);
                args[0] = builder.toString();
                DebugLog.debug("dddd------ ", args);
                Object[] args1 = new Object[1];
                StringBuilder builder1 = new StringBuilder("item=");
                builder1.append(group.description);
                builder1.append("  ");
                MiscUtils.appendFields(builder1, ((AddCardItem)items.get(position)).title, "  position=", position, "type=");
                builder1.append(sectionKey);
                args1[0] = builder1.toString();
                DebugLog.debug("dddd------ ", args1);
                // This path records the key and index but leaves editTitle as it was; the title
                // goes to the picker callback or into the intent extras instead.
                activity.currentSectionKey = sectionKey;
                activity.currentItemIndex = position;
                // Type 0 items open a date picker instead of the bottom sheet and return.
                if(((AddCardItem)items.get(position)).type == 0) {
                    String title = ((AddCardItem)items.get(position)).title;
                    // No request code is used here, and the picked date comes back through
                    // PersonalInfoDatePickerCallback, which holds the activity and the title.
                    DialogUtils.showDatePicker(activity, title, null, "1", new PersonalInfoDatePickerCallback(activity, title));
                    return;
                }
                intent.setClass(activity, PersonalInfoBottomSheetActivity.class);
                intent.putExtra("extra_type", sectionKey);
                intent.putExtra("extra_title", ((AddCardItem)items.get(position)).title);
                intent.putExtra("extra_content_type", ((AddCardItem)items.get(position)).type);
                // Code 1001 covers every item that reaches the shared path, while the address
                // section sends the same three extras with code 1004.
                CollectCenterUtils.startActivityForResultPlain(activity, intent, 1001);
                return;
            }
            default: {
                // This applies the same null check and double-tap guard as action 1.
                personalInfoAdapter.getClass();
                if(ByteUtils.isDoubleClick()) {
                    return;
                }
                PersonalInfoView callback = personalInfoAdapter.listener;
                if(callback == null) {
                    return;
                }
                PersonalInfoActivity activity = (PersonalInfoActivity)callback;
                // Here position indexes group.values, not group.extras; the matching extras index
                // is found below.
                int contentType = ((InfoEntry)group.values.get(position)).type;
                // last item whose type matches the selected address entry
                int index = 0;
                // With no matching type, index stays 0, so item 0 is recorded.
                for(int i = 0; i < group.extras.size(); ++i) {
                    // For example, extras types [2, 9, 2] and a values entry of type 2 give index
                    // 2, not 0, because later matches overwrite earlier ones.
                    if(((AddCardItem)group.extras.get(i)).type == contentType) {
                        index = i;
                    }
                }

                // Unlike action 1, editTitle is not set here, and the index stored is the extras
                // index found above rather than position.
                activity.currentSectionKey = group.name;
                activity.currentItemIndex = index;
                Intent intent = new Intent();
                intent.setClass(activity, AddressMapActivity.class);
                // The map screen receives the entry's title, its shown content, and its stored id,
                // udid, property key and property value, plus a fixed extra_from_type of 3.
                intent.putExtra("extra_from_type", 3);
                intent.putExtra("extra_title", ((InfoEntry)group.values.get(position)).title);
                intent.putExtra("location_name", ((InfoEntry)group.values.get(position)).content);
                intent.putExtra("extra_property_id", ((InfoEntry)group.values.get(position)).entityId);
                intent.putExtra("extra_property_udid", ((InfoEntry)group.values.get(position)).udid);
                intent.putExtra("extra_property_key", ((InfoEntry)group.values.get(position)).propertyKey);
                intent.putExtra("extra_property_value", ((InfoEntry)group.values.get(position)).propertyValue);
                // Code 1005 marks the address-map result, and currentItemIndex then points into
                // extras even though the data sent came from values.
                CollectCenterUtils.startActivityForResultPlain(activity, intent, 1005);
            }
        }
    }
}
