/*
 * Applies a Boolean switch result to one row of a SetGlobalMemorySwitchActivity and to its
 * switches. On true, the row at position is marked selected and collapsed, and the adapter redraws
 * it. On false, the row is left untouched. Then the key "collect_key_all" sends the value to
 * applyBulkSwitch, and any other key sends it to changeAppSwitch with the stored mode; both
 * receive the same value for both Boolean arguments.
 */
package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

import java.util.function.Consumer;

public final class EnhancedAbilitySwitchConsumer implements Consumer {

    public final SetGlobalMemorySwitchActivity activity;

    public final ItemHolderInfo switchItem;

    public final int position;

    public final String key;

    public final int mode;

    public EnhancedAbilitySwitchConsumer(SetGlobalMemorySwitchActivity activity, ItemHolderInfo switchItem, int position, String key, int mode) {
        this.activity = activity;
        this.switchItem = switchItem;
        this.position = position;
        this.key = key;
        this.mode = mode;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity = this.activity;
        // Unboxing throws NullPointerException if the argument is null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (booleanValue) {
            this.switchItem.selected = booleanValue;
            ItemHolderInfo itemHolderInfo = this.switchItem;
            itemHolderInfo.expanded = false;
            setGlobalMemorySwitchActivity.adapter.notifyItemChanged(this.position);
        }
        if ("collect_key_all".equals(this.key)) {
            setGlobalMemorySwitchActivity.applyBulkSwitch(booleanValue, booleanValue);
        } else {
            setGlobalMemorySwitchActivity.changeAppSwitch(this.mode, booleanValue, booleanValue);
        }
    }
}
