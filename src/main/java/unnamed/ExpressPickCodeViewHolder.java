/*
 * View holder for an express pickup card. bind shows the time and group label, reveals the bottom
 * view and subscribes to a thumbnail load for the item. onMemoryImageLoaded shows or hides that
 * image and then calls setTexts. setTexts builds the subtitle from the pickup lines in the item
 * text, starts two ExpressStatusTask queries on the IO scheduler whose results come back on the
 * main thread, and picks the card image. Each subscription is kept in its own field and disposed
 * before it is replaced, so a holder bound again does not keep the earlier one.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import com.bumptech.glide.RequestBuilder;
/**
 * 默认 取件类型 ExpressPickCodeViewHolder
 */
public final class ExpressPickCodeViewHolder extends ShowListViewHolder {
    private static final String TAG = "ExpressPickCodeViewHolder";

    /**
     * Thumbnail subscription from handleMemoryType; kept so the next load can dispose it.
     */
    public CallbackObserver imageDisposable;

    public CallbackObserver pickDisposable;

    /**
     * Set only on the first bind and kept for later binds.
     */
    public ShowListViewModel adapter;

    public final HwImageView pickImage;

    public final HwImageView defaultImage;

    public final HwTextView titleView;

    public final HwTextView subtitleView;

    public final HwTextView buttonView;

    public final HwTextView groupTimeView;

    public final HwCheckBox checkBox2;

    /**
     * Status subscription from analyzeExpressStatus.
     */
    public CallbackObserver statusDisposable;

    /**
     * constructor method
     *
     * @param itemView  item View
     * @param mCallback item Callbacks
     */
    public ExpressPickCodeViewHolder(View itemView, DataPositionCallback mCallback) {
        super(itemView, mCallback);
        titleView = itemView.findViewById(ViewIds.list_item_title_text_view);
        subtitleView = itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        groupTimeView = itemView.findViewById(ViewIds.group_time_divide);
        pickImage = itemView.findViewById(ViewIds.pick_image);
        defaultImage = itemView.findViewById(ViewIds.default_image);
        buttonView = itemView.findViewById(ViewIds.btn_card);
        checkBox2 = itemView.findViewById(ViewIds.item_checkbox);
    }

    private void analyzeExpressStatus(UiItem thing) {
        // Only a live subscription is disposed; the field is then cleared before a new one is
        // stored.
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            DisposableUtils.dispose(statusDisposable);
            statusDisposable = null;
        }

        // A null item emits an empty string at once with no background work; otherwise the status
        // task runs on the IO scheduler and its result is observed on the main thread, where views
        // may be touched.
        Observable observable = thing == null
                ? Observable.just("")
                : RxSource.fromCallable(new ExpressStatusTask(thing, true, 1))
                        .subscribeOn(RxSchedulers.getIoScheduler())
                        .observeOn(MainScheduler.mainThread());

        Observable wrapped = RxUtils.onAssembly(
                new MapFunction(observable, new ExpressResultMapper(this, 2), 1));
        CallbackObserver observer = new CallbackObserver(new TaggedDispatcher(12, this,
                thing), new CallbackDispatcher(100), FieldElement.cacheC);
        wrapped.subscribe(observer);
        // Stored so the next call can cancel this query.
        statusDisposable = observer;
    }

    private void handleMemoryType(UiItem thing) {
        if (thing == null || subtitleView == null || titleView == null) {
            return;
        }
        subtitleView.setVisibility(View.VISIBLE);
        // Two minimum lines reserve room for the subtitle before its text arrives.
        subtitleView.setMinLines(2);

        // The image view is looked up on each call instead of being cached in the constructor.
        HwImageView memoryImage = itemView.findViewById(ViewIds.holder_image);
        if (imageDisposable != null && !imageDisposable.isDisposed()) {
            DisposableUtils.dispose(imageDisposable);
            imageDisposable = null;
        }
        // The thumbnail result passes through ExpressResultMapper mode 1; the two
        // MemoryImageCallback instances get the same view and item and differ only in their last
        // argument.
        Observable wrapped = RxUtils.onAssembly(
                new MapFunction(UiUtils.loadThumbnailObservable(thing), new ExpressResultMapper(this, 1), 1));
        CallbackObserver observer = new CallbackObserver(
                new MemoryImageCallback(this, memoryImage, thing, 0),
                new MemoryImageCallback(this, memoryImage, thing, 1),
                FieldElement.cacheC);
        wrapped.subscribe(observer);
        imageDisposable = observer;
    }

    private void handleTimeShow(UiItem thing) {
        if (recycleTimeView != null) {
            // The pattern gives month and day without zero padding, a dot, then the hour in
            // 24-hour form and the minutes; an empty result leaves the view as it was.
            String time = AppUtils4.formatDateWithPattern(thing.createTime, "M月d日·HH:mm");
            if (!TextUtils.isEmpty(time)) {
                recycleTimeView.setVisibility(View.VISIBLE);
                recycleTimeView.setText(time);
            }
        }

        if (groupTimeView != null) {
            // The group label is shown only when the item has a source label and canBind is set;
            // otherwise the view is removed from layout.
            if (!TextUtils.isEmpty(thing.sourceLabel) && canBind) {
                groupTimeView.setText(thing.sourceLabel);
                groupTimeView.setVisibility(View.VISIBLE);
            } else {
                groupTimeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loaded memory image, or hides the view when the bitmap is not usable, then sets the texts.
     */
    public static void onMemoryImageLoaded(ExpressPickCodeViewHolder holder, HwImageView view, UiItem thing,
                                           Bitmap bitmap) {
        // A blank bitmap hides the view, but the texts are still set below.
        if (UiUtils.isBlankBitmap(bitmap)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            thing.hasThumbnail = true;
            // A real image is loaded only with both path and uri and a subType other than 5 or 6;
            // otherwise a layered placeholder 140dp in size is shown.
            if (!TextUtils.isEmpty(thing.path) && !TextUtils.isEmpty(thing.uri)
                    && thing.subType != 5 && thing.subType != 6) {
                String name = thing.name;
                // Names ending in .gif go through Glide's GIF decoder and return early, after
                // setting the texts.
                if (!TextUtils.isEmpty(name) && name.endsWith(".gif")) {
                    Glide.with(view).asGif().load(thing.uri).into(view);
                    holder.setTexts(thing);
                    return;
                }
                // In Glide, Integer.MIN_VALUE is the original-size marker, so the image loads at
                // full size, and dontTransform skips any transformation.
                Glide.with((Activity) holder.activity)
                        .load(thing.uri)
                        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .dontTransform()
                        .into(view);
            } else {
                view.setImageDrawable(UiUtils.createLayeredDrawable(
                        holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg),
                        holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front),
                        CollectCenterUtils.dpToPixels(140)));
            }
        }
        holder.setTexts(thing);
    }

    @Override
    public final void bind(ShowListViewModel adapter, UiItem thing,
                     ItemClickHandler callback, View.OnDragListener listener) {
        // The base bind runs first, so the fields it sets are ready before the checks below.
        super.bind(adapter, thing, callback, listener);
        // Without the title or subtitle views nothing else is bound.
        if (titleView == null || subtitleView == null) {
            return;
        }
        if (this.adapter == null) {
            this.adapter = adapter;
        }
        handleTimeShow(thing);
        bottomView.setVisibility(View.VISIBLE);
        Log.d(TAG, "bind:== " + thing.type + "item.mName==" + thing.name + "item.mText==" +
                thing.text + "item.mAppName==" + thing.sourceName + " item.mUri==" + thing.uri + "\n" + thing.uuid);
        // The thumbnail load leads on to the texts, status queries and card image.
        handleMemoryType(thing);
    }

    private void setBtn(UiItem info) {
        analyzeExpressStatus(info);
    }

    private void setImage(UiItem info) {
        // A goods category picks an icon for it and hides the photo view.
        String goodsCategory = WorkSpaceItemEntity.getGoodsCategory(info);
        boolean isEmpty = TextUtils.isEmpty(goodsCategory);
        HwImageView defaultImage = this.defaultImage;
        HwImageView pickImage = this.pickImage;
        if (!isEmpty) {
            defaultImage.setVisibility(View.VISIBLE);
            int expressGoodsIconResId = UiUtils.getExpressGoodsIconResId(goodsCategory, true);
            defaultImage.setBackground(itemView.getContext().getDrawable(expressGoodsIconResId));
            pickImage.setVisibility(View.GONE);
        } else {
            String imagePath = info.path;
            // With no category and no path, the default pickup drawable is shown.
            if (imagePath == null || imagePath.isEmpty()) {
                defaultImage.setVisibility(View.VISIBLE);
                defaultImage.setBackground(itemView.getContext().
                        getDrawable(DrawableResourceIds.express_pick_up));
                pickImage.setVisibility(View.GONE);
            } else {
                // The photo is clipped to an outline with 13dp corners.
                float radius = CollectCenterUtils.dpToPixels(13);
                defaultImage.setVisibility(View.GONE);
                pickImage.setVisibility(View.VISIBLE);
                pickImage.setClipToOutline(true);
                pickImage.setOutlineProvider(
                        new RoundRectOutlineProvider(radius, 5));
                ((RequestBuilder) Glide.with(pickImage)
                        .load(info.path)
                        .signature(new VersionedCacheKey(info.path, info.updateTime)))
                        .into(pickImage);
            }
        }
    }


    private void setTexts(UiItem info) {
        String text = info.text;
        // Empty text leaves the subtitle empty.
        String subTitle = "";
        if (!TextUtils.isEmpty(text)) {
            String address = "";
            String pickTime = "";
            // Scans every line, so a later matching line overwrites an earlier one. The text after
            // the label, less one separator, is kept. For example, "取件地址:东门驿站" gives
            // "东门驿站".
            String[] lines = text.split("\n");
            int length = lines.length;
            int i = 0;
            while (i < length) {
                String line = lines[i];
                if (line.contains("取件地址")) {
                    address = valueAfter(line, "取件地址");
                }
                if (line.contains("取件位置")) {
                    pickTime = valueAfter(line, "取件位置");
                }
                i++;
            }
            subTitle = MiscUtils2.joinTwo(address, pickTime);
        }
        DebugLog.log(TAG, StringHelpers.concatTwo("thingSubTitle = ", subTitle));
        subtitleView.setText(subTitle);
        // The status query is started before the pick query.
        setBtn(info);
        if (pickDisposable != null && !pickDisposable.isDisposed()) {
            DisposableUtils.dispose(pickDisposable);
            pickDisposable = null;
        }
        // Same scheduling as the status query, with ExpressStatusTask and mapper in mode 0 and the
        // result tagged with the item name.
        Observable observable = RxSource.fromCallable(new ExpressStatusTask(info, true, 0))
                .subscribeOn(RxSchedulers.getIoScheduler())
                .observeOn(MainScheduler.mainThread());
        Observable wrapped = RxUtils.onAssembly(
                new MapFunction(observable, new ExpressResultMapper(this, 0), 1));
        CallbackObserver observer = new CallbackObserver(new TaggedDispatcher(11, this, info.name),
                new CollectDispatcher(29), FieldElement.cacheC);
        wrapped.subscribe(observer);
        pickDisposable = observer;
        // The card image is chosen last, after both queries have started.
        setImage(info);
    }

    /**
     * The text after the label in the line, less one separator and surrounding blanks; "" when
     * nothing follows the label.
     */
    static String valueAfter(String line, String label) {
        // Callers check contains(label) first, so indexOf is not -1; the first occurrence of the
        // label is used.
        String rest = line.substring(line.indexOf(label) + label.length());
        return rest.isEmpty() ? "" : rest.substring(1).trim();
    }
}
