package unnamed;

import android.graphics.Bitmap;

/**
 * OtherFileViewHolder's thumbnail load: as the load's finally action it forgets the finished
 * subscription; as its value consumer it shows the loaded bitmap in the holder's image.
 */
public final class ThumbnailCallback implements CompletionAction, ThrowingConsumer {
    public final OtherFileViewHolder holder;

    public ThumbnailCallback(OtherFileViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.loadSubscription = null;
    }

    @Override
    public void accept(Object bitmap) {
        holder.holderImage.setImageBitmap((Bitmap) bitmap);
    }
}
