/*
 * When an animation ends, tells the owning ClickGate to finish its guide and then starts the
 * gate's animator, in that order.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class GuideAnimatorListener extends AnimatorListenerAdapter {
    
    public final ClickGate owner;
    
    public GuideAnimatorListener(ClickGate pclOwner) {
        this.owner = pclOwner;
    }
    
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        final ClickGate clickGate = owner;
        clickGate.finishGuide();
        clickGate.animator.start();
    }
}
