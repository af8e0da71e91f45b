/*
 * Runnable that acts on a Fragment's transitions according to mode: 0 starts the postponed enter
 * transition, and any other mode calls callStartTransitionListener(false) instead.
 */
package unnamed;

public final class FragmentTransitionRunner implements Runnable {
    public final int mode;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentTransitionRunner(androidx.fragment.app.Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                androidx.fragment.app.Fragment fragment = this.fragment;
                fragment.startPostponedEnterTransition();
                return;
            default:
                this.fragment.callStartTransitionListener(false);
                return;
        }
    }
}
