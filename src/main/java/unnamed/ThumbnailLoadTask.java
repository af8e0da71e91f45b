/*
 * Runnable for one workspace item that chooses its work by taskType. Type 0 reads a frame from the
 * item's media path with MediaMetadataRetriever, posts it to the controller's preview view, and
 * then refreshes the item at position. Any other type calls SmallCollectController.updateItemIcon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.IOException;

public final class ThumbnailLoadTask implements Runnable {
    public final SmallCollectController owner;
    public final int position;
    public final WorkSpaceItemEntity item;
    public final int taskType;

    public ThumbnailLoadTask(SmallCollectController smallCollectController, WorkSpaceItemEntity workSpaceItemEntity, int itemPosition, int kind) {
        this.taskType = kind;
        this.owner = smallCollectController;
        this.item = workSpaceItemEntity;
        this.position = itemPosition;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                SmallCollectController smallCollectController = this.owner;
                smallCollectController.getClass();
                Uri parse = Uri.parse(this.item.path);
                Context context = smallCollectController.context;
                Bitmap bitmap = null;
                // bitmap stays null when the context or URI is null or when setDataSource throws,
                // and that null is still posted.
                if (context != null && parse != null) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(context, parse);
                        bitmap = mediaMetadataRetriever.getFrameAtTime();
                    } catch (IllegalArgumentException e) {
                        Logger4.logError("BitmapUtils", "setDataSource illegalArgumentException:" + e.getMessage());
                    } finally {
                        // close runs in finally, so the retriever is released even when reading a
                        // frame fails; an IOException from close is only logged.
                        try {
                            mediaMetadataRetriever.close();
                        } catch (IOException unused) {
                            Logger4.logError("BitmapUtils", "media close error");
                        }
                    }
                }
                View view = smallCollectController.picImageView;
                if (view != null) {
                    // View.post runs the update on the view's UI thread; without a preview view
                    // the frame is dropped.
                    view.post(new DispatchRunnable4(5, smallCollectController, bitmap));
                }
                // The refresh is called on the thread running this task, not posted.
                smallCollectController.refreshItemViews(this.position);
                return;
            default:
                SmallCollectController.updateItemIcon(this.owner, this.item, this.position);
                return;
        }
    }
}
