package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hihonor.collectcenter.view.scale.FileViewerImageView;

/**
 * Glide target of one still image page of ImagePreviewPagerAdapter: shows the loaded bitmap on
 * the page's view and then takes long clicks on it, as the GIF pages do from the start.
 */
public final class PreviewImageTarget extends CustomTarget<Bitmap> {
    public final ImagePreviewPagerAdapter adapter;
    public final FileViewerImageView imageView;
    public final int position;

    public PreviewImageTarget(ImagePreviewPagerAdapter adapter, FileViewerImageView imageView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        this.imageView.setImageBitmap(bitmap);
        this.imageView.setOnLongClickListener(new LongClickHandler(this.position, 0, this.adapter));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
