/*
 * Binds one search-result row. The constructor looks up the row's views once and records the
 * title's line limit from the layout. Each bind resets the reused views, fills title, subtitle,
 * date and accessibility text, and starts asynchronous loads for the app name, the icon and the
 * preview image. Each load is kept in one of three observer fields, and bind disposes that kind's
 * still-live observer from the previous item before starting a new one. The item type decides how
 * the preview is drawn: Glide from the uri, a shared helper for types 7, 12 and 16, or a thumbnail
 * observable.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索 item
 */
public final class AiSearchViewHolder extends RecyclerView.ViewHolder implements ItemContentHolder {
    public final HwImageView holderImage;
    public final HwTextView appNameView;
    public final View bottomView;
    public final HwImageView appIconView;

    public final HwTextView aiSearchAppNameView;
    public final HwTextView aiSearchDateView;
    public final HwTextView aiSearchTitleView;
    public final HwTextView aiSearchSubtitleView;
    public final View aiSearchDividerView;

    /**
     * Each field holds the subscription of the latest load of its kind; null or disposed means
     * there is nothing to cancel on the next bind.
     */
    public CallbackObserver imageDisposable = null;
    public CallbackObserver summaryDisposable = null;
    public CallbackObserver iconDisposable = null;

    /**
     * The layout's title line limit, captured once so bind can restore it after types 7, 12 and 16
     * cut the title to one line.
     */
    private final int titleMaxLines;

    public AiSearchViewHolder(View itemView) {
        super(itemView);
        holderImage = itemView.findViewById(ViewIds.holder_image);
        bottomView = itemView.findViewById(ViewIds.bottom_view);
        appIconView = itemView.findViewById(ViewIds.app_icon_view);
        appNameView = itemView.findViewById(ViewIds.app_name_view);
        aiSearchAppNameView = itemView.findViewById(ViewIds.ai_search_app_name_text_view);
        aiSearchDateView = itemView.findViewById(ViewIds.ai_search_date_text_view);
        aiSearchTitleView = itemView.findViewById(ViewIds.ai_search_title_text_view);
        aiSearchSubtitleView = itemView.findViewById(ViewIds.ai_search_subtitle_text_view);
        // Read before any bind runs; a recycled holder may still carry the one-line limit set for
        // an earlier item.
        titleMaxLines = aiSearchTitleView.getMaxLines();
        bottomView.setVisibility(View.GONE);
        aiSearchDividerView = itemView.findViewById(ViewIds.ai_search_divider_view);
    }

    /**
     * The holder is reused across items, so every view that some item type changes is reset at the
     * top. itemCount is compared with the adapter position to hide the divider under the last row.
     */
    public final void bind(UiItem uiItem, AiSearchItemListener clickHandler, int itemCount) {
        // Cleared so a recycled row does not show the previous item's icon or name while the new
        // ones load.
        appIconView.setImageBitmap(null);
        appNameView.setText("");
        aiSearchAppNameView.setText("");
        aiSearchTitleView.setText(uiItem.name);
        aiSearchSubtitleView.setText(uiItem.text);
        // Undoes the one-line title and hidden subtitle that the 7/12/16 branch below may have
        // left from an earlier item.
        aiSearchTitleView.setMaxLines(titleMaxLines);
        aiSearchSubtitleView.setVisibility(View.VISIBLE);

        // Stores the item on the row view so it can be read back from the view itself.
        itemView.setTag(uiItem);

        setContentDescription(uiItem);
        String uuid = uiItem.uuid;
        int type = uiItem.type;
        // For type 2, the "Title" of a generated summary replaces uiItem.name. A parse error or a
        // missing key is logged and keeps uiItem.name.
        if (type == 2) {
            String summary = CommonUtils2.getGeneratedSummary(uuid, "VLM");
            if (!TextUtils.isEmpty(summary)) {
                try {
                    JSONObject jsonObj = new JSONObject(summary);
                    String title = jsonObj.getString("Title");
                    if (!TextUtils.isEmpty(title)) {
                        aiSearchTitleView.setText(title);
                    }
                } catch (JSONException e1) {
                    Logger4.error("AiSearchAdapter", "isSummaryGenerated JSONException");
                } catch (Exception e2) {
                    Logger4.error("AiSearchAdapter", "isSummaryGenerated Other Exception");
                }
            }
        }

        // With itemCount 5, only position 4 hides the divider, and positions 0 to 3 show it.
        if (getAdapterPosition() == itemCount - 1) {
            aiSearchDividerView.setVisibility(View.GONE);
        } else {
            aiSearchDividerView.setVisibility(View.VISIBLE);
        }

        // A null observer counts as disposed, so only a load still live from the previous bind is
        // cancelled.
        boolean disposed = summaryDisposable == null ? true : summaryDisposable.isDisposed();
        if (!disposed) {
            DisposableUtils.dispose(summaryDisposable);
            summaryDisposable = null;
        }
        // With no extraText, the app name arrives later through SearchImageConsumer in mode 0.
        // Otherwise extraText fills both name views at once and no new subscription is stored.
        if (TextUtils.isEmpty(uiItem.extraText)) {
            Observable appNameSource = uiItem.getFromAppName();
            CallbackObserver appNameObserver = new CallbackObserver(new SearchImageConsumer(this, uiItem, 0),
                    FieldElement.sharedFactory, FieldElement.cacheD);
            appNameSource.subscribe(appNameObserver);
            summaryDisposable = appNameObserver;
        } else {
            appNameView.setText(uiItem.extraText);
            aiSearchAppNameView.setText(uiItem.extraText);
        }

        long time = uiItem.updateTime;
        String dateStr = AppUtils4.formatDate(time);
        aiSearchDateView.setText(dateStr);

        // A new listener is built on each bind so clicks use this bind's handler.
        itemView.setOnClickListener(new ActionClickListener3(0, this, clickHandler));

        disposed = iconDisposable == null ? true : iconDisposable.isDisposed();
        if (!disposed) {
            DisposableUtils.dispose(iconDisposable);
            iconDisposable = null;
        }
        // The icon load is started for every type: loadBitmapAsync's result is mapped by
        // ImageLoadCallback mode 0 and received by mode 1.
        Observable iconSource = RxUtils.onAssembly(new MapFunction(
                LogicUtils.instance.loadBitmapAsync(uiItem.getPackageName(), uuid), new ImageLoadCallback(this, 0), 1));
        CallbackObserver iconObserver = new CallbackObserver(new ImageLoadCallback(this, 1),
                FieldElement.sharedFactory, FieldElement.cacheD);
        iconSource.subscribe(iconObserver);
        iconDisposable = iconObserver;

        // Disposes any earlier image load before this item's image is bound.
        disposed = imageDisposable == null ? true : imageDisposable.isDisposed();
        if (!disposed) {
            DisposableUtils.dispose(imageDisposable);
            imageDisposable = null;
        }
        // For images with a uri but no stored thumbnail, Glide loads the uri directly, with a
        // cache signature built from the uri and updateTime.
        if (type == 2 && !TextUtils.isEmpty(uiItem.uri) && !uiItem.hasThumbnail) {
            Glide.with(holderImage)
                    .load(uiItem.uri)
                    .signature(new VersionedCacheKey(uiItem.uri, time)).into(holderImage);
        } else if (type == 7
                || type == 12
                || type == 16) {
            // These types draw through the shared helper and show a one-line title with no
            // subtitle; the next bind undoes both.
            CommonUtils4.bindItemImage(itemView.getContext(),holderImage, uiItem);
            aiSearchTitleView.setMaxLines(1);
            aiSearchSubtitleView.setVisibility(View.GONE);
        } else {
            // The default path maps the thumbnail observable with ImageLoadCallback mode 2 and
            // passes SearchImageConsumer modes 1 and 2 as the observer's first two handlers.
            Observable imageSource = RxUtils.onAssembly(
                    new MapFunction(UiUtils.loadThumbnailObservable(uiItem), new ImageLoadCallback(this, 2), 1));
            CallbackObserver imageObserver = new CallbackObserver(new SearchImageConsumer(this, uiItem, 1),
                    new SearchImageConsumer(this, uiItem, 2),
                    FieldElement.cacheD);
            imageSource.subscribe(imageObserver);
            imageDisposable = imageObserver;
        }
    }

    /**
     * Does nothing for this holder; its content comes from bind.
     */
    @Override
    public void setContent(WorkSpaceItemEntity entity) {
    }

    /**
     * Only types 2, 3 and 8 get a description here; any other type leaves the row's current
     * content description unchanged.
     */
    private void setContentDescription(UiItem uiItem) {
        switch (uiItem.type) {
            case 2:
                itemView.setContentDescription(CollectCenterApplication.baseInstance.getResources().getString(StringIds.type_image));
                break;
            case 3:
                itemView.setContentDescription(CollectCenterApplication.baseInstance.getResources().getString(StringIds.type_video));
                break;
            case 8:
                itemView.setContentDescription(CollectCenterApplication.baseInstance.getResources().getString(StringIds.title_screen_recorder));
                break;
            default:
                break;
        }
    }
}
