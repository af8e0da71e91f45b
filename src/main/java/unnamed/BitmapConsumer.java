/*
 * Stores a received bitmap in the LogicUtils memory cache under the key given at construction,
 * acting as a ThrowingConsumer callback.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapConsumer implements ThrowingConsumer{
    public final String key;
    public final LogicUtils target;

    public final int variant;

    public BitmapConsumer(LogicUtils logicUtils, String str, int switchingField) {
        this.variant = switchingField;
        this.target = logicUtils;
        this.key = str;
    }

    @Override // unnamed.ThrowingConsumer
    public final void accept(Object obj) {
        // Both branches make the same call, so the variant does not change the result. An argument
        // that is not a Bitmap makes the cast throw.
        switch (this.variant) {
            case 0:
                this.target.addBitmapToMemoryCache((Bitmap) obj, this.key);
                return;
            default:
                this.target.addBitmapToMemoryCache((Bitmap) obj, this.key);
                return;
        }
    }
}
