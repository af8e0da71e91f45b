package unnamed;

import com.hihonor.collectcenter.settings.enhance.IntellInfoManagementActivity;

/**
 * Data side of the info-source list: knows the activity and its SwitchItemAdapter, and keeps the
 * all-apps row (position 1) in step with the source rows once InfoSourceLoader has delivered them.
 */
public final class ViewDataManager {
    public final IntellInfoManagementActivity activity;
    public final SwitchItemAdapter adapter;
    public boolean loaded;

    public ViewDataManager(IntellInfoManagementActivity activity, SwitchItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /** Sets the all-apps row on when every source row is on; notify redraws that row. */
    public void update(boolean checkAll, boolean notify) {
        if (!loaded || adapter.items.size() < 2) {
            return;
        }
        if (checkAll) {
            boolean allSelected = true;
            for (int i = 2; i < adapter.items.size(); i++) {
                allSelected &= adapter.items.get(i).selected;
            }
            adapter.items.get(1).selected = allSelected;
        }
        if (notify) {
            adapter.notifyItemChanged(1);
        }
    }
}
