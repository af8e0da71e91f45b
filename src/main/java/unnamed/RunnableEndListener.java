package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs a task once the animation ends, as when the side window has faded out for full screen.
 */
public final class RunnableEndListener extends AnimatorListenerAdapter {
    public final Runnable task;

    public RunnableEndListener(Runnable task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.run();
    }
}
