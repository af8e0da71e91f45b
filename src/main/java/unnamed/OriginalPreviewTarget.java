/*
 * A Glide target for the full bitmap. It sizes an image view to fit the screen and attaches it,
 * hidden, to the fragment's drag-image container. It then measures and lays the view out at that
 * size and passes it, with the fragment's app field and the source URI, to DisplayUtils.loadImage.
 * Clearing the load does nothing, so the view keeps its bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class OriginalPreviewTarget extends CustomTarget<Bitmap> {
    public final OriginalPreviewFragment fragment;
    public final HwImageView imageView;
    public final Uri uri;

    public OriginalPreviewTarget(OriginalPreviewFragment originalPreviewFragment, HwImageView hwImageView, Uri uri) {
        this.fragment = originalPreviewFragment;
        this.imageView = hwImageView;
        this.uri = uri;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        final OriginalPreviewFragment originalPreviewFragment = this.fragment;
        final ViewGroup viewGroup = (ViewGroup) originalPreviewFragment.requireActivity().findViewById(ViewIds.drag_image_container);
        DisplayMetrics displayMetrics = originalPreviewFragment.requireActivity().getResources().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float f = width;
        float f2 = screenWidth;
        float f3 = height;
        float f4 = screenHeight;
        // Only bitmaps larger than the screen are scaled, by the smaller ratio so the aspect is
        // kept. A 4000x1000 bitmap on a 1000x2000 screen gives min(0.25, 2.0) = 0.25 and a
        // 1000x250 view. Smaller bitmaps keep their own size.
        if (width > f2 || height > f4) {
            float min = Math.min(f2 / f, f4 / f3);
            width = (int) (f * min);
            height = (int) (f3 * min);
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        final HwImageView hwImageView = this.imageView;
        hwImageView.setLayoutParams(layoutParams);
        hwImageView.setImageBitmap(bitmap);
        viewGroup.addView(hwImageView);
        // The view is attached but hidden, then measured and laid out by hand, so it has its final
        // size before loadImage runs, without waiting for a layout pass.
        hwImageView.setVisibility(View.GONE);
        hwImageView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        hwImageView.layout(0, 0, hwImageView.getMeasuredWidth(), hwImageView.getMeasuredHeight());
        DisplayUtils.loadImage(hwImageView, originalPreviewFragment.app, this.uri.toString(), null);
    }
}
