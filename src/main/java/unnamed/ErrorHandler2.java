package unnamed;

import android.util.Log;

import java.util.ArrayList;

/**
 * The error callback of a subscription: the error is logged under the kind of the caller. Kinds 0
 * to 4 are also events of ShowListViewModel for its listeners (applyTo).
 */
public final class ErrorHandler2 implements ThrowingConsumer, ListenerConsumer, ItemOpener {
    public final int kind;

    public ErrorHandler2(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        if (error instanceof Throwable) {
            Log.e("ErrorHandler2", "subscription error (" + kind + ")", (Throwable) error);
        }
    }

    /**
     * 0 and 2: the recommended folder has no items, or loading them failed, so the list is
     * emptied; 1 and 3: search mode ends or starts; 4: the list layout is to be switched.
     */
    @Override
    public void applyTo(Object listener) {
        ListCallback callback = (ListCallback) listener;
        switch (kind) {
            case 0:
                callback.setRecommendList(new ArrayList<>());
                return;
            case 1:
                callback.onExitSearchMode();
                return;
            case 2:
                callback.setRecommendList(new ArrayList<>());
                return;
            case 3:
                callback.onEnterSearchMode();
                return;
            default:
                callback.onViewOptionChanged();
                return;
        }
    }

    /**
     * Kind 21: the image click of VideoCapturePreviewFragment's pager; it captures nothing, so a
     * click opens nothing.
     */
    @Override
    public void openItemAt(int position) {
    }
}
