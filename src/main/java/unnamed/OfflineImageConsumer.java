/*
 * Handles the result of loading a thumbnail for a text card, with mode 0 taking a Bitmap and any
 * other mode taking a Throwable. For a bitmap that is not blank, the image view is shown, the item
 * is marked as having a thumbnail and the view's height is set from the bitmap's aspect ratio and
 * the holder's item width; a blank bitmap hides the view. Either way it then shows the host of the
 * item's URL in the card. On failure it logs the event and sets the image view with a null bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class OfflineImageConsumer implements ThrowingConsumer {
    public final TextCardViewHolder holder;

    public final HwImageView imageView;

    public final UiItem item;

    /**
     * Selects the branch in accept: 0 for a loaded bitmap, any other value for an error.
     */
    public final int mode;

    public OfflineImageConsumer(TextCardViewHolder textCardViewHolder, HwImageView imageView, UiItem uiItem, int mode) {
        this.mode = mode;
        holder = textCardViewHolder;
        this.imageView = imageView;
        this.item = uiItem;
    }

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 0:

                Bitmap bitmap = (Bitmap) obj;
                TextCardViewHolder textCardViewHolder = holder;
                HwImageView hwImageView = this.imageView;
                UiItem uiItem = this.item;
                if (!UiUtils.isBlankBitmap(bitmap)) {
                    hwImageView.setVisibility(View.VISIBLE);
                    uiItem.hasThumbnail = true;
                    UiUtils.setImageViewFromResources(textCardViewHolder.itemView.getContext(), hwImageView,
                            bitmap,
                            uiItem,
                            false);
                    ViewGroup.LayoutParams layoutParams = hwImageView.getLayoutParams();
                    // The aspect ratio is width over height, so a 400 by 200 bitmap gives 2.0,
                    // which is passed with the card width to compute the height.
                    layoutParams.height = (int) UiUtils.calculateCardHeight(
                            bitmap.getWidth() / (float) bitmap.getHeight(),
                            textCardViewHolder.itemWidth);
                    hwImageView.setLayoutParams(layoutParams);
                } else {
                    hwImageView.setVisibility(View.GONE);
                }

                // expand_url is read from the JSON in fromDesc only when fromDesc is non-empty;
                // otherwise the item's own URI stays the one shown.
                String expandUrl = !TextUtils.isEmpty(uiItem.fromDesc)
                        ? UiUtils.getJsonString(uiItem.fromDesc, "expand_url")
                        : "";
                String itemUri = uiItem.uri;
                String str2 = CollectCenterUtils.MAGIC_OS_VERSION;
                String shownUrl = itemUri;
                // prefer the expanded URL when the item's own URI is not a network URL
                if (!(TextUtils.isEmpty(expandUrl) || URLUtil.isNetworkUrl(itemUri) || !URLUtil.isNetworkUrl(expandUrl))) {
                    shownUrl = expandUrl;
                }
                String host = Uri.parse(shownUrl).getHost();
                textCardViewHolder.contentTextView.setText(host);
                textCardViewHolder.bindTextViews(uiItem, host);
                return;
            default:
                Throwable th = (Throwable) obj;
                TextCardViewHolder textCardViewHolder2 = holder;
                HwImageView hwImageView2 = this.imageView;
                UiItem uiItem2 = this.item;
                Logger4.info("OfflineWebViewHolder", "bitmap is null");
                UiUtils.setImageViewFromResources(textCardViewHolder2.itemView.getContext(), hwImageView2, null,
                        uiItem2,
                        false);
                return;
        }
    }
}
