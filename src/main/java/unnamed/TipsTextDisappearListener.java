package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the creating-tips text's rise and fade: the text leaves the layout (GONE).
 */
public final class TipsTextDisappearListener extends AnimatorListenerAdapter {
    public final CreateSetAnimHelper helper;

    public TipsTextDisappearListener(CreateSetAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (helper.creatingTipsText != null) {
            helper.creatingTipsText.setVisibility(View.GONE);
        }
    }
}
