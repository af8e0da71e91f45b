/*
 * Runnable that starts one of two animations on the given controller, chosen by mode. Mode 0 plays
 * the animator from createAnimator(true) with a SearchBarAnimatorListener; any other mode slides
 * the target view in with a BarSlideAnimatorListener.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorStarter implements Runnable {
    public final int mode;
    public final BarAnimationController host;

    public AnimatorStarter(BarAnimationController host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BarAnimationController host = this.host;
                AnimatorSet set = host.createAnimator(true);
                set.addListener(new SearchBarAnimatorListener(host));
                set.start();
                return;
            }
            default: {
                BarAnimationController host = this.host;
                View view = host.targetView;
                // The view is pushed down by its own full height before the translate animation is
                // built, so the slide begins from that offset.
                view.setTranslationY(view.getHeight());
                AnimatorSet set = host.createTranslateAnimator(true);
                set.addListener(new BarSlideAnimatorListener(host));
                set.start();
            }
        }
    }

}
