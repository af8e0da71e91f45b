/*
 * Serves an OriginalPreviewFragment in two ways. As ItemOpener it opens the image preview for a
 * list position, and as ThrowingConsumer it shows a received Bitmap in contentImage unless
 * StringUtil judges it white.
 */
package unnamed;

import android.graphics.Bitmap;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

public final class OriginalPreviewCallback implements ThrowingConsumer, ItemOpener {
    public final OriginalPreviewFragment fragment;

    public OriginalPreviewCallback(OriginalPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void openItemAt(int position) {
        OriginalPreviewFragment fragment = this.fragment;
        // position indexes imageUrls, and the same index and full list go along with the path.
        fragment.openImagePreview((String) fragment.imageUrls.get(position), true,
                fragment.exportData.item_type, position, fragment.imageUrls,
                fragment.hasDeviceUdid());
    }

    @Override
    public void accept(Object obj) {
        // The value must be a Bitmap; any other type throws ClassCastException here.
        Bitmap bitmap = (Bitmap) obj;
        OriginalPreviewFragment fragment = this.fragment;
        fragment.getClass();
        if (!StringUtil.isWhiteBitmap(bitmap)) {
            fragment.contentImage.setImageBitmap(bitmap);
        }
    }
}
