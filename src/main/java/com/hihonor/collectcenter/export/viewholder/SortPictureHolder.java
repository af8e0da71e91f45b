/*
 * Binds a picture or video item to a grid cell showing an image and, for videos, a duration label.
 * setContent prefers the WorkSpaceItemEntity and passes only the ExportData to handleSpecialType
 * when the entity is null. Both paths load the image and, for item_type 3, start getDuration.
 * getDuration reads the video length on a TaskExecutor thread and posts the formatted text back to
 * the view. mDurationPath holds the path the cell currently expects, so late results for an
 * earlier item are dropped.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.IOException;
import java.util.Formatter;

import unnamed.BitmapUtils2;
import unnamed.DrawableResourceIds;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.TaskExecutor;
import unnamed.ViewIds;

public class SortPictureHolder extends RecyclerView.ViewHolder {
    private final String TAG = "SortPictureHolder";
    private final HwImageView mHolderImage;
    private WorkSpaceItemEntity mEntity;
    /**
     * Path of the duration request the cell is waiting for. setContent clears it and getDuration
     * sets it, and the posted result is applied only if it still matches.
     */
    private String mDurationPath;

    public SortPictureHolder(View itemView) {
        super(itemView);
        this.mHolderImage = itemView.findViewById(ViewIds.holder_image);
    }

    /**
     * Lets a caller start the duration lookup for a given holder and label view without reaching
     * the private method.
     */
    public static void bindTime(SortPictureHolder holder, String path, HwTextView view) {
        holder.getDuration(path, view);
    }

    private void getDuration(String path, HwTextView view) {
        mDurationPath = path;
        // MediaMetadataRetriever reads the file off the main thread, and only the text update is
        // posted back to the view's thread.
        TaskExecutor.getInstance().execute(() -> {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                if (path != null) {
                    mmr.setDataSource(path);
                }
                String duration = mmr.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A missing duration makes parseLong throw NumberFormatException, a subclass of
                // IllegalArgumentException. It is therefore caught below and the label keeps its
                // current text.
                long timeS = Long.parseLong(duration);
                String view_time = stringForTime(timeS);
                view.post(() -> {
                    // A row rebound meanwhile keeps the duration of its new item.
                    if (TextUtils.equals(path, mDurationPath)) {
                        setDurationText(view, view_time);
                    }
                });
            } catch (IllegalArgumentException e) {
                Logger4.error(TAG, "ex : " + e.getMessage());
            } finally {
                try {
                    mmr.release();
                } catch (IOException e) {
                    MiscUtils2.logIoError(e, new StringBuilder("ex : "), TAG);
                }
            }
        });
    }

    /**
     * Fallback binding used when there is no entity: a video path starts the duration lookup, and
     * the image comes from the uri or falls back to the unknown icon.
     */
    private void handleSpecialType(ExportData exportData) {
        if (exportData == null) {
            mHolderImage.setImageDrawable(itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            return;
        }
        if (exportData.item_type == 3) {
            HwTextView view = itemView.findViewById(ViewIds.video_time);
            if (!TextUtils.isEmpty(exportData.path)) {
                getDuration(exportData.path, view);
            }
        }
        if (!TextUtils.isEmpty(exportData.uri)) {
            Glide.with(mHolderImage).load(exportData.uri).into(mHolderImage);
        } else {
            mHolderImage.setImageDrawable(itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
        }
    }

    private static void setDurationText(HwTextView view, String duration) {
        view.setText(duration);
    }

    /**
     * Converts milliseconds to m:s or h:m:s text. For example, 3725000 ms is 3725 s: 5 seconds, 62
     * % 60 = 2 minutes and 1 hour, giving "1:02:05". 65000 ms gives "01:05".
     */
    private String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return new Formatter().format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return new Formatter().format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public void setContent(WorkSpaceItemEntity mEntity, ExportData exportData) {
        this.mEntity = mEntity;
        // Clearing the path first means a duration still loading for the previous item will not be
        // written into this rebound cell.
        this.mDurationPath = null;
        if (mEntity == null) {
            handleSpecialType(exportData);
            return;
        }
        if (mEntity.item_type == 3) {
            HwTextView view = itemView.findViewById(ViewIds.video_time);
            if (!TextUtils.isEmpty(mEntity.path)) {
                getDuration(mEntity.path, view);
            }
        }
        // The uri is loaded with Glide only when device_udid is empty. Otherwise the stored
        // thumbnail string is decoded, and with neither available the unknown icon is shown.
        if (!TextUtils.isEmpty(mEntity.uri) && TextUtils.isEmpty(mEntity.device_udid)) {
            Glide.with(mHolderImage).load(mEntity.uri).into(mHolderImage);
        } else if (!TextUtils.isEmpty(mEntity.getThumbnail())) {
            mHolderImage.setImageBitmap(BitmapUtils2.stringToBitmap(mEntity.getThumbnail()));
        } else {
            mHolderImage.setImageDrawable(itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
        }
    }
}
