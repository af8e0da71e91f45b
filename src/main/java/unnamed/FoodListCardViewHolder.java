/*
 * Binds one food list card. After the base bind it fills the time and group header, sets up the
 * source-app jump entry, and shows a subtitle with a thumbnail loaded through an observable.
 * clickToFromApp reads the item's row by uuid off the main thread and maps it on the main thread.
 * fromAppSubscription holds the one live request, so a new call disposes the previous one.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.db.AppDatabase;

import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class FoodListCardViewHolder extends ShowListViewHolder {
    public final HwTextView titleText;
    public final HwTextView subtitleText;
    public final HwImageView appArrowView;
    public final HwTextView groupTimeText;
    public CallbackObserver fromAppSubscription;
    public CallbackObserver timeSubscription;

    // 构造方法：初始化列表项视图及相关控件
    public FoodListCardViewHolder(View itemView, DataPositionCallback adapter) {
        super(itemView, adapter);
        this.titleText = (HwTextView) itemView.findViewById(ViewIds.list_item_title_text_view);
        this.subtitleText = (HwTextView) itemView.findViewById(ViewIds.list_item_subtitle_text_view);
        this.groupTimeText = (HwTextView) itemView.findViewById(ViewIds.group_time_divide);
        this.appArrowView = (HwImageView) itemView.findViewById(ViewIds.app_to_arrow_up);
    }

    // 处理来源应用的点击跳转
    private void clickToFromApp(UiItem item) {
        Logger4.f("FoodListCardViewHolder", "clickToFromApp");
        if (item == null) return;

        // A still-running earlier request is disposed first, so only the latest lookup reaches the
        // mapper and observer.
        CallbackObserver current = fromAppSubscription;
        if (current != null && !current.isDisposed()) {
            current.dispose();
            fromAppSubscription = null;
        }

        // The item's row is read again on the io scheduler and handed to the main thread.
        String uuid = item.uuid;
        Observable source = RxSource.fromCallable(() -> ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(itemView.getContext()).getDao13()).findByUuid(uuid))
                .subscribeOn(RxSchedulers.getIoScheduler())
                .observeOn(MainScheduler.get());
        ClearFieldTask mapper = new ClearFieldTask(this, 0);

        Observable mapped = RxUtils.onAssembly(new MapFunction(source, mapper, 1));
        // The arguments follow the same order as in handleMemoryType: value handler
        // (TaggedDispatcher 16), error handler (CallbackDispatcher 111), then completion.
        CallbackObserver observer = new CallbackObserver(new TaggedDispatcher(16, this, item),
                new CallbackDispatcher(111), FieldElement.emptyAction);
        mapped.subscribe(observer);
        // Kept after subscribe so the next call can dispose it.
        fromAppSubscription = observer;
    }

    // 处理来源应用跳转入口的显示
    private void handleFromAppJump(UiItem item) {
        // With a null item or arrow view nothing changes, so a recycled row keeps its previous
        // arrow state and listener.
        if (item != null && appArrowView != null) {
            int type = item.type;
            View view = fromAppInfoLayout;
            // Type 12 always gets the arrow and click handler kind 0, whatever its extras hold.
            if (type == 12) {
                appArrowView.setVisibility(View.VISIBLE);
                view.setClickable(true);
                view.setOnClickListener(new ClickDispatcher(this, item, 0));
                return;
            }

            String extras = item.extraJson;
            if (TextUtils.isEmpty(extras)) {
                appArrowView.setVisibility(View.GONE);
                view.setClickable(false);
                return;
            }

            String deepLink = UiUtils.getJsonString(extras, "deep_link");
            String fromLink = UiUtils.getJsonString(extras, "from_link");
            // Either link alone is enough to show the arrow and attach click handler kind 1.
            if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(fromLink)) {
                appArrowView.setVisibility(View.GONE);
                view.setClickable(false);
            } else {
                appArrowView.setVisibility(View.VISIBLE);
                view.setClickable(true);
                view.setOnClickListener(new ClickDispatcher(this, item, 1));
            }
        }
    }

    // 处理副标题与图片展示
    private void handleMemoryType(UiItem item) {
        // The subtitle is shown with a two-line minimum before the image arrives. The thumbnail
        // passes through mapper kind 1, then goes to consumer kind 0 on a value or kind 1 on an
        // error.
        if (item != null && subtitleText != null && titleText != null) {
            HwTextView hwTextView = subtitleText;
            hwTextView.setVisibility(View.VISIBLE);
            hwTextView.setMinLines(2);
            HwImageView imageView = (HwImageView) itemView.findViewById(ViewIds.holder_image);
            Observable source = UiUtils.getThumbnailObservable(item);
            ClearFieldTask mapper = new ClearFieldTask(this, 1);
            Observable mapped = RxUtils.onAssembly(new MapFunction(source, mapper, 1));
            FoodListImageConsumer onSuccess = new FoodListImageConsumer(this, imageView, item, 0);
            FoodListImageConsumer onError = new FoodListImageConsumer(this, imageView, item, 1);

            mapped.subscribe(new CallbackObserver(onSuccess, onError, FieldElement.emptyAction));
        }
    }

    /**
     * Static route into the private clickToFromApp for other classes; handleClickToFromAppAlt does
     * the same.
     */
    public static void handleClickToFromApp(FoodListCardViewHolder holder, UiItem item) {
        holder.clickToFromApp(item);
    }

    // 绑定列表项数据到视图
    @Override
    public final void bind(ShowListViewModel handler, UiItem item, ItemClickHandler callback, View.OnDragListener listener) {
        super.bind(handler, item, callback, listener);
        // If the title or subtitle view is missing, only the base bind runs.
        if (titleText == null || subtitleText == null) return;

        handleTimeShow(item);
        handleFromAppJump(item);
        // bottomView is made visible on every bind.
        bottomView.setVisibility(View.VISIBLE);

        DebugLog.o("FoodListCardViewHolder", "bind:== " + item.type + "item.mName==" + item.name + "item.mText==" + item.text +
                "item.mAppName==" + item.sourceName + " item.mUri==" + item.uri);
        // This holder only ever hides the video icon.
        HwImageView videoIcon = (HwImageView) itemView.findViewById(ViewIds.iv_video_icon);
        if (videoIcon != null) {
            videoIcon.setVisibility(View.GONE);
        }
        handleMemoryType(item);
    }

    // 处理时间显示
    private void handleTimeShow(UiItem item) {
        // A blank formatted time leaves recycleTimeView with the visibility and text from its last
        // bind.
        if (recycleTimeView != null) {
            // Read as a date pattern, month and day have no leading zeros and the time uses 24
            // hours, e.g. March 5 at 9:07 gives 3月5日·09:07.
            String timeText = AppUtils4.formatDateWithPattern(item.createTime, "M月d日·HH:mm");
            if (!TextUtils.isEmpty(timeText)) {
                recycleTimeView.setVisibility(View.VISIBLE);
                recycleTimeView.setText(timeText);
            }
        }

        HwTextView hwTextView = groupTimeText;
        if (hwTextView != null) {
            // The group header is shown only when sourceLabel is non-empty and canBind is set; otherwise it
            // is hidden.
            if (!TextUtils.isEmpty(item.sourceLabel) && canBind) {
                hwTextView.setText(item.sourceLabel);
                hwTextView.setVisibility(View.VISIBLE);
            } else {
                hwTextView.setVisibility(View.GONE);
            }
        }
    }

    public static void handleClickToFromAppAlt(FoodListCardViewHolder holder, UiItem item) {
        holder.clickToFromApp(item);
    }
}
