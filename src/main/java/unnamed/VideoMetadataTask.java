/*
 * Runnable with two modes chosen by kind. Kind 0 reads a video's metadata from path with a
 * MediaMetadataRetriever, formats the value as a duration, and posts a kind 1 task carrying that
 * text to the holder's timeView. Any other kind sets timeView's text to path. The retriever is
 * released on every exit from kind 0, and release failures are logged rather than thrown.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class VideoMetadataTask implements Runnable {
    public final int kind;
    public final WorkSpaceItemViewHolder owner;
    public final String path;

    public VideoMetadataTask(WorkSpaceItemViewHolder workSpaceItemViewHolder, String str, int kind) {
        this.kind = kind;
        this.owner = workSpaceItemViewHolder;
        this.path = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WorkSpaceItemViewHolder workSpaceItemViewHolder = this.owner;
                workSpaceItemViewHolder.getClass();
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                String str = this.path;
                try {
                    try {
                        if (str != null) {
                            mediaMetadataRetriever.setDataSource(str);
                        }
                        // Long.parseLong throws NumberFormatException, a subclass of
                        // IllegalArgumentException, for a missing or non-numeric value. That case
                        // is logged below and no text is posted.
                        String duration = WorkSpaceItemViewHolder.formatDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                        // View.post runs the kind 1 task on the UI thread, where the text is set.
                        workSpaceItemViewHolder.timeView.post(new VideoMetadataTask(workSpaceItemViewHolder, duration, 1));
                    } catch (IllegalArgumentException e) {
                        Logger4.c("ContentVideoHolder", "ex : " + e.getMessage());
                    }
                } catch (Throwable th) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e2) {
                        StringFormatter.logIoError(e2, new StringBuilder("ex : "), "ContentVideoHolder");
                    }
                    throw th;
                }
                try {
                    mediaMetadataRetriever.release();
                    return;
                } catch (IOException e3) {
                    StringFormatter.logIoError(e3, new StringBuilder("ex : "), "ContentVideoHolder");
                    return;
                }
            default:
                this.owner.timeView.setText(this.path);
                return;
        }
    }
}
