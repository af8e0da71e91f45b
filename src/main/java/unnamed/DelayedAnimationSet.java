/*
 * The constructor posts this set to the parent, and each posted run checks whether a frame was
 * drawn since the last check: every getTransformation call sets needsPost, and run clears it and
 * posts again. When the wrapped animation has ended, or a whole post cycle passes with no frame,
 * run ends the child's transition on the parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import androidx.core.view.OneShotPreDrawListener;

/**
 * An AnimationSet that ends the child's view transition on the parent once the
 * animation has finished and no further frame was requested.
 */
public final class DelayedAnimationSet extends AnimationSet implements Runnable
{
    /**
     * Starts true so the first posted run only reposts instead of ending the transition at once.
     */
    public boolean needsPost = true;

    public final ViewGroup parent;

    public final View child;

    public boolean animationDone;

    public boolean transitionEnded;

    public DelayedAnimationSet(Animation a, ViewGroup parent, View child) {
        super(false);
        this.parent = parent;
        this.child = child;
        addAnimation(a);

        parent.post(this);
    }

    @Override
    public void run()
    {
        if (animationDone || !needsPost) {
            parent.endViewTransition(child);
            transitionEnded = true;
        } else {
            needsPost = false;
            parent.post(this);
        }
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation)
    {
        needsPost = true;
        if (animationDone) {
            // Once done, keeps asking for frames until run has ended the transition, so the child
            // stays drawn until then.
            return !transitionEnded;
        }

        if (!super.getTransformation(currentTime, outTransformation)) {
            animationDone = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale)
    {
        needsPost = true;
        if (animationDone) {
            return !transitionEnded;
        }

        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            animationDone = true;
            OneShotPreDrawListener.add(parent, this);
        }
        return true;
    }

}
