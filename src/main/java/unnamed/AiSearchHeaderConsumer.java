package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Results for the AI search header card. Kind 0 receives the source app name; kind 1 the item's
 * thumbnail (a blank one hides the image); any other kind the thumbnail load error.
 */
public final class AiSearchHeaderConsumer implements ThrowingConsumer {
    public final int kind;
    public final AiSearchHeaderViewHolder holder;
    public final UiItem item;

    public AiSearchHeaderConsumer(AiSearchHeaderViewHolder holder, UiItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                holder.appNameView2.setText((String) obj);
                return;
            case 1:
                Bitmap bitmap = (Bitmap) obj;
                if (UiUtils.isBlankBitmap(bitmap)) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    item.hasThumbnail = true;
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageBitmap(bitmap);
                }
                return;
            default:
                Logger4.error("HeaderViewHolder", "load thumbnail failed");
                holder.imageView.setVisibility(View.GONE);
                return;
        }
    }
}
