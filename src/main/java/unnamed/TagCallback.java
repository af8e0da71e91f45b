package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Callbacks that carry a tag and two values; kind picks the job. Kind 1 prepares a loaded preview
 * image for display (value the bitmap): one larger than a canvas may draw is scaled down to fit.
 */
public final class TagCallback implements Callable<Object> {
    /** The largest bitmap, in bytes, that a hardware canvas draws. */
    private static final long MAX_DRAWN_BYTES = 100L * 1024 * 1024;

    public final int kind;
    public final Object owner;
    public final Object value;

    public TagCallback(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object call() {
        Bitmap bitmap = (Bitmap) value;
        long bytes = bitmap.getByteCount();
        if (bytes <= MAX_DRAWN_BYTES) {
            return bitmap;
        }
        double scale = Math.sqrt((double) MAX_DRAWN_BYTES / bytes);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }
}
