package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

/**
 * Puts the result of an image load into an image view. Kind 0 receives the image itself (a
 * bitmap or drawable); kind 1 receives a stored item and shows the source icon saved with it,
 * leaving the view as it is when the item or its icon is missing.
 */
public final class ViewConsumer implements ThrowingConsumer {
    public final ImageView imageView;
    public final int kind;

    public ViewConsumer(ImageView imageView, int kind) {
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        if (this.kind == 1) {
            WorkSpaceItemEntity entity = (WorkSpaceItemEntity) obj;
            if (entity != null && entity.getSourceThumbnail() != null) {
                Bitmap icon = BitmapUtils2.stringToBitmap(entity.getSourceThumbnail());
                if (icon != null) {
                    this.imageView.setImageBitmap(icon);
                }
            }
            return;
        }
        if (obj instanceof Bitmap) {
            this.imageView.setImageBitmap((Bitmap) obj);
        } else if (obj instanceof Drawable) {
            this.imageView.setImageDrawable((Drawable) obj);
        }
    }
}
