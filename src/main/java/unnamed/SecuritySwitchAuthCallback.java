package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Applies the outcome of turning the settings screen's security switch off behind the lock.
 * Success writes it off; failure leaves it on and turns the visible switch back on.
 */
public final class SecuritySwitchAuthCallback implements AuthResultCallback {
    public final CollectSettingFragment fragment;
    public final ItemHolderInfo itemInfo;
    public final RecyclerView.ViewHolder viewHolder;

    public SecuritySwitchAuthCallback(CollectSettingFragment fragment, ItemHolderInfo itemInfo, RecyclerView.ViewHolder viewHolder) {
        this.fragment = fragment;
        this.itemInfo = itemInfo;
        this.viewHolder = viewHolder;
    }

    @Override // unnamed.AuthResultCallback
    public final void onSuccess() {
        this.fragment.applySwitchChange(this.itemInfo, false);
        this.itemInfo.selected = false;
    }

    @Override // unnamed.AuthResultCallback
    public final void onFail(int errorCode) {
        Logger4.error("CollectSettingFragment", "security switch off auth failed: " + errorCode);
        this.itemInfo.selected = true;
        if (this.viewHolder instanceof SwitchViewHolder) {
            ((SwitchViewHolder) this.viewHolder).switchView.setChecked(true);
        }
    }
}
