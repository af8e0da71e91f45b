package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * CloudImageLoader.setImageBitmapSafely's main-thread half (kind 6, the only kind posted): sets the
 * bitmap on the view, logging an error rather than throwing it.
 */
public final class SetImageTask implements Runnable {
    public final int kind;
    public final ImageView imageView;
    public final Bitmap bitmap;

    public SetImageTask(int kind, ImageView imageView, Bitmap bitmap) {
        this.kind = kind;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            this.imageView.setImageBitmap(this.bitmap);
        } catch (Throwable e) {
            UtilityHub.logWarning("ImageLoader", "setImageBitmap error " + e);
        }
    }
}
