/*
 * Receives the outcome of an authentication step for one switch item in
 * SetGlobalMemorySwitchActivity. Success commits the off state through the activity and the item,
 * while failure logs the error and puts the switch back on. Either way, the stored state and the
 * shown switch agree.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;

public final class SwitchLockCallback implements AuthResultCallback {
    public final RecyclerView.ViewHolder viewHolder;
    public final SetGlobalMemorySwitchActivity activity;
    public final ItemHolderInfo itemInfo;

    public SwitchLockCallback(SetGlobalMemorySwitchActivity setGlobalMemorySwitchActivity, ItemHolderInfo itemHolderInfo, RecyclerView.ViewHolder viewHolder) {
        this.activity = setGlobalMemorySwitchActivity;
        this.itemInfo = itemHolderInfo;
        this.viewHolder = viewHolder;
    }

    @Override // unnamed.AuthResultCallback
    public final void onSuccess() {
        int requestCode = SetGlobalMemorySwitchActivity.INITIAL_STATE;
        // Activity state is applied before the item's selected flag, the same order used on
        // failure.
        this.activity.applySwitchState(this.itemInfo, false);
        this.itemInfo.selected = false;
    }

    @Override // unnamed.AuthResultCallback
    public final void onFail(int code) {
        Logger4.error("SetGlobalMemorySwitchActivity", "switch off lock failed, no need to change checked");
        int requestCode = SetGlobalMemorySwitchActivity.INITIAL_STATE;
        // On failure the on state is restored in the activity, in the item and, for a
        // SwitchViewHolder, in the visible switch.
        this.activity.applySwitchState(this.itemInfo, true);
        this.itemInfo.selected = true;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) viewHolder).switchView.setChecked(true);
        }
    }
}
