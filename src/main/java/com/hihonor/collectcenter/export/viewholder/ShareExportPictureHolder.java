/*
 * Binds one workspace item as a picture tile, with a video duration label for item type 3.
 * setContent cancels any earlier thumbnail load, then either loads the uri directly with Glide or
 * runs an asynchronous thumbnail load shown through setPreviewImage. For type 3 with a path, the
 * duration is read on the task executor and posted back to the video_time view only if mEntity
 * still has that path.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.IOException;
import java.util.Formatter;

import unnamed.UiUtils;
import unnamed.RxUtils;
import unnamed.MapFunction;
import unnamed.CompletionAction;
import unnamed.Disposable;
import unnamed.FieldElement;
import unnamed.Observable;
import unnamed.CallbackObserver;
import unnamed.DrawableIds;
import unnamed.DrawableResourceIds;
import unnamed.StringFormatter;
import unnamed.Logger4;
import unnamed.TaskExecutor;
import unnamed.UiItem;
import unnamed.ViewIds;

public class ShareExportPictureHolder extends RecyclerView.ViewHolder {
    private final String TAG = "SortPictureHolder";
    private final HwImageView mHolderImage;
    private WorkSpaceItemEntity mEntity;
    /**
     * Subscription of the thumbnail load, disposed by the next setContent and reset to null by the
     * completion action.
     */
    private Disposable mDisposable;

    public ShareExportPictureHolder(View view) {
        super(view);
        this.mHolderImage = (HwImageView) view.findViewById(ViewIds.holder_image);
    }

    private void getDuration(String str, HwTextView hwTextView) {
        TaskExecutor.getInstance().submit(() -> loadDuration(str, hwTextView));
    }

    /**
     * Reads the duration synchronously on the calling thread instead of through the executor.
     */
    public static void run(ShareExportPictureHolder holder, String str, HwTextView hwTextView) {
        holder.loadDuration(str, hwTextView);
    }

    private void loadDuration(String str, final HwTextView hwTextView) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                if (str != null) {
                    mediaMetadataRetriever.setDataSource(str);
                }
                final String stringForTime = stringForTime(
                        Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                hwTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may have been rebound while the read ran, so the text is set
                        // only when the current entity has the same path; a null entity skips it.
                        if (mEntity == null || !TextUtils.equals(str, mEntity.path)) {
                            return;
                        }
                        hwTextView.setText(stringForTime);
                    }
                });
            } catch (IllegalArgumentException e) {
                Logger4.error("SortPictureHolder", "ex : " + e.getMessage());
            }
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e2) {
                StringFormatter.logIoError(e2, new StringBuilder("ex : "), "SortPictureHolder");
            }
        }
    }

    public void clearDisposable() {
        this.mDisposable = null;
    }

    public void setPreviewImage(UiItem uiItem, Bitmap bitmap) {
        UiUtils.setImageViewFromResources(this.itemView.getContext(), this.mHolderImage, bitmap, uiItem,
                false);
        this.mHolderImage.setVisibility(View.VISIBLE);
    }

    /**
     * Under an hour the result is mm:ss; from an hour on it is hh:mm:ss. For example 125000 gives
     * 02:05 and 3725000 gives 01:02:05.
     */
    private String stringForTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000) / 60 % 60;
        // Hours are not wrapped at 24, so 90061000 ms gives 25:01:01.
        long hours = (millis / 1000) / 3600;
        return hours > 0
                ? new Formatter().format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes),
                        Long.valueOf(seconds)).toString()
                : new Formatter().format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)).toString();
    }

    /**
     * Disposes the previous load before anything else and sets mEntity even for null, so a
     * duration still pending for the old item finds another entity or null and is skipped.
     */
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        if (this.mDisposable != null) {
            this.mDisposable.dispose();
            this.mDisposable = null;
        }
        this.mEntity = workSpaceItemEntity;
        if (workSpaceItemEntity == null) {
            this.mHolderImage.setImageDrawable(this.itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            return;
        }
        // A non-empty uri with no device_udid goes straight to Glide; otherwise the thumbnail
        // comes from the asynchronous load.
        if (!TextUtils.isEmpty(workSpaceItemEntity.uri) && TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
            Glide.with(this.mHolderImage).load(workSpaceItemEntity.uri).into(this.mHolderImage);
        } else {
            final UiItem uiItem = new UiItem(workSpaceItemEntity);
            Observable observable = RxUtils.onAssembly(new MapFunction(
                    UiUtils.loadThumbnailObservable(uiItem), (CompletionAction) () -> clearDisposable(), 1));
            CallbackObserver observer = new CallbackObserver(bitmap -> setPreviewImage(uiItem, (Bitmap) bitmap),
                    FieldElement.errorConsumer, FieldElement.EMPTY_ACTION);
            observable.subscribe(observer);
            this.mDisposable = observer;
        }
        // The duration lookup runs after either image path; an empty path leaves video_time with
        // whatever text it already had.
        if (workSpaceItemEntity.item_type == 3) {
            HwTextView hwTextView = (HwTextView) this.itemView.findViewById(ViewIds.video_time);
            if (!TextUtils.isEmpty(workSpaceItemEntity.path)) {
                getDuration(workSpaceItemEntity.path, hwTextView);
            }
        }
    }
}
