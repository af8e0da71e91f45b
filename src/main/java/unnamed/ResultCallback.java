package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The asynchronous loads of a list card, chosen by kind. As completion actions: 0 forgets the app
 * icon load, 2 the thumbnail load. As consumers: 1 shows the app icon, 3 shows the source app's
 * name, 4 shows the thumbnail, 5 handles a failed thumbnail load with the item's own fallback.
 */
public final class ResultCallback implements ThrowingConsumer, CompletionAction {
    public final int kind;
    public final ShowListViewHolder holder;
    public final UiItem item;

    public ResultCallback(ShowListViewHolder holder, int kind) {
        this(holder, null, kind);
    }

    public ResultCallback(ShowListViewHolder holder, UiItem item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        if (kind == 0) {
            holder.thumbDisposable = null;
        } else {
            holder.iconDisposable = null;
        }
    }

    @Override
    public void accept(Object object) {
        switch (kind) {
            case 1:
                // A blank icon keeps the one shown now.
                if (!UiUtils.isBlankBitmap((Bitmap) object)) {
                    holder.appIconView.setImageBitmap((Bitmap) object);
                }
                return;
            case 3:
                // The name is kept on the item, so the next bind shows it without a load.
                item.extraText = (String) object;
                holder.appNameView.setVisibility(View.VISIBLE);
                holder.appNameView.setText((String) object);
                return;
            case 4:
                holder.holderImage.setVisibility(View.VISIBLE);
                UiUtils.setImageViewFromResources(holder.itemView.getContext(), holder.holderImage, (Bitmap) object, item, true);
                return;
            default:
                Logger4.log("ShowListAdapter", "bitmap is null");
                UiUtils.setImageViewFromResources(holder.itemView.getContext(), holder.holderImage, null, item, true);
                return;
        }
    }
}
