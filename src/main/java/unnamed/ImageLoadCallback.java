/*
 * Callback for a view holder's image loads that works in two roles. As a consumer it shows a
 * loaded bitmap in the icon view. As a completion action it clears one of the holder's disposable
 * references, chosen by mode.
 */
package unnamed;

import android.graphics.Bitmap;

public final class ImageLoadCallback implements CompletionAction, ThrowingConsumer {
    public final int mode;
    public final AiSearchViewHolder owner;

    public ImageLoadCallback(AiSearchViewHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        AiSearchViewHolder holder = this.owner;
        // Blank bitmaps are skipped, so the view keeps its current image; accept uses the icon
        // view whatever the mode.
        if (!UiUtils.isBlankBitmap(bitmap)) {
            holder.appIconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void run() {
        // Mode 0 clears the icon disposable; any other mode clears the image disposable.
        switch (mode) {
            case 0:
                owner.iconDisposable = null;
                return;
            default:
                owner.imageDisposable = null;
                return;
        }
    }
}
