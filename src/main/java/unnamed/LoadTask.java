package unnamed;

import android.graphics.Bitmap;

/**
 * Work of an ImageSlideshow. Kind 0 runs on the slideshow's worker threads and decodes frame
 * value into the bitmap cache (keyed by frame index); kind 1 runs on the main thread and tells
 * the listener how many frames are left (value).
 */
public final class LoadTask implements Runnable {
    public final ImageSlideshow slideshow;
    public final int value;
    public final int kind;

    public LoadTask(ImageSlideshow slideshow, int value, int kind) {
        this.slideshow = slideshow;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageSlideshow slideshow = this.slideshow;
        switch (this.kind) {
            case 0: {
                // A released slideshow (no cache or view any more) or a frame already cached needs
                // no decode.
                MultiTypeLruCache cache = slideshow.bitmapCache;
                if (cache == null || slideshow.viewRef == null || slideshow.viewRef.get() == null) {
                    return;
                }
                Bitmap cached = (Bitmap) cache.get(this.value);
                if (cached != null && !cached.isRecycled()) {
                    return;
                }
                Bitmap frame = slideshow.decodeBitmap(this.value);
                if (frame != null && slideshow.bitmapCache != null) {
                    slideshow.bitmapCache.put(this.value, frame);
                }
                return;
            }
            default: {
                SlideshowAnimationListener listener = slideshow.animationListener;
                if (listener != null) {
                    listener.onFramesLeft(this.value);
                }
            }
        }
    }
}
