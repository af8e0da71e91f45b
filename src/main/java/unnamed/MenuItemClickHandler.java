/*
 * Popup menu click handler shared by several screens, where the id given at construction chooses
 * the type the owner is cast to: 0, 1 and 3 are settings screens, 2 is a dialog host, and any
 * other id is a share/export fragment. The three settings paths follow one pattern: item id 1
 * opens CollectScenesSettings with tutorial type 18, then the screen's popup menu is dismissed,
 * its field is cleared, and false is returned. The return value tells PopupMenu whether the click
 * was consumed, so only the dialog path always reports true.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.hihonor.collectcenter.export.view.ShareExportFragment;
import com.hihonor.collectcenter.settings.AIkeyFlashingActivity;
import com.hihonor.collectcenter.settings.CollectCenterSettingForSettings;
import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final int id;
    public final Object owner;

    public MenuItemClickHandler(Object obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Object obj = this.owner;
        // Each case casts the owner, so the owner must match the id; a dialog host built with id
        // 0, for example, throws ClassCastException on the first click.
        switch (this.id) {
            case 0:
                int pressState = AIkeyFlashingActivity.sShorthandSinglePressState;
                AIkeyFlashingActivity aIkeyFlashingActivity = (AIkeyFlashingActivity) obj;
                aIkeyFlashingActivity.getClass();
                // Any item id other than 1 only closes the menu and opens nothing.
                if (menuItem.getItemId() == 1) {
                    Intent intent = new Intent(aIkeyFlashingActivity.activity, CollectScenesSettings.class);
                    intent.putExtra("collect_tutorial_type", 18);
                    CollectCenterUtils.startActivityWithOptions(aIkeyFlashingActivity, intent, false);
                }
                PopupMenu popupMenu = aIkeyFlashingActivity.popupMenu;
                if (popupMenu != null) {
                    popupMenu.dismiss();
                    // Setting the field to null after dismissing means a later click through this
                    // handler won't dismiss the same popup again.
                    aIkeyFlashingActivity.popupMenu = null;
                    return false;
                }
                return false;
            case 1:
                int defaultPage = CollectCenterSettingForSettings.DEFAULT_PAGE;
                CollectCenterSettingForSettings collectCenterSettingForSettings = (CollectCenterSettingForSettings) obj;
                collectCenterSettingForSettings.getClass();
                if (menuItem.getItemId() == 1) {
                    Intent intent2 = new Intent(collectCenterSettingForSettings.mContext, CollectScenesSettings.class);
                    intent2.putExtra("collect_tutorial_type", 18);
                    CollectCenterUtils.startActivityWithOptions(collectCenterSettingForSettings, intent2, false);
                }
                PopupMenu popupMenu2 = collectCenterSettingForSettings.popupMenu;
                if (popupMenu2 != null) {
                    popupMenu2.dismiss();
                    collectCenterSettingForSettings.popupMenu = null;
                    return false;
                }
                return false;
            case 2:
                ((DialogHost) obj).handleMenuItem(menuItem);
                return true;
            case 3:
                int initialState = SetGlobalMemorySwitchActivity.INITIAL_STATE;
                SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity = (SetGlobalMemorySwitchActivity) obj;
                setGlobalMemorySwitchActivity.getClass();
                if (menuItem.getItemId() == 1) {
                    Intent intent3 = new Intent(setGlobalMemorySwitchActivity.activity, CollectScenesSettings.class);
                    intent3.putExtra("collect_tutorial_type", 18);
                    CollectCenterUtils.startActivityWithOptions(setGlobalMemorySwitchActivity, intent3, false);
                }
                PopupMenu popupMenu3 = setGlobalMemorySwitchActivity.popupMenu;
                if (popupMenu3 != null) {
                    popupMenu3.dismiss();
                    setGlobalMemorySwitchActivity.popupMenu = null;
                    return false;
                }
                return false;
            default:
                // Leaves the whole decision to the fragment's static dispatcher, including the
                // consumed flag it returns.
                return ShareExportFragment.dispatchMenuItemClick((ShareExportFragment) obj, menuItem);
        }
    }
}
