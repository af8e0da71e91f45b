/*
 * Adapter that forwards each onFragmentReady notification to the stored fragment's
 * onAttachFragment, passing the ready child fragment through unchanged.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentAttachCallback
implements FragmentReadyCallback {
    public final Fragment fragment;

    public FragmentAttachCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentReady(Fragment childFragment) {
        this.fragment.onAttachFragment(childFragment);
    }
}
