package unnamed;

import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;

/**
 * The switch listener IntellInfoManagementActivity hands its SwitchItemAdapter; ClickDispatcher2
 * mode 1 reaches the activity's ViewDataManager through it.
 */
public final class ItemSwitchListener {
    public final IntellInfoManagementActivity activity;

    public ItemSwitchListener(IntellInfoManagementActivity activity) {
        this.activity = activity;
    }
}
