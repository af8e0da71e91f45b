/*
 * List item holder for a work space entry that shows a thumbnail and a video duration, with the
 * name hidden. setContent picks the thumbnail source: an entry with a uri and no device id loads
 * through Glide, and any other entry goes through an observable whose subscription is kept in
 * loadTask so a later bind can dispose it. The duration is read on a background executor, and
 * durationPath records the latest bound path so a late result for a recycled holder is dropped.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Formatter;

public final class WorkSpaceItemViewHolder extends ItemBaseContentHolder {
    /**
     * Pending thumbnail subscription; it is cleared when the load ends or is disposed and is
     * replaced on each non-Glide bind.
     */
    public CallbackObserver loadTask;
    private String durationPath;
    public final HwTextView nameView;
    public final ImageView thumbView;
    public final HwTextView timeView;

    @Override
    public void setName(WorkSpaceItemEntity workSpaceItemEntity) {
        String str = workSpaceItemEntity.item_name;
        HwTextView hwTextView = this.nameView;
        hwTextView.setText(str);
        // The name text is set but never displayed.
        hwTextView.setVisibility(View.GONE);
    }

    public WorkSpaceItemViewHolder(View view) {
        super(view);
        this.nameView = (HwTextView) view.findViewById(ViewIds.holder_name);
        this.timeView = (HwTextView) view.findViewById(ViewIds.video_time);
        this.thumbView = (ImageView) view.findViewById(ViewIds.holder_image);
    }

    /** Formats a duration in milliseconds as mm:ss, or as hh:mm once it reaches an hour. */
    public static String formatDuration(long durationMillis) {
        // Example: 3,725,000 ms is 3725 s, giving hours 1, minutes 2 and seconds 5, shown as
        // "01:02"; 125,000 ms gives "02:05", and anything under one second gives "00:00".
        long totalSeconds = durationMillis / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        return hours > 0 ? new Formatter().format("%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes)}).toString() : new Formatter().format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}).toString();
    }

    @Override
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        super.setContent(workSpaceItemEntity);
        if (!TextUtils.isEmpty(workSpaceItemEntity.uri) && TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
            // A thumbnail subscription left from an earlier bind is disposed, so it can't set its
            // bitmap on this reused view after Glide has loaded.
            if (this.loadTask != null) {
                DisposableHelper.dispose(this.loadTask);
                this.loadTask = null;
            }
            final ImageView thumbView = this.thumbView;
            // The current drawable serves as the placeholder, so the old image stays until the new
            // one arrives, and a failed load shows the unknown-file icon.
            Glide.with(thumbView).load(workSpaceItemEntity.uri).placeholder(thumbView.getDrawable()).error(AppCompatResources.getDrawable(this.itemView.getContext(), DrawableResourceIds.hidisk_icon_unknown_grid_local)).into(thumbView);
        } else {
            CallbackObserver callbackObserver = this.loadTask;
            if (callbackObserver != null && !callbackObserver.isDisposed()) {
                CallbackObserver wrappingHandler = this.loadTask;
                wrappingHandler.getClass();
                DisposableHelper.dispose(wrappingHandler);
                this.loadTask = null;
            }
            final UiItem uiItem = new UiItem(workSpaceItemEntity);
            // When the load ends either way, the finished subscription is dropped.
            Observable thumbnails = RxUtils.wrap(new MapFunction(UiUtils.loadThumbnailObservable(uiItem),
                    (CompletionAction) () -> this.loadTask = null, 1));
            CallbackObserver helper = new CallbackObserver(
                    bitmap -> this.thumbView.setImageBitmap((Bitmap) bitmap),
                    FieldElement.sharedFactory, FieldElement.emptyAction);
            thumbnails.subscribe(helper);
            this.loadTask = helper;
        }
        this.durationPath = workSpaceItemEntity.path;
        // Clearing the label before the background read keeps the previous item's duration from
        // showing, and an empty path leaves the label blank.
        this.timeView.setText("");
        if (!TextUtils.isEmpty(workSpaceItemEntity.path)) {
            String path = workSpaceItemEntity.path;
            TaskExecutor.getInstance().execute(() -> loadDuration(path));
        }
    }

    /**
     * Reads the video's duration from its file and shows it in timeView on the view's thread. A
     * file that can't be read leaves the label as it was.
     */
    private void loadDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            final String text = formatDuration(Long.parseLong(duration));
            this.timeView.post(() -> {
                // The holder may have been rebound while the file was read, so only a result for
                // the latest bound path is shown.
                if (TextUtils.equals(path, this.durationPath)) {
                    this.timeView.setText(text);
                }
            });
        } catch (RuntimeException e) {
            // Both an unreadable source and a missing or non-numeric duration end here, since
            // parseLong throws NumberFormatException for null or bad text.
            Logger4.error("WorkSpaceItemViewHolder", "loadDuration failed: " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                Logger4.error("WorkSpaceItemViewHolder", "release failed");
            }
        }
    }
}
