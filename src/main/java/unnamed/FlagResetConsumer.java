/*
 * Resets one ItemHolderInfo by collapsing it and marking it selected unless the listener's forced
 * flag is set.
 */
package unnamed;

import java.util.function.Consumer;

public class FlagResetConsumer implements Consumer {
    public final MemorySwitchListener settings;

    public void accept(ItemHolderInfo itemHolderInfo) {
        itemHolderInfo.expanded = false;
        itemHolderInfo.selected = !settings.forced;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Untyped bridge for Consumer; any input that is not an ItemHolderInfo throws
        // ClassCastException.
        accept((ItemHolderInfo) obj);
    }

    public FlagResetConsumer(MemorySwitchListener setGlobalMemorySwitchActivity) {
        this.settings = setGlobalMemorySwitchActivity;
    }
}
