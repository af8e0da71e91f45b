package unnamed;

import android.graphics.Bitmap;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/**
 * Both ends of ExpressPickCodeViewHolder's thumbnail load: kind 0 gets the loaded bitmap, any other
 * kind the failure, which is logged and shown as no bitmap. Either way the texts are then set.
 */
public final class MemoryImageCallback implements ThrowingConsumer {
    public final ExpressPickCodeViewHolder holder;
    public final HwImageView imageView;
    public final UiItem item;
    public final int kind;

    public MemoryImageCallback(ExpressPickCodeViewHolder holder, HwImageView imageView, UiItem item, int kind) {
        this.holder = holder;
        this.imageView = imageView;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        if (this.kind == 0) {
            ExpressPickCodeViewHolder.onMemoryImageLoaded(this.holder, this.imageView, this.item, (Bitmap) obj);
            return;
        }
        Logger4.error("ExpressPickCodeViewHolder", "bitmap is null " + ((Throwable) obj).getMessage());
        ExpressPickCodeViewHolder.onMemoryImageLoaded(this.holder, this.imageView, this.item, null);
    }
}
