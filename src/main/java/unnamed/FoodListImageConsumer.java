/*
 * Handles the outcome of loading a thumbnail bitmap for one food-list card: branch 0 receives the
 * bitmap, and any other branch receives the load error. On success it sets the card image with
 * Glide and extracts and masks a product name from the item's text for the subtitle. It then
 * replaces the holder's timeSubscription with a new subscription to the item's thumbnail stream.
 * The failure branch logs the error and sets the image from resources instead.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.Optional;

public final class FoodListImageConsumer implements ThrowingConsumer {
    /**
     * 0 for the bitmap result; any other value treats the argument as a Throwable.
     */
    public final int branch;
    public final FoodListCardViewHolder holder;
    public final HwImageView imageView;
    public final UiItem item;

    public FoodListImageConsumer(FoodListCardViewHolder foodListCardViewHolder, HwImageView hwImageView, UiItem uiItem, int branch) {
        this.branch = branch;
        holder = foodListCardViewHolder;
        imageView = hwImageView;
        item = uiItem;
    }

    @Override
    public final void accept(Object obj) {
        switch (branch) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                FoodListCardViewHolder foodListCardViewHolder = holder;
                foodListCardViewHolder.getClass();
                UiItem uiItem = item;
                // A blank bitmap skips only the image work; the subtitle and subscription steps
                // below still run.
                if (!UiUtils.isBlankBitmap(bitmap)) {
                    HwImageView hwImageView = imageView;
                    hwImageView.setVisibility(View.VISIBLE);
                    uiItem.hasThumbnail = true;
                    // The food drawable is loaded first as an immediate image, and the branches
                    // below either clear it or load over it.
                    Integer num = DrawableResourceIds.food;
                    Glide.with((Activity) foodListCardViewHolder.activity).load(num).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(hwImageView);
                    // Items missing a path or uri, or of subType 5 or 6, get a fixed layered
                    // private drawable at 140 dp. The pending Glide request is cleared first so it
                    // cannot replace that drawable.
                    if (TextUtils.isEmpty(uiItem.path) || TextUtils.isEmpty(uiItem.uri) || uiItem.subType == 5 || uiItem.subType == 6) {
                        Glide.with((Activity) foodListCardViewHolder.activity).clear(hwImageView);
                        hwImageView.setImageDrawable(UiUtils.createLayeredDrawable(foodListCardViewHolder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg), foodListCardViewHolder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front), CollectCenterUtils.dpToPixels(140)));
                    } else {
                        String memoryName = uiItem.name;
                        Logger4.info("FoodListCardViewHolder", "handleMemoryType: " + memoryName);
                        // A name ending in ".gif" loads the uri as a GIF.
                        if (!TextUtils.isEmpty(memoryName) && memoryName.endsWith(".gif")) {
                            Glide.with(hwImageView).asGif().load(uiItem.uri).into(hwImageView);
                        } else {
                            // Other items load imageUrl at original size, with full disk caching,
                            // a 10 percent thumbnail and the take-out drawable as both placeholder
                            // and error image.
                            Glide.with((Activity) foodListCardViewHolder.activity).load(uiItem.imageUrl).placeholder(DrawableResourceIds.take_out_food).error(DrawableResourceIds.take_out_food).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(hwImageView);
                        }
                    }
                }
                String text = uiItem.text;
                Logger4.info("FoodListCardViewHolder", "extractFirstProductName: " + text);
                String productName = "";
                if (!TextUtils.isEmpty(text)) {
                    // Every line is scanned and the text after the five-character label and
                    // full-width colon is kept, so the last matching line wins.
                    for (String line : text.split("\n")) {
                        if (line.contains("商品名称")) {
                            productName = line.substring(line.indexOf("商品名称：") + 5);
                        }
                    }
                    // When the value holds braces, the text from the first "{" to the first "}"
                    // after it is parsed as JSON, and the JSON field with the same key replaces the
                    // name if present.
                    int open = productName.indexOf("{");
                    // The close brace is searched for only after open, so one that comes earlier
                    // is ignored. For example, a}b{c} gives open 3 and close 5, so {c} is parsed.
                    int close = open == -1 ? -1 : productName.indexOf("}", open);
                    if (close != -1) {
                        Object[] objArr = new Object[2];
                        objArr[0] = "extractFirstProductName firstProductInfo:";
                        String substring = productName.substring(open, close + 1);
                        objArr[1] = substring;
                        DebugLog.log("FoodListCardViewHolder", objArr);
                        Optional<JsonObject> parseJsonObject = BeanJsonUtils.parseJsonObject(substring);
                        // If parsing fails, or the object lacks the label key, the line value
                        // found above stays.
                        if (parseJsonObject.isPresent()) {
                            if (parseJsonObject.get().asMap().containsKey("商品名称")) {
                                productName = parseJsonObject.get().get("商品名称").getAsString();
                            }
                        } else {
                            Logger4.warn("FoodListCardViewHolder", "extractFirstProductName firstProductOpt is not exist");
                        }
                    }
                }
                MessageFormats.logInfoPair("firstProductName=", productName, "FoodListCardViewHolder");
                // Masking depends on subType, and the masked text is what the subtitle shows.
                String maskSensitiveText = UiUtils.maskSensitiveText(uiItem.subType, productName);
                foodListCardViewHolder.subtitleText.setText(maskSensitiveText);
                CallbackObserver callbackObserver = foodListCardViewHolder.timeSubscription;
                // A still-active earlier subscription is disposed and cleared so the holder keeps
                // at most one live subscription.
                if (callbackObserver != null && !callbackObserver.isDisposed()) {
                    foodListCardViewHolder.timeSubscription.getClass();
                    DisposableUtils.dispose(foodListCardViewHolder.timeSubscription);
                    foodListCardViewHolder.timeSubscription = null;
                }
                Observable thumbnailObservable = UiUtils.getThumbnailObservable(uiItem);
                ClearFieldTask clearFieldTask = new ClearFieldTask(foodListCardViewHolder, 2);
                thumbnailObservable.getClass();
                // The thumbnail stream is mapped through ClearFieldTask, and results go to a
                // TaskHolder carrying the item and its name. The observer is stored so the next
                // call can dispose it.
                Observable mapped = RxUtils.wrap(new MapFunction(thumbnailObservable, clearFieldTask, 1));
                TaskHolder taskHolder = new TaskHolder(foodListCardViewHolder, uiItem, uiItem.name, 5);
                ErrorConsumer errorConsumer = new ErrorConsumer(10);
                Action2 action2 = FieldElement.cacheC;
                mapped.getClass();
                CallbackObserver callbackObserver2 = new CallbackObserver(taskHolder, errorConsumer, action2);
                mapped.subscribe(callbackObserver2);
                foodListCardViewHolder.timeSubscription = callbackObserver2;
                return;
            default:
                // Failure path: logs the error message and falls back to a resource image chosen
                // for the item.
                Throwable th = (Throwable) obj;
                RecyclerView.ViewHolder viewHolder = holder;
                viewHolder.getClass();
                Logger4.info("FoodListCardViewHolder", "bitmap is null " + th.getMessage());
                UiUtils.setImageViewFromResources(viewHolder.itemView.getContext(), imageView, null, item, false);
                return;
        }
    }
}
