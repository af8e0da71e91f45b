/*
 * Applies an asynchronously delivered value to an AI-search list row, and kind chooses how the
 * value is read. Kind 0 treats it as an app name, stores it in the item's extraText and shows it
 * in both name views. Kind 1 treats it as the app icon bitmap and shows it in the holder image.
 * Any other kind treats it as a failure, logs it and sets the image with a null bitmap instead of
 * an icon.
 */
package unnamed;

import android.graphics.Bitmap;

import android.view.View;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class SearchImageConsumer implements ThrowingConsumer {
    public final int kind;
    public final AiSearchViewHolder holder;
    public final UiItem entry;

    public SearchImageConsumer(AiSearchViewHolder holder, UiItem uiItem, int i) {
        this.kind = i;
        this.holder = holder;
        this.entry = uiItem;
    }

    @Override // unnamed.ThrowingConsumer
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                String appName = (String) object;
                AiSearchViewHolder holder = this.holder;
                // Storing the name on the item keeps it with the data as well as in the views.
                this.entry.extraText = appName;
                holder.appNameView.setText(appName);
                holder.aiSearchAppNameView.setText(appName);
                return;
            case 1:
                Bitmap appIcon = (Bitmap) object;
                AiSearchViewHolder holder2 = this.holder;
                HwImageView holderImage = holder2.holderImage;
                // The image is shown before the icon is set.
                holderImage.setVisibility(View.VISIBLE);
                UiUtils.setImageViewFromResources(holder2.itemView.getContext(), holderImage, appIcon, this.entry, true);
                return;
            default:
                Throwable ignored = (Throwable) object;
                AiSearchViewHolder holder3 = this.holder;
                Logger4.log("AiSearchAdapter", "bitmap is null");
                UiUtils.setImageViewFromResources(holder3.itemView.getContext(), holder3.holderImage, null, this.entry, true);
                return;
        }
    }
}
