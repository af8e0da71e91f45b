/*
 * Animation listener that acts only when an animation ends, ignoring start and repeat events. On
 * end it posts a SwitchRunnable that carries this listener to the container view. The follow-up
 * therefore runs on a later turn of the container's message queue, not inside the animation
 * callback.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

public final class FragmentAnimationListener implements Animation.AnimationListener {

    public final ViewGroup container;
    public final androidx.fragment.app.Fragment fragment;
    public final androidx.fragment.app.o fragmentManager;
    public final AnimationCallback callback;

    public FragmentAnimationListener(ViewGroup container, androidx.fragment.app.Fragment fragment,
                                     androidx.fragment.app.o fragmentManager, AnimationCallback callback) {
        this.container = container;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The runnable receives this listener, giving it access to the container, fragment,
        // manager and callback fields.
        SwitchRunnable runnable = new SwitchRunnable(this, 8);
        container.post(runnable);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
