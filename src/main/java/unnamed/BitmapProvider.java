/*
 * Binder-style interface whose single method supplies a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;

public interface BitmapProvider extends IInterface {
    Bitmap getBitmap();
}
