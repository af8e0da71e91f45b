package unnamed;

/**
 * Main-thread step of an ImageSlideshow: kind 0 shows the next frame, kind 1 tells the listener
 * that the last frame of a pass is up, kind 2 that the animation has ended (sent once, 1800 ms
 * after start).
 */
public final class AnimationTask implements Runnable {
    public final ImageSlideshow slideshow;
    public final int kind;

    public AnimationTask(ImageSlideshow slideshow, int kind) {
        this.slideshow = slideshow;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageSlideshow slideshow = this.slideshow;
        switch (this.kind) {
            case 0:
                slideshow.showNextFrame();
                return;
            case 1: {
                SlideshowAnimationListener listener = slideshow.animationListener;
                if (listener != null) {
                    listener.onLastFrame();
                }
                return;
            }
            default: {
                SlideshowAnimationListener listener = slideshow.animationListener;
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        }
    }
}
