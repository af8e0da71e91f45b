/*
 * Turns one image-load outcome into the card's final look: it decides whether the thumbnail view
 * shows, loads the real image or a layered placeholder, and then always sets the subtitle. The
 * subtitle starts as the masked card text. For ticket records it is replaced by lines built from
 * the JSON in structInfo. When it contains a fixed marker, it is replaced by up to two key/value
 * lines from the first JSON object on the matching text line. The constructor stores holder, view,
 * card and kind in final fields that accept reads.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.Map;
import java.util.Set;

/**
 * Image load callback of a card: kind 0 receives the loaded bitmap, any other kind the load error.
 */
public final class MemoryCardViewHolderBinder implements ThrowingConsumer {
    /**
     * Selects the branch in accept: 0 casts the argument to Bitmap, any other value casts it to
     * Throwable, so a mismatched argument fails the cast.
     */
    public final int kind;
    public final MemoryCardViewHolder holder;
    public final HwImageView imageView;
    public final UiItem cardData;

    public MemoryCardViewHolderBinder(MemoryCardViewHolder holder, HwImageView imageView,
            UiItem cardData, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.imageView = imageView;
        this.cardData = cardData;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) o;
                MemoryCardViewHolder holder = this.holder;
                // A blank bitmap only hides the view; the subtitle is still built and set below in
                // both cases.
                boolean invalidBitmap = UiUtils.isBlankBitmap(bitmap);
                // Counts key/value lines written into the bills summary; it is set to 1 when the
                // amount key is written first, so only one more entry follows.
                int count = 0;
                HwImageView imageView = this.imageView;
                UiItem cardData = this.cardData;
                if (invalidBitmap) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    cardData.hasThumbnail = true;
                    int subType;
                    // The image is loaded only when both path and uri are present and subType
                    // is neither 5 nor 6; otherwise a layered placeholder sized 140dp is shown.
                    if (!TextUtils.isEmpty(cardData.path) && !TextUtils.isEmpty(cardData.uri)
                            && (subType = cardData.subType) != 5 && subType != 6) {
                        String name = cardData.name;
                        // Names ending in ".gif" take a separate Glide chain.
                        if (!TextUtils.isEmpty(name) && name.endsWith(".gif")) {
                            Glide.with(imageView).asGif().load(cardData.uri).into(imageView);
                        } else {
                            // Integer.MIN_VALUE in override is Glide's original-size value, so the
                            // image keeps its source dimensions and no transformation is applied;
                            // this path uses the holder's activity as Glide context while the gif
                            // path uses the view.
                            Glide.with((Activity) holder.activity).load(cardData.uri).override(Integer.MIN_VALUE, Integer.MIN_VALUE).dontTransform().into(imageView);
                        }
                    } else {
                        imageView.setImageDrawable(UiUtils.createLayeredDrawable(
                                holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg),
                                holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front),
                                DisplayUtils.dpToPx(140)));
                    }
                }
                // Subtitle building runs for both the blank and the visible bitmap.
                int subType = cardData.subType;
                String text = cardData.text;
                String title = UiUtils.maskSensitiveText(subType, text);
                // For ticket records the masked text is discarded in favour of structInfo; if
                // parsing throws or the map is empty, title keeps the raw structInfo string.
                if (MemoryCollectUtils.isTicketRecord(cardData.type, cardData.category)) {
                    title = cardData.structInfo;
                    Logger4.debug("MemoryUtils", "modifyTicketContent, text:" + title);
                    try {
                        Map ticketMap = BeanJsonUtils.jsonToMaps(title);
                        if (StringUtil.isEmpty(ticketMap)) {
                            Logger4.warn("MemoryUtils", "modifyTicketContent ticketMap is invalid");
                        } else {
                            StringBuilder builder = new StringBuilder();
                            for (Map.Entry entry : (Set<Map.Entry>) ticketMap.entrySet()) {
                                String key = (String) entry.getKey();
                                String value = (String) entry.getValue();
                                // Only entries whose key ends with the fixed suffix and whose
                                // value is non-empty are kept, each written as key, full-width
                                // colon, value and the platform line separator; if none match,
                                // title becomes the empty string.
                                if (key != null && key.endsWith("\u65f6\u95f4") && !TextUtils.isEmpty(value)) {
                                    builder.append(key);
                                    builder.append("\uff1a");
                                    builder.append(value);
                                    builder.append(System.lineSeparator());
                                }
                            }
                            title = builder.toString();
                            Logger4.debug("MemoryUtils", "modifyTicketContent text final:" + title);
                        }
                    } catch (JsonSyntaxException e) {
                        Logger4.error("MemoryUtils", "parse exception: " + e.getMessage());
                    }
                }
                // The marker is looked for in title, which may hold the ticket text, but the lines
                // scanned below come from the original text field.
                if (title.contains("\u4ea4\u6613\u660e\u7ec6")) {
                    Logger4.info("UIUtils", "modifyBillsDesc");
                    try {
                        // Only the first line containing the marker is handled, since every path
                        // inside ends in break.
                        for (String line : text.split("\n")) {
                            if (line.contains("\u4ea4\u6613\u660e\u7ec6")) {
                                // split at the first full-width colon
                                int colonIndex = line.indexOf(65306);
                                String[] parts;
                                // A line without a colon gives one part, fails the length check
                                // and stops the scan.
                                if (colonIndex < 0) {
                                    parts = new String[]{line};
                                } else {
                                    parts = new String[]{line.substring(0, colonIndex), line.substring(colonIndex + 1)};
                                }
                                if (parts.length != 2) {
                                    Logger4.warn("UIUtils", "modifyBillsDesc: strings.length != 2");
                                    break;
                                }
                                // The part after the colon must be a JSON array whose first
                                // element is an object; any other shape logs and stops, leaving
                                // text unchanged.
                                JsonArray array = CommonUtils3.parseJsonArray(parts[1]);
                                if (array != null && !array.isEmpty()) {
                                    JsonElement element = array.get(0);
                                    if (element != null && element.isJsonObject()) {
                                        Map transactionItemMap = BeanJsonUtils.jsonToMaps(element.toString());
                                        if (StringUtil.isEmpty(transactionItemMap)) {
                                            Logger4.warn("UIUtils", "modifyBillsDesc: transactionItemMap is empty");
                                            break;
                                        }
                                        StringBuilder builder = new StringBuilder();
                                        // With the amount key present it is written first and
                                        // counts as one line, so one other entry follows; without
                                        // it, the first two entries in the map's iteration order
                                        // are written.
                                        if (transactionItemMap.containsKey("\u91d1\u989d")) {
                                            builder.append("\u91d1\u989d");
                                            builder.append(": ");
                                            builder.append(transactionItemMap.get("\u91d1\u989d"));
                                            builder.append("\n");
                                            count = 1;
                                        }
                                        for (Map.Entry entry : (Set<Map.Entry>) transactionItemMap.entrySet()) {
                                            if (count >= 2) {
                                                break;
                                            }
                                            // Skipping the amount key here keeps it from being
                                            // written twice.
                                            if ("\u91d1\u989d".equals(entry.getKey())) {
                                                continue;
                                            }
                                            builder.append((String) entry.getKey());
                                            builder.append(": ");
                                            builder.append(entry.getValue());
                                            builder.append("\n");
                                            count++;
                                        }
                                        String result = builder.toString();
                                        Logger4.info("UIUtils", "modifyBillsDesc final result: " + result);
                                        // Only a fully built summary replaces text; every early
                                        // break or caught exception leaves the original text.
                                        text = result;
                                        break;
                                    }
                                    Logger4.warn("UIUtils", "modifyBillsDesc: first element is not a JsonObject or null");
                                    break;
                                }
                                Logger4.error("UIUtils", "getJsonArrayFromAssets: jsonArray is empty");
                                break;
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        Logger4.error("UIUtils", "modifyBillsDesc parse exception: " + e.getMessage());
                    } catch (Exception e) {
                        LogHelper.logWithMessage(e, new StringBuilder("modifyBillsDesc exception: "), "UIUtils");
                    }
                    // Title becomes text, which is either the built summary or the unmasked
                    // original card text, so the marker path discards both the masking and any
                    // ticket lines.
                    title = text;
                }
                holder.subtitleView.setText(title);
                holder.loadTitleFromSummary(cardData, cardData.name);
                return;
            }
            default: {
                Throwable throwable = (Throwable) o;
                RecyclerView.ViewHolder holder = this.holder;
                Logger4.info("MemoryCardViewHolder", "bitmap is null " + throwable.getMessage());
                // On load failure the message is logged and the view is filled with a resource
                // image chosen for this card.
                UiUtils.setImageViewFromResources(holder.itemView.getContext(), this.imageView, null, this.cardData, false);
                return;
            }
        }
    }
}
