/*
 * List-row holder for an express-send card. bind fills the time header and divider, then starts a
 * chain of asynchronous loads. The thumbnail load ends in loadPreviewImage, which sets the preview
 * and calls setTexts. setTexts writes the subtitle from the item text, starts two status lookups
 * and then picks the goods icon or photo in setImage. Each load is kept in its own
 * CallbackObserver field, and the earlier one is disposed before a new one starts, so a recycled
 * row does not get results meant for its earlier item.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ExpressSendCodeViewHolder extends ShowListViewHolder {
    private static final String TAG = "ExpressSendCodeViewHolder";

    public final HwCheckBox itemCheckBox;

    public final HwTextView titleView;

    public final HwTextView subtitleView;

    public final HwTextView timeDivideView;

    public final HwImageView sendImageView;

    public final HwImageView defaultImageView;

    public final HwTextView buttonCardView;

    /**
     * The thumbnail, button-status and call-time subscriptions each live in their own field. Each
     * one is disposed and replaced when the row binds again.
     */
    public CallbackObserver memoryDisposable;

    public CallbackObserver expressDisposable;

    public CallbackObserver callTimeDisposable;

    /**
     * This is set only on the first bind and kept afterwards, even if a later bind passes a
     * different model.
     */
    public ShowListViewModel adapter;

    public ExpressSendCodeViewHolder(View itemView, DataPositionCallback callbacks) {
        super(itemView, callbacks);
        titleView = itemView.findViewById(ViewIds.list_item_title_text_view);
        subtitleView = itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        timeDivideView = itemView.findViewById(ViewIds.group_time_divide);
        sendImageView = itemView.findViewById(ViewIds.send_image);
        defaultImageView = itemView.findViewById(ViewIds.default_image);
        buttonCardView = itemView.findViewById(ViewIds.btn_card);


        itemCheckBox = itemView.findViewById(ViewIds.item_checkbox);
    }

    @Override
    public void bind(ShowListViewModel adapter, UiItem item, ItemClickHandler cb, View.OnDragListener listener) {
        super.bind(adapter, item, cb, listener);
        // Without both the title and subtitle views, the row gets only the superclass binding.
        if (!(titleView == null || subtitleView == null)) {
            if (this.adapter == null) {
                this.adapter = adapter;
            }
            handleTimeShow(item);
            bottomView.setVisibility(View.VISIBLE);
            Log.d(TAG, "bind:== " + item.type
                    + "item.mName==" + item.name
                    + "item.mText==" + item.text
                    + "item.mAppName==" + item.sourceName
                    + " item.mUri==" + item.uri
                    + "\n" + item.uuid);
            handleMemoryType(item);
        }
    }

    private void handleTimeShow(UiItem item) {
        if (recycleTimeView != null) {
            // The formatted create time becomes the header text. If formatting gives an empty
            // string, the header keeps its earlier visibility and text.
            String topTitle = AppUtils4.formatDateWithPattern(item.createTime, "M月d日·HH:mm");
            if (!TextUtils.isEmpty(topTitle)) {
                recycleTimeView.setVisibility(View.VISIBLE);
                recycleTimeView.setText(topTitle);
            }
        }
        if (timeDivideView != null) {
            // The divider shows only when the item has a source label and canBind is set;
            // otherwise it is removed from layout.
            if (!TextUtils.isEmpty(item.sourceLabel) && canBind) {
                timeDivideView.setText(item.sourceLabel);
                timeDivideView.setVisibility(View.VISIBLE);
            } else {
                timeDivideView.setVisibility(View.GONE);
            }
        }
    }

    private void handleMemoryType(UiItem item) {
        if (item != null && subtitleView != null && titleView != null) {
            subtitleView.setVisibility(View.VISIBLE);

            // The preview view is looked up on every bind instead of being held in a field.
            HwImageView it = itemView.findViewById(ViewIds.holder_image);
            // The earlier thumbnail load is disposed so its result cannot land on this row after
            // the row is reused for another item.
            if (memoryDisposable != null && !memoryDisposable.isDisposed()) {
                DisposableUtils.dispose(memoryDisposable);
                memoryDisposable = null;
            }
            Observable imgObservable = UiUtils.loadThumbnailObservable(item);
            // FieldResetTask gets code 0 here. The two status lookups use codes 2 and 1 in the
            // same wrapping.
            Observable observable = RxUtils.create(new MapFunction(imgObservable,
                    new FieldResetTask(this, 0), 1));
            // Success and error both end in loadPreviewImage, the error path with a null bitmap,
            // so the texts and status lookups still run when no thumbnail loads.
            CallbackObserver observer = new CallbackObserver(
                    bitmap -> loadPreviewImage(this, it, item, (Bitmap) bitmap),
                    throwable -> loadPreviewImage(this, it, item, null),
                    FieldElement.emptyAction
            );
            observable.subscribe(observer);
            memoryDisposable = observer;
        }
    }

    /**
     * When UiUtils reports the bitmap blank, the preview is hidden. Otherwise the item is marked
     * as having a thumbnail. Glide loads the image when path and uri are both set and subType is
     * neither 5 nor 6; any other case gets a layered placeholder drawable. Every path calls
     * setTexts once.
     */
    public static void loadPreviewImage(ExpressSendCodeViewHolder holder, HwImageView it, UiItem item, Bitmap bitmap) {
        if (UiUtils.isBlankBitmap(bitmap)) {
            it.setVisibility(View.GONE);

        } else {
            it.setVisibility(View.VISIBLE);
            item.hasThumbnail = true;
            if (!TextUtils.isEmpty(item.path) && !TextUtils.isEmpty(item.uri)
                    && item.subType != 5 && item.subType != 6) {
                // A name ending in .gif loads as an animated image and returns early, after
                // calling setTexts itself.
                if (!TextUtils.isEmpty(item.name) && item.name.endsWith(".gif")) {
                    Glide.with(it).asGif().load(item.uri).into(it);
                    holder.setTexts(item);
                    return;
                } else {
                    // In Glide, Integer.MIN_VALUE in both dimensions is Target.SIZE_ORIGINAL, so
                    // the image loads at full size, and dontTransform skips view-based
                    // transformations.
                    Glide.with((Activity) holder.activity)
                            .load(item.uri)
                            .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .dontTransform()
                            .into(it);
                }
            } else {
                Drawable background = holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_bg);
                Drawable foreground = holder.itemView.getContext().getDrawable(DrawableResourceIds.bg_memory_private_front);
                // 140 dp is converted to pixels before it is passed to createLayeredDrawable.
                it.setImageDrawable(UiUtils.createLayeredDrawable(background, foreground, CollectCenterUtils.dpToPixels(140)));
            }
        }
        holder.setTexts(item);
    }

    private void setTexts(UiItem item) {
        CharSequence topText = item.text;
        CharSequence callTime;
        // Empty item text leaves callTime empty.
        if (TextUtils.isEmpty(topText)){
            callTime ="";
        }else {
            String text = topText.toString();
            String[] parts = text.split("\n");
            String sendTime = "";
            // Every line that holds the label is checked, so when several lines match, the last
            // one wins.
            for (String part : parts) {
                if (part.contains("上门时间")) {
                    // skips the label and its colon
                    sendTime = ExpressPickCodeViewHolder.valueAfter(part, "上门时间");
                }
            }
            callTime = sendTime;

        }
        DebugLog.logD(TAG, "callTIme = " + callTime);
        // The subtitle is written only when a time was found; otherwise it keeps its current text.
        if (!TextUtils.isEmpty(callTime)) {

            CharSequence callSeller = "上门取件时间：" + callTime;
            subtitleView.setText(callSeller);

        }
        // The button-status subscription starts before the call-time lookup, and setImage runs
        // last.
        setBtn(item);
        if (callTimeDisposable != null && !callTimeDisposable.isDisposed()) {
            DisposableUtils.dispose(callTimeDisposable);
            callTimeDisposable = null;
        }
        // The status task runs on the IO scheduler and delivers its result on the main scheduler.
        Observable sendObserver = RxSource.create(new ExpressStatusTask(item,
                false, 0))
                .subscribeOn(RxSchedulers.getIoScheduler())
                .observeOn(MainScheduler.getMainScheduler());

        Observable observable = RxUtils.create(new MapFunction(sendObserver,
                new FieldResetTask(this, 2), 1));
        // The result goes to TaggedDispatcher with code 14 and the item name, and errors go to
        // CallbackDispatcher 102. analyzeExpressStatus uses 13 with the whole item, and 101.
        CallbackObserver observer = new CallbackObserver(new TaggedDispatcher(14, this, item.name),
                new CallbackDispatcher(102), FieldElement.emptyAction);
        observable.subscribe(observer);
        callTimeDisposable = observer;
        setImage(item);
    }

    private void setImage(UiItem item) {
        // A goods category comes first and picks a static icon. Failing that, a non-empty path
        // loads a photo with rounded corners. With neither, the express_send drawable is shown. In
        // each branch exactly one of the two image views is visible.
        String secondIcon = WorkSpaceItemEntity.getGoodsCategory(item);
        if (!TextUtils.isEmpty(secondIcon)) {
            int resId = UiUtils.getExpressGoodsIconResId(secondIcon, false);
            defaultImageView.setVisibility(View.VISIBLE);
            defaultImageView.setBackground(itemView.getContext().getDrawable(resId));
            sendImageView.setVisibility(View.GONE);
        } else if (!(item.path == null || item.path.isEmpty())) {
            float radius = CollectCenterUtils.dpToPixels(13);
            defaultImageView.setVisibility(View.GONE);
            sendImageView.setVisibility(View.VISIBLE);
            sendImageView.setClipToOutline(true);
            sendImageView.setOutlineProvider(new RoundRectOutlineProvider(radius, 6));
            // The signature is built from path and updateTime, so a new updateTime for the same
            // path gives Glide a different cache signature.
            Glide.with(sendImageView).load(item.path).signature(new VersionedCacheKey(item.path,
                    item.updateTime)).into(sendImageView);
        } else {
            defaultImageView.setVisibility(View.VISIBLE);
            defaultImageView.setBackground(itemView.getContext().getDrawable(DrawableResourceIds.express_send));
            sendImageView.setVisibility(View.GONE);
        }
    }

    private void setBtn(UiItem item) {
        analyzeExpressStatus(item);
    }

    private void analyzeExpressStatus(UiItem item) {
        if (expressDisposable != null && !expressDisposable.isDisposed()) {
            DisposableUtils.dispose(expressDisposable);
            expressDisposable = null;
        }
        Observable detailsObservable;
        // A null item gets a stream with one empty string in place of a status lookup.
        if (item == null) {
            detailsObservable = Observable.just("");
        } else {
            detailsObservable = RxSource.create(new ExpressStatusTask(item,
                    false, 1))
                    .subscribeOn(RxSchedulers.getIoScheduler())
                    .observeOn(MainScheduler.getMainScheduler());
        }

        Observable observable = RxUtils.create(new MapFunction(detailsObservable,
                new FieldResetTask(this, 1), 1));
        CallbackObserver observer = new CallbackObserver(new TaggedDispatcher(13, this, item),
                new CallbackDispatcher(101), FieldElement.emptyAction);
        observable.subscribe(observer);
        expressDisposable = observer;
    }
}
