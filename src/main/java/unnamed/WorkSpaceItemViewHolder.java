package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Formatter;

/**
 * Binds a workspace item: its thumbnail, its name (set but hidden) and, when a path exists, a
 * duration loaded through TaskExecutor.
 */
public final class WorkSpaceItemViewHolder extends ItemBaseContentHolder {
    public CallbackObserver loadTask;
    public final HwTextView nameView;
    public final ImageView thumbView;
    public final HwTextView timeView;

    @Override
    public void setName(WorkSpaceItemEntity workSpaceItemEntity) {
        String str = workSpaceItemEntity.item_name;
        HwTextView hwTextView = this.nameView;
        hwTextView.setText(str);
        // 8 is View.GONE, so the name text is set but never displayed.
        hwTextView.setVisibility(8);
    }

    public WorkSpaceItemViewHolder(View view) {
        super(view);
        this.nameView = (HwTextView) view.findViewById(ViewIds.holder_name);
        this.timeView = (HwTextView) view.findViewById(ViewIds.video_time);
        this.thumbView = (ImageView) view.findViewById(ViewIds.holder_image);
    }

    /** Formats a duration in milliseconds as mm:ss, or as hh:mm once it reaches an hour. */
    public static String formatDuration(long durationMillis) {
        // Integer division drops leftover milliseconds. For example, 125,000 ms gives 125 s, shown
        // as "02:05". 3,725,000 ms gives 1 h 2 min 5 s, shown as "01:02".
        long totalSeconds = durationMillis / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        // Once hours is above 0, seconds are dropped. Hours above 99 print more than two digits.
        return hours > 0 ? new Formatter().format("%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes)}).toString() : new Formatter().format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}).toString();
    }

    @Override
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        super.setContent(workSpaceItemEntity);
        // Items with a uri and no device udid load straight from the uri. All others go through
        // the thumbnail observable.
        if (!TextUtils.isEmpty(workSpaceItemEntity.uri) && TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
            final ImageView thumbView = this.thumbView;
            Glide.with(thumbView).i(workSpaceItemEntity.uri).o(thumbView.getDrawable()).f(AppCompatResources.getDrawable(this.itemView.getContext(), DrawableResourceIds.hidisk_icon_unknown_grid_local)).K(thumbView);
        } else {
            CallbackObserver callbackObserver = this.loadTask;
            // An earlier unfinished load is disposed first, so a reused holder does not receive
            // the previous item's thumbnail.
            if (callbackObserver != null && !callbackObserver.isDisposed()) {
                CallbackObserver wrappingHandler = this.loadTask;
                wrappingHandler.getClass();
                DisposableHelper.dispose(wrappingHandler);
                this.loadTask = null;
            }
            Observable loadThumbnailObservable = UiUtils.loadThumbnailObservable(new UiItem(workSpaceItemEntity));
            ThumbnailHandler thumbnailMapper = new ThumbnailHandler(this);
            loadThumbnailObservable.getClass();
            Observable loadThumbnailObservable2 = RxUtils.wrap(new ObservableMapper(loadThumbnailObservable, thumbnailMapper, 1));
            ThumbnailHandler thumbnailConsumer = new ThumbnailHandler(this);
            ErrorConsumer errorConsumerFactory = FieldElement.sharedFactory;
            Action action = FieldElement.emptyAction;
            loadThumbnailObservable2.getClass();
            CallbackObserver helper = new CallbackObserver(thumbnailConsumer, errorConsumerFactory, action);
            loadThumbnailObservable2.subscribe(helper);
            // The subscription is kept so the next bind can dispose it.
            this.loadTask = helper;
        }
        // The duration is fetched only when the item has a path.
        if (!TextUtils.isEmpty(workSpaceItemEntity.path)) {
            String path = workSpaceItemEntity.path;
            TaskExecutor.getInstance().execute(new VideoDurationRunnable(this, path, 0));
        }
    }
}
