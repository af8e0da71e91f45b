package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the fade from the creating screen to the collection list: the faded-out tips and loading
 * background leave the layout (GONE), as the unanimated path of playDisappearAnim does.
 */
public final class CollectionListShowListener extends AnimatorListenerAdapter {
    public final CreateSetAnimHelper helper;

    public CollectionListShowListener(CreateSetAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (helper.creatingTips != null) {
            helper.creatingTips.setVisibility(View.GONE);
        }
        if (helper.backgroundLoading != null) {
            helper.backgroundLoading.setVisibility(View.GONE);
        }
    }
}
