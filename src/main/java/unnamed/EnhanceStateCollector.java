package unnamed;

import java.util.function.Consumer;

/**
 * Saves the switch state of each item (ItemHolderInfo: key, selected) with one operate time;
 * changed[0] becomes true once a state is written.
 */
public final class EnhanceStateCollector implements Consumer {
    public final boolean[] changed;
    public final long operateTime;

    public EnhanceStateCollector(boolean[] changed, long operateTime) {
        this.changed = changed;
        this.operateTime = operateTime;
    }

    @Override
    public void accept(Object value) {
        ItemHolderInfo item = (ItemHolderInfo) value;
        if (SystemUtils.saveSwitchAndTime(AppContextHolder.getContext(), item, item.selected, true, this.operateTime)) {
            this.changed[0] = true;
        }
    }
}
