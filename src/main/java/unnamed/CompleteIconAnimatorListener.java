/*
 * When the animation it listens to starts, this swaps the view's star image to the completion
 * resource. A completeSrc of zero or less counts as unset, and the image is then left as it is.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.hihonor.collectcenter.view.shimmer.LoadingNodeView;

public class CompleteIconAnimatorListener extends AnimatorListenerAdapter {
    public final LoadingNodeView view;

    public CompleteIconAnimatorListener(LoadingNodeView loadingNodeView) {
        this.view = loadingNodeView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        LoadingNodeView loadingNodeView = this.view;
        int completeSrc = loadingNodeView.completeSrc;
        if (completeSrc > 0) {
            loadingNodeView.star.setImageResource(completeSrc);
        }
    }
}
