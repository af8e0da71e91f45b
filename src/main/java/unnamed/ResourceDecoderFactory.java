/*
 * Acts as one of three decoders chosen by kind: 0 wraps a File, 1 a Bitmap, and any other value a
 * Drawable, each placed in a resource handle as given. canHandle accepts every input of the
 * expected type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import com.bumptech.glide.load.Options;
public final class ResourceDecoderFactory implements ResourceDecoder {
    public final int kind;

    public ResourceDecoderFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean canHandle(Object obj, Options decodeOptions) {
        switch (this.kind) {
            case 0:
                // The cast is the only check: another type throws ClassCastException, while null
                // passes.
                File file = (File) obj;
                return true;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            default:
                Drawable drawable = (Drawable) obj;
                return true;
        }
    }

    @Override // unnamed.ResourceDecoder
    public final ResourceHandle decodeResource(Object obj, int i, int i2, Options decodeOptions) {
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                return new ResourceWrapper(file);
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                return new ResourceWrapper(bitmap, 3);
            default:
                Drawable drawable = (Drawable) obj;
                // A null Drawable yields null rather than a handle.
                if (drawable != null) {
                    return new DrawableResource(drawable, 1);
                }
                return null;
        }
    }
}
