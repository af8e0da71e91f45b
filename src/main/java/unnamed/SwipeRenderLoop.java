package unnamed;

import android.util.Log;

import com.dorbebex.mage.effects.swipeeffect.Swipe;

/**
 * Interacts with the {@link Swipe} object in order to implement a repeating loop to render the
 * animation at a constant speed defined by the frame delay.
 */
public class SwipeRenderLoop implements Runnable {
    public final Swipe swipe;

    public SwipeRenderLoop(Swipe swipe) {
        this.swipe = swipe;
    }

    @Override
    public final void run() {
        // Only animStarted ends the loop; an interrupt is logged and the loop keeps running.
        while (swipe.animStarted) {
            long tStart = System.currentTimeMillis();
            swipe.requestRender();
            long elapsed = System.currentTimeMillis() - tStart;
            long sleepTime = swipe.frameDelay - elapsed;
            // A frame slower than frameDelay skips the sleep and renders the next one at once.
            if (sleepTime <= 0) {
                continue;
            }
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                Log.e("Swipe", "Thread was interrupted = ", e);
            }
        }
    }
}
