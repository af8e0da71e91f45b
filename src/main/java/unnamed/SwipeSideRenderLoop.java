/*
 * Calls requestRender on a SwipeSide repeatedly while animStarted is true, and sleeps out the rest
 * of frameDelay after each render.
 */
package unnamed;

import android.util.Log;

import com.dorbebex.mage.effects.swipesideeffect.SwipeSide;

public class SwipeSideRenderLoop implements Runnable {

    public final SwipeSide swipeSide;

    public SwipeSideRenderLoop(SwipeSide swipeSide) {
        this.swipeSide = swipeSide;
    }

    @Override
    public final void run() {
        while (swipeSide.animStarted) {
            long startTime = System.currentTimeMillis();
            swipeSide.requestRender();
            long timeSpent = System.currentTimeMillis() - startTime;
            long cachedDelay = swipeSide.frameDelay;
            // With delay 16, a 10 ms render sleeps 6 ms, while a 20 ms render skips the sleep.
            if (cachedDelay - timeSpent > 0L) {
                try {
                    Thread.sleep(cachedDelay - timeSpent);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, so the loop keeps running until animStarted
                    // turns false.
                    Log.e("Swipe", "Thread was interrupted = ", e);
                }
            }
        }
    }
}
