/*
 * Relays the end of a CanvasRenderer animation. It first runs the renderer's own finish hook, then
 * tells the single listener if one is set, then tells each entry of the listener list unless that
 * list is null or notifications are suppressed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final CanvasRenderer owner;

    public AnimationEndListener(CanvasRenderer canvasRenderer) {
        this.owner = canvasRenderer;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CanvasRenderer canvasRenderer = this.owner;
        CanvasRenderer.onAnimationFinished(canvasRenderer);
        DrawableTarget target = canvasRenderer.listener;
        if (target != null) {
            target.onAnimationEnd(canvasRenderer);
        }
        ArrayList<DrawableTarget> arrayList = canvasRenderer.listeners;
        // The suppression flag gates only the list; the single listener above has already been
        // told by this point.
        if (arrayList == null || canvasRenderer.listenersSuppressed) {
            return;
        }
        Iterator<DrawableTarget> it = arrayList.iterator();
        while (it.hasNext()) {
            it.next().onAnimationEnd(canvasRenderer);
        }
    }
}
