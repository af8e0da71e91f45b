/*
 * Binds one folder entry of a list: its name, its item count and previews of up to three child
 * items. setContent shows the count, then walks the child list and calls loadImageSingle for each
 * of the first three entries until one is missing or null. loadImageSingle resets the card, then
 * uses item_type to choose between Glide loads, bitmaps, app icons, fallback icons and plain text.
 * Types 0, 2, 3 and 9, and type 17 when it has a uri, go on to loadImageDefault, which loads local
 * files directly and other items through a thumbnail observable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.RequestBuilder;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.helper.Validate;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;
public final class ContentFolderHolder extends ItemBaseContentHolder {
    private static final String TAG = "ContentFolderHolder";
    public final HwTextView nameView;
    /**
     * Slot n uses imageN, folderTextN, itemLayoutN and itemFrameN together, while childCardN are
     * the outer containers that setContent hides when an item has no child list.
     */
    public final HwImageView image1;
    public final HwImageView image2;
    public final HwImageView image3;
    public final HwTextView folderText1;
    public final HwTextView folderText2;
    public final HwTextView folderText3;
    public final HwTextView fileCountView;
    public final FrameLayout itemFrame1;
    public final FrameLayout itemFrame2;
    public final FrameLayout itemFrame3;
    public final HwCardView childCard1;
    public final HwCardView childCard2;
    public final HwCardView childCard3;
    public final HwCardView itemLayout1;
    public final HwCardView itemLayout2;
    public final HwCardView itemLayout3;
    /**
     * Captured once from the first slot's card. loadImageSingle restores every slot to this color
     * before applying the type-specific color, so a reused holder does not keep the transparent
     * background from a previous bind.
     */
    public final int defaultCardColor;

    /**
     * Every listed view must exist in the layout, because itemLayout1 is dereferenced here to read
     * its default card color.
     */
    public ContentFolderHolder(View view) {
        super(view);
        nameView = view.findViewById(ViewIds.holder_name);
        childCard1 = view.findViewById(ViewIds.child_image1_container);
        childCard2 = view.findViewById(ViewIds.child_image2_container);
        childCard3 = view.findViewById(ViewIds.child_image3_container);

        image1 = view.findViewById(ViewIds.holder_image);
        image2 = view.findViewById(ViewIds.holder_image2);
        image3 = view.findViewById(ViewIds.holder_image3);
        folderText1 = view.findViewById(ViewIds.floder_text);
        folderText2 = view.findViewById(ViewIds.floder_text2);
        folderText3 = view.findViewById(ViewIds.floder_text3);
        fileCountView = view.findViewById(ViewIds.holder_file_num);
        itemFrame1 = view.findViewById(ViewIds.hc_item1);
        itemFrame2 = view.findViewById(ViewIds.hc_item2);
        itemFrame3 = view.findViewById(ViewIds.hc_item3);
        itemLayout1 = view.findViewById(ViewIds.item_layout1);
        itemLayout2 = view.findViewById(ViewIds.item_layout2);
        itemLayout3 = view.findViewById(ViewIds.item_layout3);

        defaultCardColor = itemLayout1.getCardBackgroundColor().getDefaultColor();
    }

    /**
     * Applies the same margin to all four sides. A null card is logged and skipped, and the card's
     * layout params must be MarginLayoutParams, otherwise the cast throws ClassCastException.
     */
    public static void setCardMargin(HwCardView cardView, int margin) {
        if (cardView == null) {
            Logger4.i(TAG, "setCardViewLayout cardView is null, return");
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        params.setMargins(margin, margin, margin, margin);
        cardView.setLayoutParams(params);
    }

    /**
     * Fills one preview slot from a child item. If any argument is null it logs and does nothing.
     * Otherwise it first resets the card color and margin, so each branch only has to apply its
     * own changes.
     */
    public final void loadImageSingle(WorkSpaceItemEntity imageItem, final HwImageView imageView, final TextView textView, final HwCardView cardView) {
        if (imageView == null || textView == null || imageItem == null || cardView == null) {
            Logger4.i(TAG, "loadImageSingle imageView or textView or entity or cardView is null, return");
            return;
        }
        CollectCenterApplication context = CollectCenterApplication.instance;
        cardView.setCardBackgroundColor(defaultCardColor);
        // Image branches keep this margin. Text branches replace it with custom_dp_1 further down.
        setCardMargin(cardView, context.getResources().getDimensionPixelSize(DimenIds.custom_margin_null));
        // Only the type 8 branch attaches this listener to its request.
        final ContentFolderLoadListener loadListener = new ContentFolderLoadListener(this, cardView, context);
        // Most branches make the card transparent, show the image view and hide the text. Types 6,
        // 13 and 14, and type 17 without a uri, do the opposite: they show text, keep the default
        // card color and use the 1dp margin.
        switch (imageItem.item_type) {
            // These types take their preview from loadImageDefault.
            case 0:
            case 2:
            case 3:
            case 9:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                loadImageDefault(imageItem, imageView, textView);
                break;
            // A null source falls back to the unknown-file icon.
            case 1:
            case 11:
            case 12:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (imageItem.mSources != null) {
                    // The image currently shown stays as placeholder while the new one loads.
                    ((RequestBuilder) Glide.with(imageView)
                            .load(imageItem.mSources)
                            .placeholder(imageView.getDrawable()))
                            .into(imageView);
                } else {
                    imageView.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), DrawableResourceIds.hidisk_icon_unknown_grid_local));
                }
                break;
            // Same as the branch above, except that Glide gets no placeholder.
            case 4:
            case 18:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (imageItem.mSources != null) {
                    Glide.with(imageView).load(imageItem.mSources).into(imageView);
                } else {
                    imageView.setImageDrawable(itemView.getResources().getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
                }
                break;
            // A stored thumbnail string is turned into a bitmap. Without one, the preview is the
            // icon of the source app named in from_desc.
            case 5:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (imageItem.getSourceThumbnail() != null) {
                    imageView.setImageBitmap(BitmapUtils2.stringToBitmap(imageItem.getSourceThumbnail()));
                } else {
                    try {
                        // from_desc must be JSON with a "from_app_package_name" key. Malformed
                        // JSON, a null description or a missing key shows the unknown-file icon,
                        // as does an app icon that is not found.
                        JSONObject from_desc = new JSONObject(imageItem.from_desc);
                        String packageName = from_desc.getString("from_app_package_name");
                        Bitmap icon = CommonUtilMethod.getAppIconBitmapByPackage(packageName);
                        if (icon != null) {
                            imageView.setImageBitmap(icon);
                        } else {
                            imageView.setImageDrawable(itemView.getResources().getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
                        }
                    } catch (JSONException | NullPointerException e) {
                        imageView.setImageDrawable(itemView.getResources().getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
                    }
                }
                break;
            // Text items show their raw text in place of an image.
            case 6:
            case 13:
                textView.setText(imageItem.text);
                textView.setVisibility(View.VISIBLE);
                setCardMargin(cardView, context.getResources().getDimensionPixelSize(DimenIds.custom_dp_1));
                imageView.setVisibility(View.GONE);
                break;
            // Loads through the item view's context and reports results to loadListener, which
            // holds this holder, the card and the application context.
            case 8:
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                if (imageItem.mSources != null) {
                    ((RequestBuilder) Glide.with(itemView.getContext())
                            .load(imageItem.mSources)
                            .placeholder(imageView.getDrawable()))
                            .listener(loadListener)
                            .into(imageView);
                } else {
                    imageView.setImageDrawable(itemView.getResources().getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
                }
                break;
            // The runtime type of mSources picks the path. A String is loaded with center-outside
            // downsampling and a center crop, a Bitmap is set directly, and a GlobalAnnotation
            // loads its thumbnail path. Anything else, null included, shows the rich-text note
            // icon.
            case 10: {
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                Object sources = imageItem.mSources;
                if (sources instanceof String) {
                    RequestBuilder request = Glide.with(imageView).load(imageItem.mSources);
                    ((RequestBuilder) request.downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop())).into(imageView);
                } else if (sources instanceof Bitmap) {
                    imageView.setImageBitmap((Bitmap) sources);
                } else if (sources instanceof GlobalAnnotation) {
                    Glide.with(itemView.getContext())
                            .load(((GlobalAnnotation) imageItem.mSources).getThumbnailPath())
                            .into(imageView);
                } else {
                    imageView.setImageDrawable(AppCompatResources.getDrawable(itemView.getContext(), DrawableResourceIds.icon_rich_text_note));
                }
                break;
            }
            case 14: {
                String text = imageItem.text;
                if (text != null) {
                    // Shows the text of the first "h-text" element of the HTML content.
                    Document document = Jsoup.parse(text);
                    Validate.notEmpty("h-text");
                    // The string is parsed as a tag selector, so it matches elements named h-text.
                    // If no element matches, the slot shows an empty string.
                    Evaluator query = QueryParser.parse("h-text");
                    Element element = Collector.findFirst(query, document);
                    text = element != null ? element.text() : "";
                }
                // A null text skips the parsing and is passed to setText as null.
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                setCardMargin(cardView, context.getResources().getDimensionPixelSize(DimenIds.custom_dp_1));
                imageView.setVisibility(View.GONE);
                break;
            }
            // Loads the launcher icon through Glide, keeping the current drawable as the
            // placeholder.
            case 16:
                // 显示默认图标
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                ((RequestBuilder) Glide.with(imageView)
                        .load(itemView.getResources().getDrawable(DrawableResourceIds.ic_launcher))
                        .placeholder(imageView.getDrawable()))
                        .into(imageView);
                break;
            // Type 17 has two cases: with a non-empty uri it is treated as a file preview,
            // otherwise as text.
            case 17:
                if (!TextUtils.isEmpty(imageItem.uri)) {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                    loadImageDefault(imageItem, imageView, textView);
                } else {
                    textView.setText(imageItem.text);
                    textView.setVisibility(View.VISIBLE);
                    setCardMargin(cardView, context.getResources().getDimensionPixelSize(DimenIds.custom_dp_1));
                    imageView.setVisibility(View.GONE);
                }
                break;
            // Unknown types are logged and shown with the unknown-file icon, so the slot never
            // keeps content from a previous bind.
            default:
                Logger4.i(TAG, "loadImageSingle failed, invalid type:" + imageItem.item_type);
                cardView.setCardBackgroundColor(ContextCompat.getColor(context, ColorRes.magic_transparent));
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                imageView.setImageDrawable(itemView.getResources().getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
                break;
        }
    }

    /**
     * Shows the image view and hides the text first. A type 2 item with a non-empty uri and an
     * empty device_udid is loaded straight from its uri. For example, the same type 2 item with a
     * non-empty device_udid takes the observable path instead, as does every other type. The
     * observable's result reaches the view through a TaskHolder bound to this holder, the image
     * view and the UiItem.
     */
    public final void loadImageDefault(WorkSpaceItemEntity imageItem, HwImageView imageView, TextView textView) {
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        if (imageItem.item_type == 2 && !TextUtils.isEmpty(imageItem.uri) && TextUtils.isEmpty(imageItem.device_udid)) {
            // The cache key includes the update time, so a changed item is loaded again.
            ((RequestBuilder) Glide.with(imageView)
                    .load(imageItem.uri)
                    .signature(new VersionedCacheKey(imageItem.uri, imageItem.update_time)))
                    .into(imageView);
            return;
        }
        UiItem uiItem = new UiItem(imageItem);
        UiUtils.loadThumbnailObservable(uiItem)
                .subscribe(new CallbackObserver(new TaskHolder(this, imageView, uiItem),
                        FieldElement.ERROR_HANDLER, FieldElement.EMPTY_ACTION));
    }

    /**
     * The parent binds first, then this method fills the count text and the child previews.
     */
    @Override
    public void setContent(WorkSpaceItemEntity item) {
        super.setContent(item);
        // folder_count picks the plural form and is also the number formatted into the text.
        fileCountView.setText(CollectCenterApplication.instance.getApplicationContext().getResources().getQuantityString(
                StringResIds.items_quantity_value, item.folder_count, item.folder_count));
        List<WorkSpaceItemEntity> imageItemList = item.childItemList;
        if (imageItemList == null) {
            // Without a child list the three child image containers are hidden.
            for (int i = 0; i < 3; i++) {
                View container;
                if (i == 0) {
                    container = childCard1;
                } else if (i == 1) {
                    container = childCard2;
                } else if (i == 2) {
                    container = childCard3;
                } else {
                    LogHelper.error(i, "error index:", TAG);
                    container = null;
                }
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
            }
            return;
        }
        // A child list exists, so all three containers are shown before the frames inside them are
        // decided.
        childCard1.setVisibility(View.VISIBLE);
        childCard2.setVisibility(View.VISIBLE);
        childCard3.setVisibility(View.VISIBLE);
        int imageSize = imageItemList.size();
        // Frames are filled in order, and the first missing or null entry hides its own frame and
        // every later one. For example, a list of two items shows frames 1 and 2 and hides frame
        // 3. A list [a, null, c] shows only frame 1, and c is never loaded.
        if (imageSize <= 0 || imageItemList.get(0) == null) {
            itemFrame1.setVisibility(View.GONE);
            itemFrame2.setVisibility(View.GONE);
            itemFrame3.setVisibility(View.GONE);
            return;
        }
        itemFrame1.setVisibility(View.VISIBLE);
        loadImageSingle(imageItemList.get(0), image1, folderText1, itemLayout1);
        if (imageSize <= 1 || imageItemList.get(1) == null) {
            itemFrame2.setVisibility(View.GONE);
            itemFrame3.setVisibility(View.GONE);
            return;
        }
        itemFrame2.setVisibility(View.VISIBLE);
        loadImageSingle(imageItemList.get(1), image2, folderText2, itemLayout2);
        if (imageSize <= 2 || imageItemList.get(2) == null) {
            itemFrame3.setVisibility(View.GONE);
            return;
        }
        itemFrame3.setVisibility(View.VISIBLE);
        loadImageSingle(imageItemList.get(2), image3, folderText3, itemLayout3);
    }

    /**
     * An item whose item_uuid is "1" shows the localized file-collection title in place of its
     * stored name.
     */
    @Override
    public void setName(WorkSpaceItemEntity item) {
        if ("1".equals(item.item_uuid)) {
            nameView.setText(CollectCenterApplication.instance.getApplicationContext().getString(StringResources2.settings_title_file_collect));
        } else {
            nameView.setText(item.item_name);
        }
    }
}
