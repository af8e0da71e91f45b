/*
 * Mutable record with public fields; the no-argument constructor leaves everything null or zero,
 * while the fragment-and-index form also starts maxState and currentState at RESUMED, leaving the
 * four animation ids at zero.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * Holds a fragment with its index, animation values and lifecycle states.
 */
public final class FragmentTransactionState {

    public int index;

    public Fragment fragment;

    public Lifecycle.State maxState;

    public Lifecycle.State currentState;

    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public FragmentTransactionState() {
    }

    public FragmentTransactionState(Fragment fragmentV2, int index) {
        this.index = index;
        this.fragment = fragmentV2;
        this.currentState = this.maxState = Lifecycle.State.RESUMED;
    }

}
