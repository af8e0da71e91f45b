/*
 * Runs one of two deferred jobs on a RelevantMemoryFragment, chosen by kind. Kind 0 attaches the
 * child ShowListFragment: it reuses the fragment registered under the tag, or commits a new one
 * into the show-list container, and then gives a ShowListFragment a FragmentCallback. Any other
 * kind reports the root view's measured height, together with the fragment's position, to
 * heightChangeListener.
 */
package unnamed;

import android.view.View;

public final class SetupRunnable implements Runnable {
    public final int kind;

    public final RelevantMemoryFragment host;

    public SetupRunnable(RelevantMemoryFragment memoryFragment, int kind) {
        this.kind = kind;
        this.host = memoryFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RelevantMemoryFragment recentTaskFragment = host;
                // Skipped once host is set, so repeated runs never add a second child fragment.
                if (recentTaskFragment.host == null) {
                    androidx.fragment.app.FragmentManager fm = recentTaskFragment.getChildFragmentManager();
                    androidx.fragment.app.Fragment findFragmentById = fm.findFragmentByTag("FRAGMENT_RELEVANT_MEMORY_TAG");
                    if (findFragmentById == null) {
                        recentTaskFragment.host = new ShowListFragment(0);
                        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                        transaction.replace(ViewIds.fragment_container_show_list, recentTaskFragment.host, "FRAGMENT_RELEVANT_MEMORY_TAG");
                        // Allows the commit even after the fragment's state has been saved, where
                        // commit would throw.
                        transaction.commitAllowingStateLoss();
                    } else {
                        recentTaskFragment.host = findFragmentById;
                    }
                    androidx.fragment.app.Fragment fragment = recentTaskFragment.host;
                    if (fragment instanceof ShowListFragment) {
                        ((ShowListFragment) fragment).setCallback(new FragmentCallback(recentTaskFragment));
                        return;
                    }
                }
                return;
            default:
                RelevantMemoryFragment recentTaskFragment2 = host;
                View view = recentTaskFragment2.rootView;
                int measuredHeight = view != null ? view.getMeasuredHeight() : -1;
                // A missing root view, an unmeasured one or a height of 0 are all reported as -1.
                int height = measuredHeight > 0 ? measuredHeight : -1;
                HeightChangeCallback heightChangeCallback = recentTaskFragment2.heightChangeListener;
                if (heightChangeCallback != null) {
                    heightChangeCallback.onHeightChanged(recentTaskFragment2.position, height);
                    return;
                }
                return;
        }
    }
}
