package unnamed;

import com.hihonor.collectcenter.settings.enhance.ExpandServiceActivity;

/**
 * Redraws the rows of the expanded-services screen after they were rebuilt from the settings.
 */
public final class RefreshRunnable implements Runnable {
    public final ExpandServiceActivity activity;

    public RefreshRunnable(ExpandServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExpandServiceAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
