package unnamed;

import android.widget.Toast;

import com.hihonor.collectcenter.videoexcerpt.VideoExcerptProvider;

/**
 * Runs a video excerpt action chosen by mode; any mode other than 0 shows the file-deleted toast.
 */
public final class VideoExcerptRunnable implements Runnable {

    public final int mode;

    public final VideoExcerptProvider provider;

    public VideoExcerptRunnable(VideoExcerptProvider provider, int mode) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public final void run() {
        // Mode 0 saves the excerpt; every other value falls through to the default branch.
        switch (this.mode) {
            case 0:
                VideoExcerptProvider.saveExcerpt(this.provider);
                return;
            default:
                VideoExcerptProvider provider = this.provider;
                // A count of 1 picks the singular plural form and also fills the format argument
                // with 1.
                String quantityString = provider.context.getResources()
                        .getQuantityString(StringResIds.toast_file_delete, 1, Integer.valueOf(1));
                Toast.makeText(provider.context, quantityString, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
