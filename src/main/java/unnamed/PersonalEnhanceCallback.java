package unnamed;

import com.hihonor.collectcenter.settings.enhance.ExpandServiceActivity;

import java.util.function.Consumer;

/**
 * Result of switching personal enhancement from the expand-service page while online
 * (ServiceSwitchManager delivers it on the UI thread). On ok the row takes the requested state;
 * otherwise it keeps the opposite one. The list is redrawn in both outcomes, as in the offline
 * path of SwitchCheckedListener.
 */
public final class PersonalEnhanceCallback implements Consumer<Boolean> {
    public final ExpandServiceActivity activity;
    public final ItemHolderInfo item;
    public final boolean checked;

    public PersonalEnhanceCallback(ExpandServiceActivity activity, ItemHolderInfo item, boolean checked) {
        this.activity = activity;
        this.item = item;
        this.checked = checked;
    }

    @Override
    public void accept(Boolean ok) {
        item.selected = ok ? checked : !checked;
        activity.adapter.notifyDataSetChanged();
    }
}
