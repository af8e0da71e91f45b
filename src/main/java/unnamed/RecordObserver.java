package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The source-app icon load of a web or link preview: accept shows the icon on the from bar, run
 * (when the load ends) lets the fragment forget its subscription.
 */
public final class RecordObserver implements ThrowingConsumer, CompletionAction {
    public final WebUrlPreviewFragment fragment;

    public RecordObserver(WebUrlPreviewFragment fragment) {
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
        fragment.callbackObserver = null;
    }
}
