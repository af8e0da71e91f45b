/*
 * Binds one park card in a list: the time labels, the source-app arrow and link, and the thumbnail
 * image. Each bind first runs the superclass bind, then the time labels, then the source-app link,
 * and only then starts the thumbnail load. A tap on the source-app area starts a lookup by item
 * uuid on the IO scheduler, and its result is handled on the main scheduler. The observer for that
 * lookup is kept in a field, so a newer tap can dispose a pending one first.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ParkCardViewHolder extends ShowListViewHolder {
    public final HwTextView titleView;
    public final HwTextView subtitleView;
    public final HwTextView subtitle2View;
    public final HwTextView groupTimeView;
    public final HwImageView fromAppArrowView;
    public final HwImageView carImageView;
    public final HwImageView noBtnImageView;
    public final HwImageView defaultImageView;
    /**
     * Set to true in the constructor, and again near the end of each bind that gets past the title
     * and subtitle null check.
     */
    public boolean bound;
    public CallbackObserver timeDisposable;
    /**
     * Observer of the latest source-app lookup; clickToFromApp disposes it before starting a new
     * lookup and replaces it afterwards.
     */
    public CallbackObserver fromAppDisposable;

    public ParkCardViewHolder(final View itemView, final DataPositionCallback callbacks) {
        super(itemView, callbacks);
        this.bound = true;

        this.titleView = itemView.findViewById(ViewIds.list_item_title_text_view);
        this.subtitleView = itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        this.subtitle2View = itemView.findViewById(ViewIds.list_item_subtitle2_text_view);
        this.groupTimeView = itemView.findViewById(ViewIds.group_time_divide);
        this.fromAppArrowView = itemView.findViewById(ViewIds.app_to_arrow_up);
        this.carImageView = itemView.findViewById(ViewIds.car_image);
        this.noBtnImageView = itemView.findViewById(ViewIds.no_btn_image);
        this.defaultImageView = itemView.findViewById(ViewIds.default_image);
        HwTextView btnCardView = itemView.findViewById(ViewIds.btn_card);
    }

    @Override
    public final void bind(final ShowListViewModel viewModel,
                     final UiItem uiItem,
                     final ItemClickHandler progressCallback,
                     final View.OnDragListener onDragListener) {
        super.bind(viewModel, uiItem, progressCallback, onDragListener);

        // Without the title and subtitle views, the card keeps only what the superclass bind set,
        // and no card-specific step runs.
        if (this.titleView == null || this.subtitleView == null) {
            return;
        }

        handleTimeShow(uiItem);
        handleFromAppJump(uiItem);
        this.bottomView.setVisibility(View.VISIBLE);

        // The video icon, when the layout has one, is always hidden on this card.
        HwImageView ivVideoIcon = this.itemView.findViewById(ViewIds.iv_video_icon);
        if (ivVideoIcon != null) {
            ivVideoIcon.setVisibility(View.GONE);
        }

        this.bound = true;

        handleMemoryType(uiItem);

    }

    private void handleFromAppJump(final UiItem uiItem) {
        if (uiItem == null || fromAppArrowView == null) {
            return;
        }
        int itemType = uiItem.type;
        View itemFrom = this.fromAppInfoLayout;
        // Type 12 always gets a visible arrow and a click listener. Other types get them only when
        // fromDesc holds a non-empty deep_link or from_link. For example, a fromDesc with only
        // from_link shows the arrow, while one with neither, or an empty fromDesc, hides it and
        // makes the area non-clickable.
        if (itemType == 12) {
            fromAppArrowView.setVisibility(View.VISIBLE);
            itemFrom.setClickable(true);
            itemFrom.setOnClickListener(v -> clickToFromApp(uiItem));
        } else {
            String fromDesc = uiItem.fromDesc;
            if (TextUtils.isEmpty(fromDesc)) {
                fromAppArrowView.setVisibility(View.GONE);
                itemFrom.setClickable(false);
            } else {
                String deepLink = UiUtils.getJsonString(fromDesc, "deep_link");
                String fromLink = UiUtils.getJsonString(fromDesc, "from_link");
                if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(fromLink)) {
                    fromAppArrowView.setVisibility(View.GONE);
                    itemFrom.setClickable(false);
                } else {
                    fromAppArrowView.setVisibility(View.VISIBLE);
                    itemFrom.setClickable(true);
                    itemFrom.setOnClickListener(v -> clickToFromApp(uiItem));
                }
            }
        }
    }

    private void handleMemoryType(UiItem uiItem) {
        if (uiItem == null) {
            return;
        }

        if (this.subtitleView == null || this.titleView == null) {
            return;
        }

        this.subtitleView.setVisibility(View.VISIBLE);
        // The image view is looked up on each bind, not cached like the other views.
        HwImageView imageView = this.itemView.findViewById(ViewIds.holder_image);
        Observable thumbnail = UiUtils.loadThumbnailObservable(uiItem);
        // The thumbnail stream is mapped through ParkCardFunction in mode 1. It is then subscribed
        // with two ParkCardImageConsumers that share this holder, the image view and the item, and
        // differ only in mode 0 or 1, with FieldElement.NO_OP as the third callback.
        Observable mapped = RxUtils.wrap(new MapFunction(thumbnail, new ParkCardFunction(this, 1), 1));
        mapped.subscribe(new CallbackObserver(new ParkCardImageConsumer(this, imageView, uiItem, 0), new ParkCardImageConsumer(this, imageView, uiItem, 1), FieldElement.NO_OP));

    }

    private void handleTimeShow(UiItem uiItem) {
        if (recycleTimeView != null) {
            String createTime;
            // canBind picks the short pattern. For an item created on March 7 at 14:05, this gives
            // "14:05" when canBind is true and "3月7日·14:05" when it is false.
            if (this.canBind) {
                createTime = AppUtils4.formatDateWithPattern(uiItem.createTime, "HH:mm");
            } else {
                createTime = AppUtils4.formatDateWithPattern(uiItem.createTime, "M月d日·HH:mm");
            }

            // When formatting yields an empty string, the view's visibility and text are left as
            // they were.
            if (!TextUtils.isEmpty(createTime)) {
                recycleTimeView.setVisibility(View.VISIBLE);
                recycleTimeView.setText(createTime);
            }
        }

        if (groupTimeView != null) {
            String groupTime = uiItem.sourceLabel;
            // The group label is shown only when sourceLabel is non-empty and canBind is true; in
            // every other case it is hidden.
            if (!TextUtils.isEmpty(groupTime) && this.canBind) {
                groupTimeView.setText(groupTime);
                groupTimeView.setVisibility(View.VISIBLE);
            } else {
                groupTimeView.setVisibility(View.GONE);
            }
        }

    }

    private void clickToFromApp(UiItem item) {
        Logger4.debug("ParkCardViewHolder", "clickToFromApp");
        if (item == null) {
            return;
        }
        // Disposing the earlier lookup means only the result of the latest tap reaches the
        // observers.
        if (fromAppDisposable != null && !fromAppDisposable.isDisposed()) {
            DisposableUtils.dispose(fromAppDisposable);
            fromAppDisposable = null;
        }
        // The lookup runs WorkspaceItemLookupCallable with the item's uuid and 3 on the IO
        // scheduler, and delivers on the main scheduler.
        Observable source = RxSource.fromCallable(new WorkspaceItemLookupCallable(item.uuid, 3)).subscribeOn(RxSchedulers.getIoScheduler()).observeOn(MainScheduler.getScheduler());

        // The result goes through ParkCardFunction in mode 0, then to a TaggedDispatcher tagged 28
        // with this holder and item, with an EventNotifier(8) as the second callback.
        Observable mapped = RxUtils.wrap(new MapFunction(source, new ParkCardFunction(this, 0), 1));
        CallbackObserver observer = new CallbackObserver(new TaggedDispatcher(28, this, item), new EventNotifier(8), FieldElement.NO_OP);
        mapped.subscribe(observer);
        // The observer is stored only after subscribe, so a tap during subscription setup still
        // sees the previous one.
        fromAppDisposable = observer;
    }

    /**
     * Static bridges for ClickDispatcher's two modes; both open the source app.
     */
    public static void invokeClickToFromApp(ParkCardViewHolder holder, UiItem item) {
        holder.clickToFromApp(item);
    }

    public static void invokeClickToFromAppAlt(ParkCardViewHolder holder, UiItem item) {
        holder.clickToFromApp(item);
    }
}
