package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.shimmer.LoadingNodeView;

/**
 * Once the Lottie star of a LoadingNodeView has faded in, it starts playing.
 */
public final class FadeInListener extends AnimatorListenerAdapter {
    public final LoadingNodeView view;

    public FadeInListener(LoadingNodeView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.view.animStar != null) {
            this.view.animStar.playAnimation();
        }
    }
}
