package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The source-app icon load of a video analysis preview: accept shows the icon on the from bar, run
 * (when the load ends) lets the fragment forget its subscription. As RecordObserver does for the
 * web page preview.
 */
public final class PreviewImageHandler implements ThrowingConsumer, CompletionAction {
    public final VideoAnalysisPreviewFragment fragment;

    public PreviewImageHandler(VideoAnalysisPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        if (fragment.fromImage != null) {
            fragment.fromImage.setImageBitmap((Bitmap) value);
            fragment.fromImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void run() {
        fragment.mediaHelper = null;
    }
}
