/*
 * Binds one workspace item as a memory card that shows either text or an image. setContent takes
 * one of three paths: text only when there is no path, a direct Glide load of the uri when there
 * is no device_udid, or an asynchronous thumbnail load. setPreviewImage applies that thumbnail
 * only if the holder still shows the same entity. The duration helpers read a media file's length
 * with MediaMetadataRetriever and post the formatted time to a text view.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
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

public class ShareExportMemoryHolder extends RecyclerView.ViewHolder {
    private final String TAG = "ShareExportMemoryHolder";
    private final HwImageView mHolderImage;
    private final HwCardView mCardView;
    private final HwTextView mMemoryShowContent;
    private WorkSpaceItemEntity mEntity;
    /**
     * Subscription of the current thumbnail load, reset to null by the completion action through
     * clearDisposable.
     */
    private Disposable mDisposable;

    public ShareExportMemoryHolder(View view) {
        super(view);
        this.mHolderImage = (HwImageView) view.findViewById(ViewIds.holder_image);
        this.mCardView = (HwCardView) view.findViewById(ViewIds.item_layout);
        this.mMemoryShowContent = (HwTextView) view.findViewById(ViewIds.memory_show_content);
    }

    /**
     * Submits loadDuration to the task executor so the metadata read stays off the calling thread.
     */
    private void getDuration(String str, HwTextView hwTextView) {
        TaskExecutor.getInstance().submit(() -> loadDuration(str, hwTextView));
    }

    /**
     * Runs the same read synchronously on the calling thread.
     */
    public static void showDuration(ShareExportMemoryHolder holder, String str, HwTextView hwTextView) {
        holder.loadDuration(str, hwTextView);
    }

    /**
     * Formats the duration with stringForTime and posts it to the view's thread. An
     * IllegalArgumentException is logged and no text is set; the retriever is released in the
     * finally block whatever happens.
     */
    private void loadDuration(String str, final HwTextView hwTextView) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                if (str != null) {
                    mediaMetadataRetriever.setDataSource(str);
                }
                // Metadata key 9 is parsed as a long and passed on as milliseconds.
                final String stringForTime = stringForTime(
                        Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                hwTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        hwTextView.setText(stringForTime);
                    }
                });
            } catch (IllegalArgumentException e) {
                Logger4.error("ShareExportMemoryHolder", "ex : " + e.getMessage());
            }
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e2) {
                StringFormatter.logIoError(e2, new StringBuilder("ex : "), "ShareExportMemoryHolder");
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
     * Whole seconds are split into hours, minutes and seconds: 125000 ms is 125 s, giving 02:05.
     * Hours are not wrapped, so 90061000 ms gives 25:01:01.
     */
    private String stringForTime(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / 1000) / 60 % 60;
        long hours = (millis / 1000) / 3600;
        return hours > 0
                ? new Formatter().format("%02d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes),
                        Long.valueOf(seconds)).toString()
                : new Formatter().format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)).toString();
    }

    /**
     * mEntity is set first so the callback below can tell whether a result still belongs to this
     * item. A null item only swaps in the unknown icon and leaves both views' visibility as it
     * was.
     */
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        this.mEntity = workSpaceItemEntity;
        if (workSpaceItemEntity == null) {
            this.mHolderImage.setImageDrawable(this.itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            return;
        }
        // With no path the card is text-only. The image is hidden, and a border
        // is added when blur is off.
        if (TextUtils.isEmpty(workSpaceItemEntity.path)) {
            this.mHolderImage.setVisibility(View.GONE);
            this.mMemoryShowContent.setVisibility(View.VISIBLE);
            if (!WindowManagerEx.getBlurFeatureEnabled()) {
                this.mCardView.setBackgroundResource(DrawableResourceIds.bg_cardview_border);
            }

            String str = workSpaceItemEntity.item_name + "\n" + workSpaceItemEntity.text;
            this.mMemoryShowContent.setText(str);
            return;
        }
        // A non-empty uri with no device_udid is shown straight from the uri and hides the text
        // view.
        if (!TextUtils.isEmpty(workSpaceItemEntity.uri) && TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
            this.mMemoryShowContent.setVisibility(View.GONE);
            this.mHolderImage.setVisibility(View.VISIBLE);
            Glide.with(this.mHolderImage).load(workSpaceItemEntity.uri).into(this.mHolderImage);
            return;
        }
        this.mMemoryShowContent.setVisibility(View.GONE);
        final UiItem uiItem = new UiItem(workSpaceItemEntity);
        Observable observable = RxUtils.onAssembly(
                new MapFunction(UiUtils.loadThumbnailObservable(uiItem), (CompletionAction) () -> clearDisposable(), 1));
        CallbackObserver observer = new CallbackObserver(bitmap -> {
            // The identity check drops a bitmap that arrives after the holder was rebound to
            // another item.
            if (this.mEntity == workSpaceItemEntity) {
                setPreviewImage(uiItem, (Bitmap) bitmap);
            }
        }, FieldElement.errorConsumer, FieldElement.EMPTY_ACTION);
        observable.subscribe(observer);
        this.mDisposable = observer;
    }
}
