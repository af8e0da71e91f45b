/*
 * Turns a list of localized item names into one group of add-card entries. Each name is compared
 * against localized resource strings to pick a type code, an icon and a mode, and each match
 * becomes an AddCardItem. A ParamSpec group carrying the key and title is appended to groups only
 * when at least one name matched. The application context comes from
 * CollectCenterApplication.baseInstance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hniconpublicfile.R;

import java.util.ArrayList;
import java.util.List;

public abstract class PersonalInfoListBuilder {
    public static void addInfoGroup(ArrayList groups, List itemNames, String key, String title) {
        // Returns without touching groups when the name list is null or empty, or when key or
        // title is empty.
        if(itemNames != null && !itemNames.isEmpty() && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(title)) {
            int size = itemNames.size();
            ArrayList items = new ArrayList();
            Context context = CollectCenterApplication.baseInstance.getApplicationContext();
            for(int i = 0; i < size; ++i) {
                String itemName = (String)itemNames.get(i);
                // Matching is by exact text against the current locale's strings, so a name in
                // another language or with different spelling adds nothing.
                if(TextUtils.equals(context.getString(StringResources2.personal_info_birthday), itemName)) {
                    addInfoItem(0, R.drawable.icsvg_public_calendar_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_anniversary), itemName)) {
                    addInfoItem(1, R.drawable.icsvg_public_calendar_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_id_card), itemName)) {
                    addInfoItem(3, DrawableResourceIds.cards_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_license_plate_number), itemName)) {
                    addInfoItem(4, com.hihonor.uikit.hniconpubliclife.R.drawable.icsvg_public_car_filled, 10, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_bill), itemName)) {
                    addInfoItem(5, DrawableResourceIds.fapiao, 4, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_commute), itemName)) {
                    // The commute entry uses type 14 with icon 0 and mode 0, unlike the other
                    // entries, which all carry a drawable.
                    addInfoItem(14, 0, 0, itemName, items);
                }

                // This second chain is not joined to the first by else, so every name is also
                // tested against the place labels that follow.
                if(TextUtils.equals(context.getString(StringResources2.personal_info_family), itemName)) {
                    addInfoItem(2, com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_location_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_company), itemName)) {
                    addInfoItem(9, com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_location_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_school), itemName)) {
                    addInfoItem(10, com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_location_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_hotel), itemName)) {
                    addInfoItem(11, com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_location_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_receive), itemName)) {
                    addInfoItem(12, com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_location_filled, 3, itemName, items);
                }
                else if(TextUtils.equals(context.getString(StringResources2.personal_info_by_self), itemName)) {
                    addInfoItem(13, com.hihonor.uikit.hniconpublicmap.R.drawable.icsvg_public_location_filled, 3, itemName, items);
                }
            }

            // Names that matched no label are dropped silently; if none matched, no group is
            // added.
            if(!items.isEmpty()) {
                // The two middle lists are passed empty; only the last list holds the built items.
                groups.add(new ParamSpec(key, title, new ArrayList(), new ArrayList(), items));
            }
        }
    }

    /**
     * The argument order differs from AddCardItem's constructor, which takes iconId, mode, type
     * and title, followed by null. Example: birthday gives type 0, the calendar icon and mode 3.
     */
    public static void addInfoItem(int type, int iconId, int mode, String title, ArrayList items) {
        items.add(new AddCardItem(iconId, mode, type, title, null));
    }
}
