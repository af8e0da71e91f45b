/*
 * Passes the end of an Animatable2 animation on to two listeners and then detaches itself. The
 * first listener is always called and the second only when non-null. The callback then unregisters
 * itself from the animatable it was built with.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationEndCallback extends Animatable2.AnimationCallback {

    public final Animatable2 animatable;

    public final FractionAnimationListener firstCallback;

    public final FabAnimationEndListener secondCallback;

    public AnimationEndCallback(FractionAnimationListener firstCallback,
                                FabAnimationEndListener secondCallback,
                                Animatable2 animatable) {
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.animatable = animatable;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        firstCallback.onAnimationEnd();
        // 仅当第二个回调非null时执行
        if (secondCallback != null) {
            secondCallback.onAnimationEnd();
        }
        // Unregistering after both listeners have run means a later restart of the same drawable
        // will not call them again; this only works if the stored animatable is the one this
        // callback was registered on.
        animatable.unregisterAnimationCallback(this);
    }
}
