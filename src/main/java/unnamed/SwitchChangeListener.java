/*
 * Receives the result of changing a global memory switch and updates the matching list row.
 */
package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

import java.util.function.Consumer;

public final class SwitchChangeListener implements Consumer<Boolean> {
    public final ItemHolderInfo item;
    public final boolean checked;

    public final SetGlobalMemorySwitchActivity activity;

    public SwitchChangeListener(SetGlobalMemorySwitchActivity activity, ItemHolderInfo item, boolean checked) {
        this.activity = activity;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public final void accept(Boolean result) {
        // A false result reverts the row to the opposite of the requested state; either way the
        // row is unlocked and only that row is redrawn.
        if (result) {
            item.selected = checked;
        } else {
            item.selected = !checked;
        }
        item.locked = false;
        activity.adapter.notifyItemChanged(activity.settingItems.indexOf(item));
    }
}
