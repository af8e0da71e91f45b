/*
 * Bundles text with fixed left and top values and a bitmap field the constructor leaves unset.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapEntry {
    public Bitmap bitmap;
    public final int left;
    public final String text;
    public final int top;

    public BitmapEntry(int left, String text, String bitmapPath, int bitmapType) {
        this.left = left;
        this.top = bitmapType;
        this.text = text;
    }
}
