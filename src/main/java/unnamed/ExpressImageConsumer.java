/*
 * Handles both outcomes of loading a preview image for a view holder. kind selects whether the
 * accepted object is a loaded Bitmap or a failure Throwable.
 */
package unnamed;

import android.graphics.Bitmap;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class ExpressImageConsumer implements ThrowingConsumer {
    public final int kind;
    public final ExpressSendCodeViewHolder holder;
    public final HwImageView imageView;
    public final UiItem item;

    public ExpressImageConsumer(ExpressSendCodeViewHolder expressSendCodeViewHolder, HwImageView hwImageView, UiItem uiItem, int i) {
        this.kind = i;
        this.holder = expressSendCodeViewHolder;
        this.imageView = hwImageView;
        this.item = uiItem;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 expects a Bitmap; any other kind casts the object to Throwable, so a mismatched
        // kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                ExpressSendCodeViewHolder.loadPreviewImage(this.holder, this.imageView, this.item, bitmap);
                return;
            default:
                Throwable th = (Throwable) obj;
                Logger4.error("ExpressSendCodeViewHolder", "bitmap is null " + th.getMessage());
                // On failure the image view is filled through UiUtils with a null source for this
                // item.
                UiUtils.setImageViewFromResources(this.holder.itemView.getContext(), this.imageView, null, this.item, false);
                return;
        }
    }
}
