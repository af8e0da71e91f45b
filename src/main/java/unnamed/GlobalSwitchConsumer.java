package unnamed;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Receives the Boolean outcome of a switch change for one item in SetGlobalMemorySwitchActivity.
 * It sets or reverts that item's selected flag, unlocks it and refreshes its row. It then finds
 * the first item matched by FilterPredicate2(16) and checks whether every "collect_key_app" item
 * is selected. If that item's flag disagrees, it locks the item, refreshes it and submits the new
 * state through SystemUtils.submitSwitchState with a SwitchChangeListener.
 */
public final class GlobalSwitchConsumer implements Consumer {
    public final SetGlobalMemorySwitchActivity activity;
    public final ItemHolderInfo bean;
    public final boolean checked;
    public final int position;

    public GlobalSwitchConsumer(SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity, ItemHolderInfo itemHolderInfo, boolean checked, int position) {
        this.activity = setGlobalMemorySwitchActivity;
        this.bean = itemHolderInfo;
        this.checked = checked;
        this.position = position;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity = this.activity;
        ItemHolderInfo itemHolderInfo = this.bean;
        boolean checked = this.checked;
        int position = this.position;
        int initialState = SetGlobalMemorySwitchActivity.INITIAL_STATE;
        setGlobalMemorySwitchActivity.getClass();
        // True keeps the requested state and false restores the opposite; for example, checked
        // true with a false outcome leaves selected false.
        if (bool.booleanValue()) {
            itemHolderInfo.selected = checked;
        } else {
            itemHolderInfo.selected = !checked;
        }
        itemHolderInfo.locked = false;
        setGlobalMemorySwitchActivity.adapter.notifyItemChanged(position);
        Optional optionalAppCheckedCount = SetGlobalMemorySwitchActivity.findFirstMatch(setGlobalMemorySwitchActivity.settingItems, new FilterPredicate2(16));
        if (optionalAppCheckedCount.isPresent()) {
            // true only when no "collect_key_app" item is left unchecked
            boolean allChecked = false;
            // A null or empty item list leaves allChecked false.
            if (setGlobalMemorySwitchActivity.settingItems != null && !setGlobalMemorySwitchActivity.settingItems.isEmpty()) {
                Iterator it = setGlobalMemorySwitchActivity.settingItems.iterator();
                while (true) {
                    if (it.hasNext()) {
                        ItemHolderInfo item = (ItemHolderInfo) it.next();
                        if ("collect_key_app".equals(item.name) && !item.selected) {
                            break;
                        }
                    } else {
                        allChecked = true;
                        break;
                    }
                }
            }
            DebugLog.info("SetGlobalMemorySwitchActivity", "updateAllSwitch isCheck:" + allChecked);
            DebugLog.info("SetGlobalMemorySwitchActivity", "updateAllSwitch allBean.isCheck():" + ((ItemHolderInfo) optionalAppCheckedCount.get()).selected);
            ItemHolderInfo allBean = (ItemHolderInfo) optionalAppCheckedCount.get();
            // Nothing is submitted when allBean already matches, so a repeated outcome causes no
            // further update.
            if (allBean.selected != allChecked) {
                allBean.locked = true;
                setGlobalMemorySwitchActivity.adapter.notifyItemChanged(setGlobalMemorySwitchActivity.settingItems.indexOf(allBean));
                SystemUtils.submitSwitchState(setGlobalMemorySwitchActivity, allBean, allChecked, new SwitchChangeListener(setGlobalMemorySwitchActivity, allBean, allChecked));
            }
        }
    }
}
