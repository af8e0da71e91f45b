package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.shimmer.LoadingNodeView;

/**
 * Once a LoadingNodeView has faded back to its static star, the Lottie star stops and the node
 * shows its completed image (when one is set).
 */
public final class FadeOutListener extends AnimatorListenerAdapter {
    public final LoadingNodeView view;

    public FadeOutListener(LoadingNodeView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LoadingNodeView node = this.view;
        if (node.animStar != null) {
            node.animStar.cancelAnimation();
        }
        if (node.completeSrc > 0 && node.star != null) {
            node.star.setImageResource(node.completeSrc);
        }
    }
}
