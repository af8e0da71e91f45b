/*
 * Holds two transition implementations chosen once at class load: a fallback that is always
 * present, and one built reflectively that is null when its construction fails. Also offers small
 * helpers for fragments and view visibility.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class TransitionUtils {
    public static final TransitionBase reflectedImpl;
    public static final TransitionFallback transitionImpl;

    static {
        TransitionFallback transitionImplNoOp = new TransitionFallback();
        transitionImpl = transitionImplNoOp;
        // Optional implementation created reflectively; stays null when unavailable
        TransitionBase transitionBaseFrameworkImpl = null;
        try {
            // A failure of any Exception kind leaves the field null, so every user of
            // reflectedImpl must handle null.
            TransitionImpl invoke = TransitionImpl.class.getDeclaredConstructor(null).newInstance(null);
            transitionBaseFrameworkImpl = invoke;
        } catch (Exception e) {

        }
        reflectedImpl = transitionBaseFrameworkImpl;
    }

    public static void prepareEnterTransitionCallback(androidx.fragment.app.Fragment op, androidx.fragment.app.Fragment transition, boolean z) {
        if (z) {
            transition.getEnterTransitionCallback();
        } else {
            op.getEnterTransitionCallback();
        }
    }

    public static void setViewsVisibility(int visibility, ArrayList<View> viewsToHide) {
        if (viewsToHide == null) {
            return;
        }
        // A null list is ignored; otherwise each view, from last to first, gets the given
        // visibility.
        for (int i = viewsToHide.size() - 1; i >= 0; i--) {
            viewsToHide.get(i).setVisibility(visibility);
        }
    }
}
