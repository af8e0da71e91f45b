/*
 * Callback for a PixelCopy request that copies a view into a bitmap. On success it finds where the
 * view sits on screen and passes the bitmap, the kind "picture", that position and the extra info
 * to the collection manager to be saved. On failure it only logs the result code.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.View;

import com.hihonor.collectcenter.view.floatball.GestureCollectionManager;

public final class ScreenshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final GestureCollectionManager collectionManager;
    public final View screenshotView;
    public final Bitmap bitmap;
    public final String extraInfo;

    public ScreenshotCopyListener(GestureCollectionManager gestureCollectionManager, View screenshotView, Bitmap bitmap, String extraInfo) {
        this.collectionManager = gestureCollectionManager;
        this.screenshotView = screenshotView;
        this.bitmap = bitmap;
        this.extraInfo = extraInfo;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int i) {
        // 0 is PixelCopy.SUCCESS; any other result is logged under tag "PixelCopy" and the bitmap
        // is not saved.
        if (i != 0) {
            StringHelpers.logWithInt(i, "Copy failed with result: ", "PixelCopy");
            return;
        }
        int[] location = new int[2];
        // Fills location with the x and y of the view's top-left corner in screen coordinates.
        this.screenshotView.getLocationOnScreen(location);
        new Rect(location[0], location[1], location[0] + this.screenshotView.getMeasuredWidth(), location[1] + this.screenshotView.getMeasuredHeight());
        // The same x and y are passed as both coordinate pairs. For example, a view at (40, 120)
        // gives saveImageByPictureCollect(bitmap, "picture", 40, 120, 40, 120, extraInfo).
        this.collectionManager.saveImageByPictureCollect(this.bitmap, "picture", location[0], location[1], location[0], location[1], this.extraInfo);
    }
}
