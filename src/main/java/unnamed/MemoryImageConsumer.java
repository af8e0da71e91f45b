/*
 * Fills a memory content card once an image result arrives. Mode 0 treats the value as a bitmap:
 * it decides whether and how the thumbnail is shown, then sets the title and the masked
 * description and sizes the description by whether a thumbnail and text exist. Any other mode logs
 * and shows a fallback image built from resources. The holder, image view, item and mode are fixed
 * at construction.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class MemoryImageConsumer implements ThrowingConsumer {
    public final int mode;
    public final UiItem item;
    public final ContentCardViewHolder holder;
    public final HwImageView imageView;

    /**
     * The parameter order (holder, view, item, mode) differs from the field order.
     */
    public MemoryImageConsumer(ContentCardViewHolder p1, HwImageView p2, UiItem p3,  int p4) {
        this.mode = p4;
        this.holder = p1;
        this.imageView = p2;
        this.item = p3;
    }

    @Override  
    public final void accept(Object value) {
        switch (this.mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) value;
                ContentCardViewHolder contentCardViewHolder = this.holder;
                boolean isBlankBitmap = UiUtils.isBlankBitmap(bitmap);
                HwImageView hwImageView = this.imageView;
                UiItem uiItem = this.item;
                // A blank bitmap hides the image but never clears hasThumbnail, so a value already
                // true stays true.
                if (isBlankBitmap) {
                    hwImageView.setVisibility(View.GONE);
                } else {
                    hwImageView.setVisibility(View.VISIBLE);
                    uiItem.hasThumbnail = true;
                    // subType 5 or 6 forces the placeholder even when path and uri are both
                    // present.
                    if (TextUtils.isEmpty(uiItem.path) || TextUtils.isEmpty(uiItem.uri) || uiItem.subType == 5 || uiItem.subType == 6) {
                        // No loadable source: show the private placeholder sized to the bitmap's aspect ratio
                        hwImageView.setImageDrawable(UiUtils.createLayeredDrawable(contentCardViewHolder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg), contentCardViewHolder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front), CollectCenterUtils.dpToPixels(170)));
                        ViewGroup.LayoutParams layoutParams = hwImageView.getLayoutParams();
                        // The height comes from the bitmap's width/height ratio and the card
                        // width; a 200x100 bitmap gives a ratio of 2.0.
                        layoutParams.height = (int) UiUtils.calculateCardHeight((float) bitmap.getWidth() / bitmap.getHeight(), contentCardViewHolder.itemWidth);
                        hwImageView.setLayoutParams(layoutParams);
                    } else if (!TextUtils.isEmpty(uiItem.name) && uiItem.name.endsWith(".gif")) {
                        Glide.with(hwImageView).asGif().load(uiItem.uri).into(hwImageView);
                    } else {
                        // Integer.MIN_VALUE is Glide's original-size marker, so the image loads at
                        // full size and dontTransform skips any transformation.
                        Glide.with((Activity) contentCardViewHolder.activity).load(uiItem.uri).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(hwImageView);
                    }
                }
                String text = uiItem.text;
                HwTextView descriptionView = contentCardViewHolder.contentView;
                // The description text is masked according to the item's subType before display.
                descriptionView.setText(UiUtils.maskSensitiveText(uiItem.subType, text));
                descriptionView.setVisibility(View.VISIBLE);
                HwTextView titleView = contentCardViewHolder.titleView;
                titleView.setText(uiItem.name);
                titleView.setVisibility(View.VISIBLE);
                // holder_image is only ever made visible here, never hidden.
                HwImageView holderImage = (HwImageView) contentCardViewHolder.itemView.findViewById(ViewIds.holder_image);
                // Description gets fewer lines when a thumbnail is shown, and is hidden when empty
                if (uiItem.hasThumbnail && !TextUtils.isEmpty(text)) {
                    descriptionView.setMaxLines(2);
                    holderImage.setVisibility(View.VISIBLE);
                } else if (!uiItem.hasThumbnail && !TextUtils.isEmpty(text)) {
                    descriptionView.setMaxLines(3);
                } else if (uiItem.hasThumbnail && TextUtils.isEmpty(text)) {
                    holderImage.setVisibility(View.VISIBLE);
                    descriptionView.setMaxLines(0);
                    descriptionView.setVisibility(View.GONE);
                } else {
                    // With neither a thumbnail nor text, the description is collapsed and
                    // holder_image is left unchanged.
                    descriptionView.setMaxLines(0);
                    descriptionView.setVisibility(View.GONE);
                }
                return;
            }
            default:
                Logger4.e("MemoryViewHolder", "bitmap is null");
                // The fallback passes a null bitmap with the same view and item.
                UiUtils.setImageViewFromResources(this.holder.itemView.getContext(), this.imageView, null, this.item, false);
        }
    }
}
